/*
 * Splits a string at its first comma and returns either side as bytes in the platform default
 * charset.
 */
package cn.jalvotia.robber;

public final class CommaSplitUtil {

    /**
     * Text with no comma throws StringIndexOutOfBoundsException; "ab,cd" gives the bytes of "ab".
     */
    public static byte[] beforeComma(String text) {
        return text.substring(0, text.indexOf(","))
                .getBytes();
    }

    /**
     * Text with no comma returns the whole string.
     */
    public static byte[] afterComma(String text) {
        return text.substring(text.indexOf(",") + 1, text.length())
                .getBytes();
    }

}
