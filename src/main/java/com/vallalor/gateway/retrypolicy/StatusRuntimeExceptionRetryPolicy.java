/*
 * Retry policy that allows up to three attempts only for gRPC failures with status UNAVAILABLE or
 * DEADLINE_EXCEEDED, seen inside the InvocationTargetException that reflective invocation wraps
 * them in, and for ServiceUnavailableException. Every other throwable, including an unwrapped
 * StatusRuntimeException, gets a NeverRetryPolicy.
 */
package com.vallalor.gateway.retrypolicy;

import com.vallalor.microservices.status.service.ServiceUnavailableException;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import org.springframework.retry.policy.ExceptionClassifierRetryPolicy;
import org.springframework.retry.policy.NeverRetryPolicy;
import org.springframework.retry.policy.SimpleRetryPolicy;

public class StatusRuntimeExceptionRetryPolicy extends ExceptionClassifierRetryPolicy {

    public StatusRuntimeExceptionRetryPolicy() {
        final SimpleRetryPolicy simpleRetryPolicy = new SimpleRetryPolicy();
        // Three attempts count the first call, so at most two retries follow.
        simpleRetryPolicy.setMaxAttempts(3);
        setExceptionClassifier(throwable -> {
            if (throwable instanceof InvocationTargetException){
                if(((InvocationTargetException) throwable).getTargetException() instanceof StatusRuntimeException) {
                    Status status = ((StatusRuntimeException)((InvocationTargetException) throwable).getTargetException()).getStatus();
                    // Any other status code falls through to the never-retry policy below.
                    if (Objects.nonNull(status) && Objects.nonNull(status.getCode()) && (Status.Code.UNAVAILABLE.equals(status.getCode()) || Status.Code.DEADLINE_EXCEEDED.equals(status.getCode()))) {
                        return simpleRetryPolicy;
                    }
                }
            } else if(throwable instanceof ServiceUnavailableException){
                return simpleRetryPolicy;
            }
            return new NeverRetryPolicy();
        });
    }

}
