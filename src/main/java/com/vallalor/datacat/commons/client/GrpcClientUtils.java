/*
 * Runs a gRPC call under a Failsafe retry policy built from GrpcClientConfig. callWithRetry builds
 * a new policy on each call, retries only the failures shouldRetry classifies as transient, waits
 * a fixed delay between attempts and logs each failed attempt at debug level. Any other failure,
 * or the last failure once retries run out, ends the call with an exception.
 */
package com.vallalor.datacat.commons.client;

import com.vallalor.microservices.status.service.ServiceDataLossException;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

@Slf4j
public class GrpcClientUtils {
    /**
     * gRPC status exceptions are retried only for DEADLINE_EXCEEDED, UNAVAILABLE and
     * RESOURCE_EXHAUSTED, so NOT_FOUND fails at once; any other throwable is retried only if it is
     * one of the five listed service exceptions.
     */
    private static boolean shouldRetry(final Throwable throwable) {
        // Retry on transient gRPC status codes
        if (throwable instanceof StatusRuntimeException) {
            StatusRuntimeException sre = (StatusRuntimeException) throwable;
            Status.Code statusCode = sre.getStatus().getCode();
            return statusCode == Status.Code.DEADLINE_EXCEEDED
                    || statusCode == Status.Code.UNAVAILABLE
                    || statusCode == Status.Code.RESOURCE_EXHAUSTED;

        }
        // Retry on the service's own transient exceptions
        return throwable instanceof ServiceDataLossException
                || throwable instanceof ServiceDeadlineExceededException
                || throwable instanceof ServiceInternalErrorException
                || throwable instanceof ServiceUnavailableException
                || throwable instanceof ServiceUnknownErrorException;

    }

    public static <T> T callWithRetry(Callable<T> grpcCall, final GrpcClientConfig grpcClientConfig) {
        final RetryPolicy retryPolicy = getRetryPolicy(grpcClientConfig);
        return Failsafe.with(retryPolicy)
                .onFailedAttempt(GrpcClientUtils::consumeException)
                .get(grpcCall);
    }

    private static RetryPolicy getRetryPolicy(final GrpcClientConfig grpcClientConfig) {
        // With maxRetries 3 and retryDelay 500 ms, a call that keeps timing out is tried up to 4
        // times, waiting 500 ms between tries.
        return new RetryPolicy()
                .withMaxRetries(grpcClientConfig.getMaxRetries())
                .withDelay(grpcClientConfig.getRetryDelay().toMillis(), TimeUnit.MILLISECONDS)
                .retryOn(error -> GrpcClientUtils.shouldRetry(error));
    }

    /**
     * Only logs; it does not swallow the failure, and Failsafe still decides whether to retry or
     * fail.
     */
    private static void consumeException(Throwable throwable) {
        log.debug("Got exception attempting to make grpc call: ", throwable);
    }
}
