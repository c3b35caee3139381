package com.vallalor.datacat.commons.availability;

import com.vallalor.domain.content.v1.UserOuterClass;

/**
 * Checks whether the Metadata API is available for queries of the given user.
 */
public interface IDataAvailabilityChecker {
    /**
     * Returns normally when the user may query; implementations reject by throwing.
     */
    void checkAvailabilityForUser(UserOuterClass.User user);
}
