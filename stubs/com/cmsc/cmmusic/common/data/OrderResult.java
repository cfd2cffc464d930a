// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

/**
 * Answer of an order or download-URL query; the URL is null when nothing may be downloaded.
 */
public class OrderResult extends Result {
    private String downUrl;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    @Override
    public String toString() {
        return "OrderResult[resCode=" + getResCode() + ", resMsg=" + getResMsg()
                + ", downUrl=" + downUrl + "]";
    }
}
