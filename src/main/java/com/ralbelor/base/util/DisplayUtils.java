/*
 * Formatting helper for showing phone numbers; the class cannot be instantiated.
 */
package com.ralbelor.base.util;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableStringBuilder;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The number as a page shows it, with the same digits. formattingType is one of
     * PhoneNumberUtils' FORMAT_ constants; FORMAT_NANP groups 7 and 10 digits with dashes. A null
     * number stays null.
     */
    @SuppressWarnings("deprecation")
    public static String formatPhoneNumber(String number, int formattingType) {
        if (number == null) {
            return null;
        }
        // formatNumber edits the Editable in place, so the number is wrapped first and read back
        // afterwards; the detail page shows stored 2221234 as 222-1234.
        Editable text = new SpannableStringBuilder(number);
        PhoneNumberUtils.formatNumber(text, formattingType);
        return text.toString();
    }
}
