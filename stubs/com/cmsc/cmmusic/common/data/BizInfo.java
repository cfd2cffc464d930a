// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

/**
 * One purchasable download of a song: its quality ("0" standard, "1" high, "2" Dolby), the
 * matching resource type, the price in fen (e.g. "200") and the download URL.
 */
public class BizInfo {
    public static final String TYPE_STANDARD = "full_standard";
    public static final String TYPE_HIGH = "full_high";
    public static final String TYPE_DOLBY = "full_dolby";

    private String quality;
    private String resource;
    private String salePrice;
    private String downUrl;

    /**
     * Resource type of quality "0", "1" or "2"; null for anything else.
     */
    public static String typeOfQuality(String quality) {
        if ("0".equals(quality)) {
            return TYPE_STANDARD;
        } else if ("1".equals(quality)) {
            return TYPE_HIGH;
        } else if ("2".equals(quality)) {
            return TYPE_DOLBY;
        }
        return null;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    @Override
    public String toString() {
        return "BizInfo[" + quality + ", " + resource + ", " + salePrice + ", " + downUrl + "]";
    }
}
