package com.vallalor.siteisolation.grpc;

import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.siteisolation.ISiteContext;

import java.util.Optional;

/**
 * grpc implementation of the {@link ISiteContext} interface via the grpc actor interface
 * if the actor is not null, and includes a site_luid string, {@link #getSiteLuid()} will return that site_luid
 */
public class ActorSiteContext implements ISiteContext {
    private Optional<String> m_siteLuid = Optional.empty();

    ActorSiteContext(IActor actor) {
        // a null actor and an empty site_luid both leave the luid empty, so callers never get a
        // blank string
        m_siteLuid = Optional.ofNullable(actor).map(IActor::getSiteLuid).filter(luid -> !luid.isEmpty());
    }

    @Override
    public Optional<String> getSiteLuid() {
        return m_siteLuid;
    }

    @Override
    public Optional<Integer> getSiteId() {
        // the actor supplies only a luid, so the numeric site id is always empty
        return Optional.empty();
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[" + m_siteLuid.orElse("empty") + "]";
    }

}
