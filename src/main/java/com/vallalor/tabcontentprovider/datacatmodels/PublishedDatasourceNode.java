/*
 * Builds an immutable graph node for a published datasource. The constructor hands the fields
 * shared with other datasource nodes to AbstractDatasourceNode, derives the node id from the uri
 * and stores the remaining certification, project, container and warning fields. Lombok generates
 * the builder, the getters and equality, which also compares the parent's fields.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.permissions.models.Permissions;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.time.Instant;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable node describing a published datasource.
 */
@ToString
@EqualsAndHashCode(callSuper = true)
public class PublishedDatasourceNode extends AbstractDatasourceNode {
    /**
     * Static, so it is excluded from the Lombok equals, hashCode and toString; getType returns it
     * for every instance.
     */
    @IgnoreProp
    public static final String CONTENT_TYPE = "PublishedDatasource";

    /**
     * Has no builder parameter of its own and is only read through getId.
     */
    private final String id;

    @Getter
    public final boolean isCertified;
    @Getter
    public final String certificationNote;
    @Getter
    public final String certifierDisplayName;
    @Getter
    public final String luid;
    @Getter
    public final String description;
    @Getter
    public final String vizportalId;
    @Getter
    public final String vizportalUrlId;
    @Getter
    public final String projectVizportalUrlId;
    @Getter
    public final String projectName;
    @Getter
    public final boolean hasActiveWarning;
    @Getter
    public final String containerType;
    @Getter
    public final String containerName;

    /**
     * Lombok builds the builder from these parameters, so builder fields left unset arrive as null
     * or false.
     */
    @Builder
    public PublishedDatasourceNode(final Permissions permissions, final String name, final boolean hasUserReference,
            final boolean isCertified, final String certificationNote, final String certifierDisplayName,
            final String luid, final String description, final String uri, final boolean hasExtracts,
            final String vizportalId, final String vizportalUrlId, final String projectVizportalUrlId,
            final String projectName, final boolean hasActiveWarning,
            final Instant extractLastRefreshTime, final Instant extractLastIncrementalUpdateTime,
            final Instant extractLastUpdateTime,
            final String containerType, final String containerName, final boolean containsUnsupportedCustomSql) {
        // Calling super must come first; uri goes to the parent and is also used below to derive
        // the id.
        super(permissions, name, hasUserReference, hasExtracts, extractLastRefreshTime,
                extractLastIncrementalUpdateTime, extractLastUpdateTime, uri, containsUnsupportedCustomSql);

        // The id depends only on uri, so two nodes built with the same uri get ids from the same
        // input.
        this.id = NodeIdCalculator.calculatePublishedDatasourceNodeId(uri).toString();
        this.isCertified = isCertified;
        this.certificationNote = certificationNote;
        this.certifierDisplayName = certifierDisplayName;
        this.luid = luid;
        this.description = description;
        this.vizportalId = vizportalId;
        this.vizportalUrlId = vizportalUrlId;
        this.projectVizportalUrlId = projectVizportalUrlId;
        this.projectName = projectName;
        this.hasActiveWarning = hasActiveWarning;
        this.containerType = containerType;
        this.containerName = containerName;
    }

    @Override
    @NotNull
    public String getId() {
        // Returns the value fixed in the constructor, never recomputed.
        return id;
    }

    /**
     * @see PublishedDatasourceNode#CONTENT_TYPE
     */
    @Override
    @NotNull
    public String getType() {
        return CONTENT_TYPE;
    }
}
