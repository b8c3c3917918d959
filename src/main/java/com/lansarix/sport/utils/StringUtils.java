/*
 * Provides md5Hex, which hashes a string's UTF-8 bytes and hex-encodes the 16-byte digest through
 * a lookup table.
 */
package com.lansarix.sport.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers.
 */
public class StringUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Returns the MD5 digest of the UTF-8 bytes of text as 32 lowercase hex digits.
     */
    public static String md5Hex(String text) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch should not run in
            // practice. Wrapping the checked exception lets callers avoid a throws clause.
            throw new IllegalStateException(e);
        }
        byte[] digest = md5.digest(text.getBytes(Charset.forName("UTF-8")));
        char[] hex = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // Each byte gives two digits, high nibble first. Masking with 0xf removes the sign
            // extension, so the byte 0xA5 (-91) gives 'a' and then '5'.
            hex[i * 2] = HEX[(digest[i] >> 4) & 0xf];
            hex[i * 2 + 1] = HEX[digest[i] & 0xf];
        }
        return new String(hex);
    }
}
