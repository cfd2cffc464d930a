// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

/**
 * How an order is paid; the stand-in always uses net.
 */
public enum OrderType {
    sms, net, verifyCode
}
