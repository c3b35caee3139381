/*
 * Holds per-request data: service and operation names, correlation id, the channel that carries a
 * TResponse back, and the acting Actor. All fields are final and set only by the constructor,
 * which checks none of them for null.
 */
package com.vallalor.querypolicy.requestpipeline;

import com.vallalor.querypolicy.application.Actor;

/**
 * The context with which each request should be processed.
 */
public class RequestContext<TResponse> {

    public final String serviceName;
    public final String operationName;
    public final String correlationId;
    public final ResponseChannel<TResponse> responseChannel;
    public final Actor actor;

    public RequestContext(
        String serviceName,
        String operationName,
        String correlationId,
        ResponseChannel<TResponse> responseChannel,
        Actor actor) {

        this.serviceName = serviceName;
        this.operationName = operationName;
        this.correlationId = correlationId;
        this.responseChannel = responseChannel;
        this.actor = actor;
    }
}
