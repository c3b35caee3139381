/*
 * Models a database reached through a web data connector as a graph node, built from a database
 * service message together with data-quality indicators and permissions. The static factory
 * validates the message, copies its shared fields, computes the certification and warning values
 * from the indicators, and adds the connector URL from the web data connector properties before
 * building through the Lombok builder. The constructor passes the shared fields to the abstract
 * base and keeps uri and connectorUrl itself. Identity depends only on uri, through
 * NodeIdCalculator's web data connector variant.
 */
package com.vallalor.externalcontentprovider.model;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.grpcGraphlet.IgnoreProp;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.permissions.models.Permissions;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Collection;

import lombok.Builder;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a web data connector database, identified by its connector URL.
 */
public class WebDataConnectorNode extends AbstractDatabaseNode {
    /**
     * Value returned by getType for every instance of this node.
     */
    @IgnoreProp public static final String CONTENT_TYPE = "WebDataConnector";
    /**
     * Used by getId, so two connectors sharing a uri collide on id even when their connector URLs
     * differ.
     */
    @Getter private final String uri;
    public final String connectorUrl;

    /**
     * Lombok builds the builder() API from these parameters, so an unset boolean is false and an
     * unset string is null.
     */
    @Builder
    private WebDataConnectorNode(Permissions permissions, 
                                 String uri, 
                                 String name, 
                                 String luid, 
                                 String connectionType, 
                                 boolean isEmbedded, 
                                 String description, 
                                 boolean isCertified, 
                                 boolean isControlledPermissionsEnabled, 
                                 boolean isGrouped, 
                                 String certificationNote, 
                                 String vizportalId, 
                                 boolean hasActiveWarning, 
                                 String connectorUrl) {
        // Shared database fields go to the base class in this exact positional order, so
        // reordering parameters there or here would silently swap values.
        super(permissions, 
              name, 
              luid, 
              connectionType, 
              isEmbedded, 
              description, 
              isCertified, 
              isControlledPermissionsEnabled, 
              isGrouped, 
              certificationNote, 
              vizportalId, 
              hasActiveWarning);
        this.uri = uri;

        // connectorUrl stays on this class and is not passed to the base.
        this.connectorUrl = connectorUrl;
    }

    @NotNull
    @Override
    public String getId() {
        // The web data connector id calculation is applied to the uri, not to connectorUrl, and
        // the result is turned into a string.
        return NodeIdCalculator.calculateWebDataConnectorNodeId(getUri()).toString();
    }

    @NotNull
    @Override
    public String getType() {
        return CONTENT_TYPE;
    }

    public static WebDataConnectorNode from(DatabaseServiceOuterClass.Database database, Collection<DataQualityIndicator> indicators, Permissions permissions) {
        // Guava throws NullPointerException for a null database and IllegalArgumentException for
        // an uninitialized message or one lacking web data connector properties.
        Preconditions.checkNotNull(database);
        Preconditions.checkArgument(database.isInitialized());
        Preconditions.checkArgument(database.hasWebDataConnectorProperties());

        DatabaseServiceOuterClass.WebDataConnectorProperties props = database.getWebDataConnectorProperties();

        // The three indicator-derived values come from inherited helpers, and an empty indicator
        // collection is handled there, not here.
        return WebDataConnectorNode.builder()
                .uri(database.getUri())
                .name(database.getName())
                .luid(database.getLuid())
                .connectionType(database.getConnectionType())
                .isEmbedded(database.getIsEmbedded())
                .description(database.getDescription())
                .isCertified(isCertified(indicators))
                .isControlledPermissionsEnabled(database.getIsControlledPermissionsEnabled())
                .isGrouped(database.getIsGrouped())
                .certificationNote(getCertificationNote(indicators))
                .vizportalId(database.getVizportalId())
                .hasActiveWarning(containsActiveWarning(indicators))
                .connectorUrl(props.getConnectorUrl())
                .permissions(permissions)
                .build();
    }
}
