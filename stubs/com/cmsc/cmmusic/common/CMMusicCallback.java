// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

/**
 * Receives the answer of an asynchronous call; the stand-in calls it on the main thread.
 */
public interface CMMusicCallback<T extends Result> {
    void operationResult(T result);
}
