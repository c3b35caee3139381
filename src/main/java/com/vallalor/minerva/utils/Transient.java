/*
 * Runs a callback and calls it again when the failure is a gRPC status judged transient, sleeping
 * a little longer before each new attempt. Every failure is logged with its stack trace. A
 * non-retriable failure, or a failure on the final attempt, is rethrown wrapped in
 * MinervaRuntimeException with a fixed ServerStatusInfo.
 */
package com.vallalor.minerva.utils;

import com.vallalor.minerva.exceptions.MinervaRuntimeException;
import com.vallalor.minerva.grpc.MinervaSession;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.concurrent.ExecutionException;

public class Transient {

    private static final MinervaLogger logger = new MinervaLogger(Transient.class);

    /**
     * UNAVAILABLE and UNKNOWN always count. RESOURCE_EXHAUSTED counts only when the message
     * contains ENHANCE_YOUR_CALM, and INTERNAL only when it contains "Received Rst Stream". &&
     * binds tighter than ||, which is what keeps those message checks tied to their own code.
     */
    private static boolean statusIsDeemedRetriable(StatusRuntimeException exception) {
        final Status.Code exceptionCode = exception.getStatus().getCode();
        final String exceptionMessage = exception.getMessage();
        boolean isRetryable =
                exceptionCode == Status.Code.UNAVAILABLE
                        || exceptionCode == Status.Code.UNKNOWN
                        || exceptionCode == Status.Code.RESOURCE_EXHAUSTED && exceptionMessage.contains("ENHANCE_YOUR_CALM")
                        || exceptionCode == Status.Code.INTERNAL && exceptionMessage.contains("Received Rst Stream");
        return isRetryable;
    }

    private static Boolean throwableIsRetriable(Throwable t){
        // The comparison uses the exact class, so subclasses do not match. An ExecutionException
        // is unwrapped just one level, to its direct cause.
        if (t.getClass() == StatusRuntimeException.class) {
            return statusIsDeemedRetriable((StatusRuntimeException) t);
        } else if (t.getClass() == ExecutionException.class && t.getCause().getClass() == StatusRuntimeException.class) {
            return statusIsDeemedRetriable((StatusRuntimeException) t.getCause());
        } else {
            return false;
        }
    }

    public static <T> T retry(MinervaSession session, RunCallback<T> callback, int retryCount) throws MinervaRuntimeException {
        int attempt = 0;
        // With retryCount 2 there are up to three calls, with sleeps of 1000 ms and then 2000 ms
        // in between. Because of the attempt != retryCount check, the last failure throws instead
        // of looping again.
        while (attempt <= retryCount) {
            try {
                return callback.call();
            } catch (Throwable e) {
                logger.error(session, e.getMessage(), e);
                if (throwableIsRetriable(e) && attempt != retryCount) {
                    try {
                        int sleep = 1000 * (attempt + 1);
                        logger.info(session, String.format("Transient.retry sleeps for %d ms and retries the grpc call.", sleep));
                        Thread.sleep(sleep);
                    } catch (InterruptedException ie) {
                        // The interrupt flag is restored, and the attempt counter still advances,
                        // so the next call runs without the full delay.
                        Thread.currentThread().interrupt();
                    }
                    ++attempt;
                } else {
                    throw new MinervaRuntimeException(e.getMessage(), new ServerStatusInfo(new TableauErrorCode(1253959324), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
                }
            }
        }
        // Reached only when retryCount is negative: the loop body never runs, and the callback is
        // never called.
        return null;
    }

    public interface RunCallback<T> {
        T call() throws Throwable;
    }
}
