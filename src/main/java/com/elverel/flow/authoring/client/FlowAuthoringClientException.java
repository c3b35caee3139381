/*
 * Checked exception that FlowAuthoringClient failures are reported as, with or without the
 * underlying cause.
 */
package com.elverel.flow.authoring.client;

public class FlowAuthoringClientException extends Exception {
    public FlowAuthoringClientException(String message) {
        super(message);
    }

    public FlowAuthoringClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
