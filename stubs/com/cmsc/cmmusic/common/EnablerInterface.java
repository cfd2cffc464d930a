// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import java.util.Locale;

/**
 * Formatting helper of the order screen.
 */
public final class EnablerInterface {
    private EnablerInterface() {
    }

    /** A price in fen as yuan, e.g. "200" gives "2.00元"; null gives "", a non-number is returned as is. */
    public static String getPriceString(String fen) {
        if (fen == null) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(fen.trim());
        } catch (NumberFormatException e) {
            return fen;
        }
        String sign = value < 0 ? "-" : "";
        value = Math.abs(value);
        return String.format(Locale.ROOT, "%s%d.%02d元", sign, value / 100, value % 100);
    }
}
