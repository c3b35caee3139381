package com.vallalor.publishing.orchestration.api.exceptions;

/**
 * Type of exceptional case.
 */
public enum Kind {

    /**
     * This is type of exception which should terminate publishing process and eventually
     * to be triaged after publishing ends.
     */
    INTERNAL,

    /**
     * This kind of exception should terminate publishing process and should not be retried.
     * It should indicate user error (same as classic 4xx http) which in web environment
     * should be presented back to caller.
     */
    CLIENT,

    /**
     * This kind of exception should terminate the current attempt of publishing, which
     * should then be retried.
     */
    TRANSIENT
}
