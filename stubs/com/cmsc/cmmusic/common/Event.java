// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

/**
 * Event codes the order screen reports to the app.
 */
public final class Event {
    public static final int EVENT_CODE_Purchase = 1;

    private Event() {
    }
}
