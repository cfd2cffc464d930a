// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

/**
 * One chart of the catalogue: its code and its display name.
 */
public class ChartInfo {
    private String chartCode;
    private String chartName;

    public String getChartCode() {
        return chartCode;
    }

    public void setChartCode(String chartCode) {
        this.chartCode = chartCode;
    }

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    @Override
    public String toString() {
        return "ChartInfo[" + chartCode + ", " + chartName + "]";
    }
}
