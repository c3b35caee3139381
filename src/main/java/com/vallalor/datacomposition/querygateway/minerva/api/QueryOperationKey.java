/*
 * A value key that names a query operation by session id and operation id; equality and hashing
 * use both fields, so it can serve as a hash-map key.
 */
package com.vallalor.datacomposition.querygateway.minerva.api;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;

import java.util.Objects;

public class QueryOperationKey {
    /**
     * Used as the session id for every key built by the deprecated constructor, so two such keys
     * are equal whenever their operation ids match.
     */
    private static final String NO_SESSION_ID = "none";
    private final String sessionId;
    private final String operationId;

    public QueryOperationKey(final QueryGatewaySession session, final String operationId) {
        Preconditions.checkNotNull(session);
        Preconditions.checkNotNull(operationId);

        // The session id is copied once here, so a key does not track later changes to the
        // session.
        this.sessionId = session.getQgsSessionId();
        this.operationId = operationId;
    }

    @Deprecated
    public QueryOperationKey(final String operationId) {
        Preconditions.checkNotNull(operationId);

        this.sessionId = NO_SESSION_ID;
        this.operationId = operationId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getOperationId() {
        return this.operationId;
    }

    @Override
    public boolean equals(final Object that) {
        if(this == that) {
            return true;
        }

        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (that == null || getClass() != that.getClass()) {
            return false;
        }

        QueryOperationKey thatKey = (QueryOperationKey) that;
        return this.sessionId.equals(thatKey.sessionId) && this.operationId.equals(thatKey.operationId);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal keys always hash alike.
        return Objects.hash(this.sessionId, this.operationId);
    }
}
