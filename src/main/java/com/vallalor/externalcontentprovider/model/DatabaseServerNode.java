/*
 * Models a database server as a database-graph node. It adds the server's URI, extended connection
 * type, host name, port and service to the fields kept by AbstractDatabaseNode. Instances are
 * built either through the Lombok builder or from a database-service protobuf message plus
 * data-quality indicators. Its id is computed from the URI alone, and its type is the fixed
 * DatabaseServer string.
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

public class DatabaseServerNode extends AbstractDatabaseNode {

    @IgnoreProp
    public static final String CONTENT_TYPE = "DatabaseServer";

    @Getter(onMethod = @__({@Override}))
    private final String uri;

    public final String extendedConnectionType;
    public final String hostName;
    public final int port;
    public final String service;

    /**
     * All common fields go to the superclass. The server-specific ones are stored here without
     * checks, so a null uri or hostName is accepted.
     */
    @Builder
    private DatabaseServerNode(Permissions permissions,
                               String uri,
                               String name,
                               String luid,
                               String connectionType,
                               String extendedConnectionType,
                               boolean isEmbedded,
                               String description,
                               boolean isCertified,
                               boolean isControlledPermissionsEnabled,
                               boolean isGrouped,
                               String certificationNote,
                               String vizportalId,
                               boolean hasActiveWarning,
                               String hostName,
                               int port,
                               String service) {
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
        this.extendedConnectionType = extendedConnectionType;
        this.hostName = hostName;
        this.port = port;
        this.service = service;
    }

    @NotNull
    @Override
    public String getId() {
        // The id depends only on the URI, so two nodes with equal URIs get the same id whatever
        // their names or ports.
        return NodeIdCalculator.calculateDatabaseServerNodeId(getUri()).toString();
    }

    @NotNull
    @Override
    public String getType() {
        return CONTENT_TYPE;
    }

    public static DatabaseServerNode from(final DatabaseServiceOuterClass.Database database,
                                    final Collection<DataQualityIndicator> indicators,
                                    final Permissions permissions) {
        // These checks fail fast before any field is read: a null message throws
        // NullPointerException, and an uninitialized message or one without server properties
        // throws IllegalArgumentException.
        Preconditions.checkNotNull(database);
        Preconditions.checkArgument(database.isInitialized());
        Preconditions.checkArgument(database.hasDatabaseServerProperties());
        DatabaseServiceOuterClass.DatabaseServerProperties properties = database.getDatabaseServerProperties();
        // Most fields are copied straight from the message, and the server-specific ones from its
        // properties. The certification flag, certification note and active-warning flag are
        // instead derived from the indicators by the isCertified, getCertificationNote and
        // containsActiveWarning helpers.
        return DatabaseServerNode.builder()
                .uri(database.getUri())
                .name(database.getName())
                .luid(database.getLuid())
                .connectionType(database.getConnectionType())
                .extendedConnectionType(properties.getExtendedConnectionType())
                .isEmbedded(database.getIsEmbedded())
                .description(database.getDescription())
                .isCertified(isCertified(indicators))
                .isControlledPermissionsEnabled(database.getIsControlledPermissionsEnabled())
                .isGrouped(database.getIsGrouped())
                .certificationNote(getCertificationNote(indicators))
                .vizportalId(database.getVizportalId())
                .hasActiveWarning(containsActiveWarning(indicators))
                .hostName(properties.getHostName())
                .port(properties.getPort())
                .service(properties.getService())
                .permissions(permissions)
                .build();
    }

}
