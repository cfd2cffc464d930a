// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

/**
 * Billing state of the stand-in. Nothing in the stand-in sets these; only tests do.
 * paid: single purchases (full song, ring, monthly order) succeed. subscribed: the user already
 * has the monthly package. memberLevel: "3" is the top member level. restTimes: downloads left
 * this month, shown on the order screen when not null or empty.
 */
public final class BillingStandIn {
    public static boolean paid = false;
    public static boolean subscribed = false;
    public static String memberLevel = null;
    public static String restTimes = null;

    private BillingStandIn() {
    }
}
