/*
 * Signals denied access, recording the resource id as a string together with the requested
 * operations; both are stored as given, with no null check and no array copy.
 */
package com.vallalor.querypolicy.application.exceptions;

import com.vallalor.querypolicy.common.exceptions.ExceptionBase;
import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;

public class NotAuthorizedException extends ExceptionBase {

    public final String resourceId;
    public final AuthorizeFor.Operation[] operations;

    public NotAuthorizedException(String message, String resourceId, AuthorizeFor.Operation[] operations) {
        super(message);
        this.resourceId = resourceId;
        this.operations = operations;
    }

}
