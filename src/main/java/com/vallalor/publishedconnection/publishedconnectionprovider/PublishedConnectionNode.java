/*
 * Holds one published connection's metadata as a content node in a graph, extending
 * AbstractContentNode. The builder-annotated constructor sets every field, and Lombok's @Data
 * generates getters for the rest. The explicit getters for id, permissions and type mark their
 * results as not null.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.jetbrains.annotations.NotNull;

/**
 * Equality and hash code cover these fields plus the superclass's fields, so two nodes with the
 * same values but different inherited state are unequal.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class PublishedConnectionNode extends AbstractContentNode {
    /**
     * Static, so it is left out of the generated equals and hashCode, and every instance reports
     * the same type.
     */
    static final String type = "VirtualConnection";
    public final String name;
    public final String connectionType;
    public final String id;
    public Permissions permissions = Permissions.getDefaultInstance();
    public final String vizportalId;
    public final String vizportalUrlId;
    public boolean hasActiveWarning;
    public final String luid;
    public final String containerType;
    public final String containerName;
    public boolean isCertified;
    public final String uri;
    public final String projectVizportalUrlId;
    public final String projectName;
    public final String description;

    /**
     * Lombok builds the builder from this constructor's parameters; any boolean left unset on the
     * builder is false and any reference left unset is null.
     */
    @Builder
    public PublishedConnectionNode(String name, String connectionType, String id, Permissions permissions, String vizportalId, String vizportalUrlId, String luid, String containerType, String containerName, boolean hasActiveWarning, boolean isCertified, String uri, String projectVizportalUrlId, String projectName, String description) {
        this.name = name;
        this.connectionType = connectionType;
        this.id = id;
        this.permissions = permissions;
        this.vizportalId = vizportalId;
        this.vizportalUrlId = vizportalUrlId;
        this.luid = luid;
        this.containerType = containerType;
        this.containerName = containerName;
        this.hasActiveWarning = hasActiveWarning;
        this.isCertified = isCertified;
        this.uri = uri;
        this.projectVizportalUrlId = projectVizportalUrlId;
        this.projectName = projectName;
        this.description = description;
    }

    @NotNull
    public String getId() {
        return this.id;
    }

    @NotNull
    public Permissions getPermissions() {
        return this.permissions;
    }

    /**
     * Returns the shared class constant rather than any per-instance value.
     */
    @NotNull
    public String getType() {
        return type;
    }
}
