/*
 * Holds the attributes of one published connection table as a content node for the graphlet layer.
 * Instances are made through the Lombok builder on the constructor. The identifying and extract
 * fields are final, while permissions and the warning, certification and custom-SQL flags can be
 * changed afterwards through their setters. The explicit getters satisfy the abstract node
 * contract for name, type, id and permissions.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.metadata.graphletbuilder.ExtractTypeEnum;

import java.time.Instant;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

/**
 * Equality and hash also take in the superclass state and the settable flag fields, so a node's
 * hash code changes after any setter call.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
@ToString
public class PublishedConnectionTableNode extends AbstractContentNode {

    // Base attr:

    public final String name;

    public final String id;

    /**
     * Settable after construction so permissions can be attached once they are known.
     */
    @lombok.Setter
    public Permissions permissions = Permissions.getDefaultInstance();

    /**
     * Static, so it is shared by all instances and left out of equals, hashCode and toString.
     */
    public static final String type = "VirtualConnectionTable";

    @Getter
    // Duplication needed because some clients (i.e. Datacat itself) depend on AbstractNode::getVizportalUrlId
    @lombok.Setter(value = AccessLevel.NONE)
    public final String vizportalId;

    @Getter
    @lombok.Setter(value = AccessLevel.NONE)
    public final String vizportalUrlId;

    @lombok.Setter
    public boolean hasActiveWarning;

    public final String luid;

    @lombok.Setter
    public boolean isCertified;

    public final String uri;

    public final boolean isExtracted;

    @lombok.Setter
    public boolean containsUnsupportedCustomSql;

    public final Instant extractLastRefreshedAt;

    public final ExtractTypeEnum extractLastRefreshType;

    public final boolean isEmbedded;

    public final String description;

    /**
     * The builder passes every field in, and vizportalUrlId has no parameter of its own.
     */
    @Builder
    public PublishedConnectionTableNode(String name, Permissions permissions, String vizportalId, String uri,
            boolean hasActiveWarning, boolean isCertified, boolean isExtracted, String luid, String id,
            boolean containsUnsupportedCustomSql, Instant extractLastRefreshedAt,
            ExtractTypeEnum extractLastRefreshType, boolean isEmbedded, String description) {
        this.name = name;
        this.id = id;
        // Replaces the field's default instance with the argument as given.
        this.permissions = permissions;
        this.vizportalId = vizportalId;
        // the URL id mirrors the vizportal id
        this.vizportalUrlId = vizportalId;
        this.luid = luid;
        this.uri = uri;
        this.hasActiveWarning = hasActiveWarning;
        this.isCertified = isCertified;
        this.isExtracted = isExtracted;
        this.containsUnsupportedCustomSql = containsUnsupportedCustomSql;
        this.extractLastRefreshedAt = extractLastRefreshedAt;
        this.extractLastRefreshType = extractLastRefreshType;
        this.isEmbedded = isEmbedded;
        this.description = description;
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    @NotNull
    @Override
    public String getType() {
        // to summon this from the parent abstract class via PublishedConnectionTableNode.type and guard against some
        // scheme refactor where the type could change.
        return type;
    }

    /**
     * Returns the id argument, which is stored apart from luid and vizportalId; none is derived
     * from another.
     */
    @NotNull
    @Override
    public String getId() {
        return this.id;
    }

    @NotNull
    @Override
    public Permissions getPermissions() {
        return this.permissions;
    }

}
