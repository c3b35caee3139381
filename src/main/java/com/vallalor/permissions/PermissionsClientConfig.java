/*
 * Immutable timeout and retry settings; callWithRetry reads maxRetries and retryDelay.
 */
package com.vallalor.permissions;

import java.time.Duration;

import lombok.Value;

@Value
public class PermissionsClientConfig {
    Duration serviceClientTimeout;
    int maxRetries;
    Duration retryDelay;
}
