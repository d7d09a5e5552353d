/*
 * Thin wrapper over android.util.Base64 that passes null through as null instead of encoding it.
 */
package com.ixtavio.homestay.utils.base64;

public class Base64 {

    /**
     * Standard Base64 without line breaks.
     */
    public static String encodeBase64String(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP);
    }
}
