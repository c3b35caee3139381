/*
 * Keeps query gateway sessions in a shared cache keyed by session id and lets callers add, look up
 * and remove them. Lookup and removal check the session against the caller identity from the
 * security context, so a session owned by another identity fails exactly like an unknown one.
 * Adding a second session under an id already held fails.
 */
package com.vallalor.datacomposition.querygateway.session;

import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.vallalor.datacomposition.querygateway.security.SecurityContext;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class SessionStore {

    private final SecurityContext securityContext;

    private final Cache<String, QueryGatewaySession> qgsSessionIdToSessionCache;

    @Autowired
    public SessionStore(SecurityContext securityContext,
                        Cache<String, QueryGatewaySession> qgsSessionIdToSessionCache) {
        this.securityContext = securityContext;
        this.qgsSessionIdToSessionCache = qgsSessionIdToSessionCache;
    }

    public void put(QueryGatewaySession session) {
        // putIfAbsent on the map view makes the check and the insert one atomic step, so two
        // concurrent puts of the same id cannot both succeed; the first stays and the second fails
        // the check below with IllegalArgumentException.
        QueryGatewaySession existingSessionIfPresent = qgsSessionIdToSessionCache.asMap().putIfAbsent(
                session.getQgsSessionId(),
                session);
        Preconditions.checkArgument(existingSessionIfPresent == null,
                                    "QGS session %s already tracked",
                                    session.getQgsSessionId());
    }

    public QueryGatewaySession findByQgsSessionIdOrThrow(
            String qgsSessionId) throws OperationUnauthenticatedException {
        QueryGatewaySession sessionIfPresent = qgsSessionIdToSessionCache.getIfPresent(qgsSessionId);
        // Fails with IllegalArgumentException and the same message whether the id is unknown, has
        // dropped out of the cache or belongs to a different identity, so the caller cannot tell
        // these apart.
        Preconditions.checkArgument(
                sessionIfPresent != null && sessionIfPresent.isAuthorized(securityContext.getIdentity()),
                "QGS session %s not found",
                qgsSessionId);
        return sessionIfPresent;
    }

    public QueryGatewaySession removeByQgsSessionIdOrThrow(String qgsSessionId) {
        QueryGatewaySession sessionToRemove = qgsSessionIdToSessionCache.getIfPresent(qgsSessionId);
        Preconditions.checkArgument(sessionToRemove != null &&
                                            sessionToRemove.isAuthorized(securityContext.getIdentity()),
                                    "QGS session %s not found",
                                    qgsSessionId);
        // Removal goes through the map view so the removed entry is returned; if it left the cache
        // between the check and this line, null comes back.
        return qgsSessionIdToSessionCache.asMap().remove(qgsSessionId);
    }
}
