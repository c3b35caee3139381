/*
 * Holds client timeouts and retry settings bound from metadata.serviceClient properties; Lombok
 * generates a getter for each field.
 */
package com.vallalor.datacat.commons.client;

import java.time.Duration;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Getter
@Component
public class GrpcClientConfig {
    /**
     * Timeout for general service client calls.
     */
    @Value("${metadata.serviceClient.timeout}")
    private Duration serviceClientTimeout;
    /**
     * Timeout for calls to the graphlet providers.
     */
    @Value("${metadata.serviceClient.getGraphlet.timeout}")
    private Duration getGraphletTimeout;

    /**
     * Counts retries after the first attempt, so 2 means up to 3 calls in total.
     */
    @Value("${metadata.serviceClient.retry.max}")
    private int maxRetries;

    @Value("${metadata.serviceClient.retry.interval}")
    private Duration retryDelay;
}
