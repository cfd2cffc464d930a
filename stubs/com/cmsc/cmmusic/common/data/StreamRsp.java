// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common.data;

/**
 * Answer of a stream query; streamUrl is null for an unknown song.
 */
public class StreamRsp extends Result {
    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    @Override
    public String toString() {
        return "StreamRsp[resCode=" + getResCode() + ", streamUrl=" + streamUrl + "]";
    }
}
