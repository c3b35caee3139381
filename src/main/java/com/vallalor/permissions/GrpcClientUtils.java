/*
 * Runs a gRPC call under a Failsafe retry policy built from PermissionsClientConfig. It retries
 * only on DEADLINE_EXCEEDED, UNAVAILABLE or RESOURCE_EXHAUSTED statuses and logs every failed
 * attempt.
 */
package com.vallalor.permissions;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

@Slf4j
class GrpcClientUtils {

    /**
     * Any other status, or any exception that is not a StatusRuntimeException, is treated as final
     * and not retried.
     */
    private static boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof StatusRuntimeException) {
            StatusRuntimeException sre = (StatusRuntimeException) throwable;
            Status.Code statusCode = sre.getStatus().getCode();
            return statusCode == Status.Code.DEADLINE_EXCEEDED
                || statusCode == Status.Code.UNAVAILABLE
                || statusCode == Status.Code.RESOURCE_EXHAUSTED;
        }
        return false;
    }

    public static <T> T callWithRetry(Callable<T> grpcCall, PermissionsClientConfig permissionsClientConfig) {
        RetryPolicy retryPolicy = getRetryPolicy(permissionsClientConfig);

        return Failsafe.with(retryPolicy)
                .onFailedAttempt(GrpcClientUtils::consumeException)
                .get(grpcCall);
    }

    private static RetryPolicy getRetryPolicy(PermissionsClientConfig grpcClientConfig) {
        // maxRetries counts retries after the first try: with 3 retries and a 200 ms delay, a call
        // makes up to 4 attempts spaced 200 ms apart.
        return new RetryPolicy()
                .withMaxRetries(grpcClientConfig.getMaxRetries())
                .withDelay(grpcClientConfig.getRetryDelay().toMillis(), TimeUnit.MILLISECONDS)
                .retryOn(GrpcClientUtils::shouldRetry);
    }

    private static void consumeException(Throwable throwable) {
        log.info("Got exception attempting to make grpc call: ", throwable);
    }
}
