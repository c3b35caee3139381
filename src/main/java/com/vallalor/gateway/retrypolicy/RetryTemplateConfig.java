package com.vallalor.gateway.retrypolicy;

import org.springframework.retry.support.RetryTemplate;

/**
 * Builds the retry template the gateway wraps its backend calls in: transient gRPC failures are
 * retried as StatusRuntimeExceptionRetryPolicy says.
 */
public final class RetryTemplateConfig {

    private RetryTemplateConfig() {
    }

    public static RetryTemplate retryTemplate() {
        RetryTemplate retryTemplate = new RetryTemplate();
        retryTemplate.setRetryPolicy(new StatusRuntimeExceptionRetryPolicy());
        return retryTemplate;
    }
}
