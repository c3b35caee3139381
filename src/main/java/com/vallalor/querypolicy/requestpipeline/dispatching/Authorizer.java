/*
 * Declares a check of whether a user may perform the given operations on one resource.
 */
package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;

public interface Authorizer {
    boolean isAuthorized(String userId, String resourceId, AuthorizeFor.Operation[] operations);
}
