package com.vallalor.datacat.query.apithrottling;

import com.vallalor.domain.content.v1.UserOuterClass.User;

/**
 * Interface for throttling API calls.
 */
public interface IApiThrottlingChecker {
    /**
     * Implementations signal throttling by throwing; returning normally lets the request proceed.
     */
    void checkRate(User user);
}
