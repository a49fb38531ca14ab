/*
 * Holds a table of string constants and one byte array, all filled once by the static initializer
 * when the class is first used. Every text field but the first comes from decodeString, which
 * Base64-decodes its argument, passes the bytes through ByteCipher.decrypt and builds a string.
 * The byte array is Base64-decoded from two joined pieces without the cipher step.
 */
package com.prirevo.violencechat.constants;

import android.util.Base64;

public final class EncodedStrings {
    public static String decodedText0;
    public static String decodedText1;
    public static String decodedText2;
    public static String decodedText3;
    public static String decodedText4;
    public static String decodedText5;
    public static String decodedText6;
    public static String decodedText7;
    public static String decodedText8;
    public static String decodedText9;
    public static String decodedText10;
    public static String decodedText11;
    public static String decodedText12;
    public static String decodedText13;
    public static String decodedText14;
    public static String decodedText15;
    public static String decodedText16;
    public static String decodedText17;
    public static String decodedText18;
    public static String decodedText19;
    public static String decodedText20;
    public static String decodedText21;
    public static String decodedText22;
    public static String decodedText23;
    private static StringBuffer encodedBuffer;
    public static byte[] decodedBytes;

    static {
        // Assigned directly, unlike the other texts, so it skips both decoding steps.
        decodedText0 = "";

        // A malformed Base64 argument makes Base64.decode throw here, which surfaces as
        // ExceptionInInitializerError and leaves the class unusable.
        decodedText1 = decodeString("");

        decodedText2 = decodeString("");

        decodedText3 = decodeString("");

        decodedText4 = decodeString("");

        decodedText5 = decodeString("");

        decodedText6 = decodeString("");

        decodedText7 = decodeString("");

        decodedText8 = decodeString("");

        decodedText9 = decodeString("");
        decodedText10 = decodeString("");
        decodedText11 = decodeString("");
        decodedText12 = decodeString("");
        decodedText13 = decodeString("");
        decodedText14 = decodeString("");
        decodedText15 = decodeString("");
        decodedText16 = decodeString("");
        decodedText17 = decodeString("");
        decodedText18 = decodeString("");
        decodedText19 = decodeString("");
        decodedText20 = decodeString("");
        decodedText21 = decodeString("");
        decodedText22 = decodeString("");
        decodedText23 = decodeString("");
        // Joining the pieces before decoding means the split between them need not fall on a
        // four-character Base64 boundary.
        encodedBuffer = new StringBuffer()
                .append("")
                .append("");
        // These bytes stay as decoded; unlike the texts, they never pass through ByteCipher.
        decodedBytes = Base64.decode(encodedBuffer.toString(), Base64.DEFAULT);
    }

    // Base64-decodes the input and runs it through the byte cipher
    private static String decodeString(String encoded) {
        byte[] raw = Base64.decode(encoded, Base64.DEFAULT);
        byte[] decoded = ByteCipher.decrypt(raw);
        // Uses the platform default charset to turn the bytes into characters.
        return new String(decoded);
    }
}
