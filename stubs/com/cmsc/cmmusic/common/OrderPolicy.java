// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.BizInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the order screen may sell for one song: its download qualities, plus the member state from
 * BillingStandIn (read when asked).
 */
public class OrderPolicy {
    private final List<BizInfo> bizInfos;

    /** bizInfos: the song's downloads; null is taken as none. */
    public OrderPolicy(List<BizInfo> bizInfos) {
        this.bizInfos = bizInfos == null ? new ArrayList<BizInfo>() : bizInfos;
    }

    public String getRestTimes() {
        return BillingStandIn.restTimes;
    }

    public List<BizInfo> getBizInfos() {
        return bizInfos;
    }

    /** The song's downloads keyed by resource type (BizInfo.getResource()). */
    public HashMap<String, BizInfo> getDownloadResourceMap() {
        HashMap<String, BizInfo> map = new HashMap<String, BizInfo>();
        for (BizInfo biz : bizInfos) {
            map.put(biz.getResource(), biz);
        }
        return map;
    }

    public String getMonLevel() {
        return BillingStandIn.memberLevel;
    }
}
