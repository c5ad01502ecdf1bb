package com.qualatro.moequest.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File and text helpers: the MD5 digest of a string.
 */
public class FileUtils {

    /** MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits. */
    public static String getMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // Fixing UTF-8 makes the digest the same on every device, whatever the default
            // charset.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero, so each byte is two digits: 0x0a gives "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
