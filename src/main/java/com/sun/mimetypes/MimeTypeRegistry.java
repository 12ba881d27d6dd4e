package com.sun.mimetypes;

import com.sun.activation.registries.LogSupport;
import com.sun.activation.registries.MimeTypeEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A class that models a MIME_TYPE database.
 * <p>
 * For more details see LineTokenizer
 */
public final class MimeTypeRegistry {
    /**
     * Keyed by extension. A later entry for the same extension replaces the earlier one.
     */
    private String fileName = null;
    private Hashtable entries = new Hashtable();

    /**
     * Create an empty one
     */
    public MimeTypeRegistry() {
    }

    /**
     * Parse an InputStream
     */
    public MimeTypeRegistry(InputStream inputStream) throws IOException {
        // The stream is read as ISO-8859-1 and is not closed here, so the caller keeps ownership
        // of it.
        InputStreamReader isr = new InputStreamReader(inputStream, "iso-8859-1");
        parseReader(new BufferedReader(isr));
    }

    /**
     * Parse a file
     */
    public MimeTypeRegistry(String file) throws IOException {
        fileName = file;
        File f = new File(fileName);
        // Unlike the stream constructor, this reads with the platform default charset.
        FileReader fr = new FileReader(f);
        try {
            parseReader(new BufferedReader(fr));
        } finally {
            try {
                fr.close(); // be nice
            } catch (java.io.IOException ex) {}
        }
    }

    public final String getMimeType(String fileExtension) {
        // The match is exact and case-sensitive. An unknown extension gives null, and a null key
        // throws NullPointerException.
        MimeTypeEntry entry = (MimeTypeEntry)entries.get(fileExtension);
        return (entry != null ? entry.getMIMEType() : null);
    }

    public final void parseString(String data) {
        // Read errors are swallowed, and anything parsed before them stays.
        try {
            parseReader(new BufferedReader(new StringReader(data)));
        } catch (java.io.IOException ex) {}
    }

    private void parseReader(BufferedReader breader)
            throws IOException {
        String line; // next line
        String prevline = null; // previous lines

        while (true) {
            line = breader.readLine(); // get line
            if (line == null)
                break; // reached EOF, get out
            if (prevline != null) // add previous line
                line = prevline + line; // and this line
            int linelen = line.length();
            // A trailing backslash joins the next line: "a \" followed by "b" is parsed as "a b".
            if (linelen > 0 && line.charAt(linelen - 1) == '\\') {
                // line "ends" in a \, it's a continuation line
                prevline = line.substring(0, linelen - 1);
            } else {
                // process this spec
                parseLine(line);
                prevline = null;
            }
        }
        // A continuation on the last line is still parsed.
        if (prevline != null) // do we have leftovers
        // last line had \ but no line followed
            parseLine(prevline); // so process it
    }

    /*
     * Parse a line.
     */
    private void parseLine(String line) {
        MimeTypeEntry entry; // entry for this line
        // skip over comment or blank lines
        String prefix = line.trim();
        if (prefix.length() == 0 || prefix.charAt(0) == '#')
            return;

        // heuristic, presence of '=' indicates key/value format
        if (prefix.indexOf('=') > 0) {
            LineTokenizer st = new LineTokenizer(prefix); // create tokenizer

            // type must come before exts on the line. Extensions read before any type are stored
            // with a null MIME type.
            String mime_type = null;

            while (st.hasMoreTokens()) {
                // get a key word name
                String name = st.nextToken();
                String value = null;
                // we MUST see a "="
                if (st.hasMoreTokens() &&
                        st.nextToken().equals("=")) {
                    if (st.hasMoreTokens()) // and now the value
                        value = st.nextToken();
                }
                // One bad pair drops the rest of the line, but extensions already added from it
                // stay.
                if (value == null) {
                    // ill formatted file entry, ignore
                    if (LogSupport.isLoggable()) {
                        LogSupport.log("Bad .mime.types entry: " +
                                prefix);
                    }
                    return;
                }
                // parsed an assignment, remember it; unknown names are ignored
                if (name.equals("type")) {
                    // make entry from type
                    mime_type = value;
                } else if (name.equals("exts")) {
                    // make entries from extension list
                    StringTokenizer st2 = new StringTokenizer(value, ",");
                    // The list is split on commas only, so spaces inside a quoted list stay part
                    // of the extension.
                    while (st2.hasMoreTokens()) {
                        String extension = st2.nextToken(); // get extension
                        entry = new MimeTypeEntry(mime_type, extension);
                        entries.put(extension, entry);
                        if (LogSupport.isLoggable()) {
                            LogSupport.log("Added: " +
                                entry.toString());
                        }
                    }
                }
            }
        } else {
            // something that looks like a oldspec
            StringTokenizer st = new StringTokenizer(prefix);
            if (st.countTokens() == 0)
                return; // ill formatted line
            // The first token is the type and the rest are extensions. A type on its own adds
            // nothing.
            String mime_type = st.nextToken(); // next token is mime_type

            // get extensions
            while (st.hasMoreTokens()) {
                String extension = st.nextToken();
                entry = new MimeTypeEntry(mime_type, extension);
                entries.put(extension, entry);
                if (LogSupport.isLoggable()) {
                    LogSupport.log("Added: " + entry.toString());
                }
            }
        }
    }
}
