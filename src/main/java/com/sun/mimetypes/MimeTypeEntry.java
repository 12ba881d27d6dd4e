package com.sun.mimetypes;

/**
 * One entry of a MIME type database: a MIME type and one file extension.
 */
public final class MimeTypeEntry {
    private String type;
    private String extension;

    public MimeTypeEntry(String mime_type, String file_ext) {
        type = mime_type;
        extension = file_ext;
    }

    public final String getMimeType() {
        return type;
    }

    public final String toString() {
        return "MIMETypeEntry: " + type + ", " + extension;
    }
}
