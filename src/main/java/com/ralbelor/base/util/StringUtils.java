/*
 * Static string checks and the dial URI builder; the class cannot be instantiated.
 */
package com.ralbelor.base.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmptyOrSpace(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** The dialer's URI of a phone number: tel: and the number's digits. */
    public static String formatPhone(String phone) {
        // Every non-digit is dropped, so "222 1234" becomes tel:2221234.
        return "tel:" + phone.replaceAll("[^0-9]", "");
    }
}
