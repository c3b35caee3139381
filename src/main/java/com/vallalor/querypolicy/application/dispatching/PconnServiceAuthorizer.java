/*
 * Grants access unconditionally: isAuthorized ignores the user id, the resource id and the
 * requested operations, and returns true for every call.
 */
package com.vallalor.querypolicy.application.dispatching;

import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;
import com.vallalor.querypolicy.requestpipeline.dispatching.Authorizer;

public class PconnServiceAuthorizer implements Authorizer {
    @Override
    public boolean isAuthorized(String userId, String resourceId, AuthorizeFor.Operation[] operations) {
        // every request is authorized
        return true;
    }
}
