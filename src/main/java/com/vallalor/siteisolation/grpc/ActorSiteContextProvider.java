/*
 * Supplies the site context by wrapping whatever ActorV1Context.get() returns in a new
 * ActorSiteContext. The Optional returned is never empty; its site luid is empty when the actor is
 * null or has no luid.
 */
package com.vallalor.siteisolation.grpc;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.siteisolation.ISiteContext;
import com.vallalor.siteisolation.ISiteContextProvider;

import java.lang.invoke.MethodHandles;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * provides {@link ActorSiteContext} using {@link ActorV1Context} via the grpc context library
 */
@Component
public class ActorSiteContextProvider implements ISiteContextProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    @Override
    public Optional<ISiteContext> getContext() {
        // A new wrapper is built on each call, so the luid reflects the actor at that moment and
        // is not kept in this component.
        return Optional.of(new ActorSiteContext(ActorV1Context.get()));
    }
}
