package com.vallalor.extract.async;

import com.vallalor.extract.async.entity.Request;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Crash listener, raise when detect any crash from any request which need to be executed.
 *
 * @param <T>
 *            request body type.
 * @see AsyncRequestServiceImpl#retrieveRequest() for detail scenarios.
 */
@FunctionalInterface
public interface RequestProcessCrashListener<T> {

    /**
     * retryTime is the retry count of the crashed execution, and crashTime is when retrieveRequest
     * detected the crash.
     */
    void onProcessCrash(Request<T> request, UUID previousExecuteNode, int retryTime, LocalDateTime crashTime);

}
