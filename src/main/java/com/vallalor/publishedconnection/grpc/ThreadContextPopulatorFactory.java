/*
 * Builds a ThreadContextPopulator for one request. It takes the request id from the SLF4J MDC and,
 * when the request carries an actor, also sets the workgroup session id and the site name.
 */
package com.vallalor.publishedconnection.grpc;

import com.google.protobuf.Message;
import com.vallalor.datacomposition.monitoring.ThreadContextPopulator;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import org.slf4j.MDC;
import org.springframework.stereotype.Component;

@Component
public class ThreadContextPopulatorFactory {

    public ThreadContextPopulator createFrom(final Message request) {
        final ThreadContextPopulator populator = ThreadContextPopulator.getNewPopulator()
            .withRequestId(MDC.get("requestId"));

        final ProtobufActor actor = ActorV1Context.get(request);
        if (actor != null) {
            populator.withWorkgroupSessionId(actor.getSessionId());
            // A site luid of abc becomes the site name sites/abc.
            populator.withSiteName("sites/" + actor.getSiteLuid());
        }

        return populator;
    }
}
