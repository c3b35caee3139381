/*
 * Base data for datasource content nodes: it copies the permissions model into the gRPC
 * Permissions message and holds the name, URI, extract timestamps and flags. Lombok generates
 * getters, a setter for the non-final permissions field, and equals/hashCode that include the
 * superclass fields.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;

import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractDatasourceNode extends AbstractContentNode {
    /**
     * Never null after construction, because the constructor falls back to an empty message.
     */
    private Permissions permissions;
    public final String name;
    public final boolean hasUserReference;
    public final boolean hasExtracts;
    /**
     * The extract timestamps are stored as given and may be null.
     */
    public final Instant extractLastRefreshTime;
    public final Instant extractLastIncrementalUpdateTime;
    public final Instant extractLastUpdateTime;
    public final String uri;
    public final boolean containsUnsupportedCustomSql;

    public AbstractDatasourceNode(
            com.vallalor.permissions.models.Permissions permissions,
            String name,
            boolean hasUserReference,
            boolean hasExtracts,
            Instant extractLastRefreshTime,
            Instant extractLastIncrementalUpdateTime,
            Instant extractLastUpdateTime,
            String uri,
            boolean containsUnsupportedCustomSql) {

        // Maps each id list onto its message field, for example getAllOwnerIds to allowedOwnerIds
        // and getAllowedSetIds to allowedSetIds.
        if (permissions != null) {
            this.permissions = Permissions.newBuilder()
                    .addAllAllowedOwnerIds(permissions.getAllOwnerIds())
                    .addAllAllowedDirectOwnerIds(permissions.getDirectOwnerIds())
                    .addAllAllowedDerivedOwnerIds(permissions.getDerivedOwnerIds())
                    .addAllAllowedSetIds(permissions.getAllowedSetIds())
                    .addAllAllowedDownstreamSetIds(permissions.getAllowedDownstreamSetIds())
                    .build();
        } else {
            // A null permissions argument yields a message with all five id lists empty.
            this.permissions = Permissions.newBuilder().build();
        }
        this.name = name;
        this.hasUserReference = hasUserReference;
        this.hasExtracts = hasExtracts;
        this.extractLastRefreshTime = extractLastRefreshTime;
        this.extractLastIncrementalUpdateTime = extractLastIncrementalUpdateTime;
        this.extractLastUpdateTime = extractLastUpdateTime;
        this.uri = uri;
        this.containsUnsupportedCustomSql = containsUnsupportedCustomSql;
    }
}
