/*
 * Reads a whole stream into memory in 4096-byte chunks and decodes it with the named charset;
 * try-with-resources closes the stream even when a read throws.
 */
package com.module.library.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    public static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (in) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString(charset);
    }
}
