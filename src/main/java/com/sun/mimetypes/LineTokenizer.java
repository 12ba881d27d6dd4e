package com.sun.mimetypes;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Splits one line of a mime.types file into tokens.
 * <ul>
 * <li> Whitespace is ignored.
 * <li> Tokens are separated by '=' or white space; '=' is a token of its own.
 * <li> Quoted strings are returned without their quotes and backslashes.
 * </ul>
 */
final class LineTokenizer {
    /**
     * Tokens put back are handed out before any more text is read, the last one pushed first.
     */
    private Vector pushedTokens = new Vector();
    private int position = 0;
    private String text;
    private int length;

    public LineTokenizer(String input) {
        text = input;
        length = text.length();
    }

    // skip whitespace and advance position
    private void skipWhitespace() {
        while ((position < length) &&
                Character.isWhitespace(text.charAt(position)))
            ++position;
    }

    /**
     * This also skips whitespace, so after a true result nextToken will not throw.
     */
    public final boolean hasMoreTokens() {
        boolean status = true;
        if (pushedTokens.size() <= 0) {
            skipWhitespace();
            if (position >= length)
                status = false;
        }
        return status;
    }

    public final String nextToken() {
        String token;
        int size = pushedTokens.size();

        if (size > 0) { // deliver saved token
            token = (String)pushedTokens.elementAt(size - 1);
            pushedTokens.removeElementAt(size - 1); // and pop it
        } else {
            skipWhitespace();
            if (position >= length)
                throw new NoSuchElementException();
            // 4 cases:
            //      o quoted string
            //      o single character token (like '=')
            //      o simple token
            //      o eos
            int oldPosition = position;
            // quoted string
            char c = text.charAt(position);
            // A backslash skips the character after it, so \" does not end the string. Every
            // backslash is then dropped, e.g. "a\"b" gives a"b.
            if (c == '\"') {
                boolean hadBackslash = false;
                position++;
                while (position < length) {
                    char c2 = text.charAt(position++);
                    if (c2 == '\\') {
                        position++;
                        hadBackslash = true;
                    } else if (c2 == '\"') { // found final quote
                        if (!hadBackslash)
                            return text.substring(oldPosition + 1,
                                    position - 1);
                        else { // string has embedded \ characters, remove them
                            StringBuffer sb = new StringBuffer();
                            for (int i = oldPosition + 1; i < position - 1; i++) {
                                char c3 = text.charAt(i);
                                if (c3 == '\\')
                                    continue; // ignore backslash
                                sb.append(c3);
                            }
                            return sb.toString();
                        }
                    }
                }
            } else if ("=".indexOf(c) >= 0) { // Single char tokens
                position++;
            } else { // simple token
                while (position < length &&
                        "=".indexOf(text.charAt(position)) < 0 &&
                        !Character.isWhitespace(text.charAt(position)))
                    position++;
            }
            // Reached for '=', a simple token, or a quote that is never closed; that last comes
            // back with its opening quote. A trailing backslash can move position one past the
            // end, and min keeps the substring in range.
            token = text.substring(oldPosition, Math.min(position, length));
        }
        return token;
    }
}
