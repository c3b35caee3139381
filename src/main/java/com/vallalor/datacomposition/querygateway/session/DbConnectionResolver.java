/*
 * Supplies the Minerva connection id and attributes for a queryable-resource connection, given the
 * attributes a remote caller now holds. Only unsecured attributes are compared with those cached
 * in the session; on a match the cached connection is returned. On a difference, under a lock
 * shared by all callers for the same qgs id, the old Minerva connection is removed, a new one
 * opened under a random id, and the session entry replaced with that id and the server-returned
 * attributes.
 */
package com.vallalor.datacomposition.querygateway.session;

import com.google.common.base.Preconditions;
import com.google.common.collect.Interner;
import com.google.common.collect.Interners;
import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEntityToPresModelConverter;
import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionPresModelToEntityConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.entities.ServerConnection;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Spring singleton, so one instance serves concurrent callers; its instance fields are final and
 * set only in the constructor.
 */
@Component
@Scope("singleton")
public class DbConnectionResolver {

    private final MinervaService minervaService;

    /**
     * Converts the attributes returned by connectToServer into the entity form stored in the
     * session.
     */
    private final ConnectionAttributeCollectionPresModelToEntityConverter presModelToEntityConverter;

    private final ConnectionAttributeCollectionEntityToPresModelConverter entityToPresModelConverter;

    /**
     * Static, so one lock object per qgs connection id is shared across all resolver instances.
     * Each is held weakly, so every refresh of an id shares the same lock while any holds it.
     */
    final static Interner<String> connectionLocks = Interners.newWeakInterner();

    public DbConnectionResolver(MinervaService minervaService,
                                ConnectionAttributeCollectionPresModelToEntityConverter presModelToEntityConverter,
                                ConnectionAttributeCollectionEntityToPresModelConverter entityToPresModelConverter) {
        this.minervaService = minervaService;
        this.presModelToEntityConverter = presModelToEntityConverter;
        this.entityToPresModelConverter = entityToPresModelConverter;
    }

    /**
     * Accepts remote connection attributes, checks the validity and reestablishes a remoting
     * connection if the attributes are changed from what we received previously.
     */
    public DbConnection validateAndResolveDbConnection(
            QueryGatewaySession session,
            String qgsConnectionId,
            ConnectionAttributeCollection remoteAttributes) {
        Connection connection = session.findConnectionByIdOrThrow(qgsConnectionId);

        // Plain connections fail here with IllegalArgumentException.
        Preconditions.checkArgument(connection.isQueryableResourceConnection(),
                "Only PConn connections are being proxied. For regular connections, connection id can be used as is.");

        // The change check runs before any lock, so each caller that saw a difference performs its
        // own refresh, one after another.
        if (hasConnectionChangedFor(remoteAttributes, connection)) {
            ConnectionAttributeCollection unsecureAttributes = refreshConnection(
                    session, qgsConnectionId, connection, remoteAttributes);
            // Re-read because refreshConnection replaced the session entry, and the old reference
            // still holds the previous Minerva id.
            Connection newConnection = session.findConnectionByIdOrThrow(qgsConnectionId);
            return new DbConnection(newConnection.getMinervaConnectionId(), unsecureAttributes);
        }

        // With unchanged attributes the cached Minerva id and attributes are returned without
        // contacting Minerva.
        return new DbConnection(connection.getMinervaConnectionId(), connection.getAttributes());
    }

    private ConnectionAttributeCollection refreshConnection(
            QueryGatewaySession session,
            String qgsConnectionId,
            Connection connection,
            ConnectionAttributeCollection remoteAttributes) {
        final ConnectionAttributeCollection attributes;
        // intern returns one String instance for equal ids, so synchronizing on it serializes
        // refreshes of one id while different ids proceed in parallel.
        synchronized (connectionLocks.intern(qgsConnectionId)) {
            // Re-read under the lock, as an earlier refresh may have replaced the entry.
            Connection current = session.findConnectionByIdOrThrow(qgsConnectionId);

            // The old connection is removed before the new one opens, and the session keeps the
            // old entry until replaceConnection below.
            minervaService.removeConnection(session, new MinervaConnection(current));

            // Reconnect under a freshly generated Minerva connection id
            String newMinervaConnectionId = UUID.randomUUID().toString();
            ServerConnection serverConnection = minervaService.connectToServer(session, newMinervaConnectionId, remoteAttributes);
            attributes = presModelToEntityConverter.convert(serverConnection.getAttributes());

            // Now we can replace the qg connection id with refreshed connection
            session.replaceConnection(qgsConnectionId, newMinervaConnectionId, attributes);
        }
        return attributes;
    }

    /**
     * Compares name-to-value maps of unsecured attributes only, so a change limited to secured
     * values never triggers a refresh; cached name=a against remote name=b differ and force one.
     */
    private boolean hasConnectionChangedFor(
            final ConnectionAttributeCollection remoteAttributes,
            final Connection connection) { // only unsecured attributes are compared
        final ConnectionAttributeCollection cachedAttributes = connection.getAttributes();

        Map<String, String> unsecureRemoteAttributes = extractUnsecureAttributes(remoteAttributes);

        Map<String, String> unsecureCachedAttributes = extractUnsecureAttributes(cachedAttributes);

        return !unsecureRemoteAttributes.equals(unsecureCachedAttributes);
    }

    private Map<String, String> extractUnsecureAttributes(ConnectionAttributeCollection cachedAttributes) {
        // Collectors.toMap throws IllegalStateException when two unsecured attributes share a name
        // and NullPointerException when a value is null.
        return cachedAttributes.getAllAttributes().stream()
            .filter(a -> !a.hasSecuredValue())
            .collect(Collectors.toMap(ConnectionAttribute::getName, ConnectionAttribute::getValue));
    }
}
