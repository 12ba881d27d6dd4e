/*
 * Checks that a registry fed one string maps extensions from both line forms (plain "type ext ext"
 * and "type=... exts=..."), including quoted values continued after a trailing backslash, and
 * answers null for extensions no entry lists.
 */
package com.sun.mimetypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MimeTypeRegistryTest {

    @Test
    public void looksUpExtensionsOfBothLineFormatsAndSkipsIllFormedEntries() {
        MimeTypeRegistry registry = new MimeTypeRegistry();
        // The fourth entry lists no extensions, and the fifth wraps onto a second line after its
        // backslash.
        registry.parseString("# comment\n"
                + "text/plain txt text\n"
                + "type=image/png exts=png,apng\n"
                + "type=application/x-broken exts=\n"
                + "type=\"text/html\" \\\n exts=\"htm,html\"\n");

        assertEquals("text/plain", registry.getMimeType("text"));
        assertEquals("image/png", registry.getMimeType("apng"));
        assertEquals("text/html", registry.getMimeType("html"));
        // "broken" occurs only inside a type name, never as a listed extension, so no lookup may
        // find it.
        assertNull(registry.getMimeType("broken"));
        assertNull(registry.getMimeType("pdf"));
    }
}
