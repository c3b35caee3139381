package com.vallalor.querypolicy.requestpipeline;

/**
 * Channel for sending response back to the client.
 */
public interface ResponseChannel<TResponse> {

    void sendVoid();

    /**
     * sendVoid and sendError cover the no-result and failure cases.
     */
    void sendResult(TResponse response);

    void sendError(Exception ex);
}
