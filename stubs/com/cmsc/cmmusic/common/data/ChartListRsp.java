// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of charts. The list is mutable; callers may append to it.
 */
public class ChartListRsp extends Result {
    private List<ChartInfo> chartInfos = new ArrayList<ChartInfo>();

    public List<ChartInfo> getChartInfos() {
        return chartInfos;
    }

    public void setChartInfos(List<ChartInfo> chartInfos) {
        this.chartInfos = chartInfos;
    }
}
