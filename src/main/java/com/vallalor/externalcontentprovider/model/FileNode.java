/*
 * Models a database reached through a web data connector as a graph node, built from a database
 * service message together with data-quality indicators and permissions. The static factory checks
 * the message, copies its shared fields, derives the certification and warning values from the
 * indicators, and adds the connector URL from the message's web data connector properties. It
 * passes everything through the Lombok builder to the private constructor, which hands the shared
 * fields to the abstract base. The id is computed from the uri alone, and getType always returns
 * the fixed CONTENT_TYPE.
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
 * Represents a file-based database, identified by its file path.
 */
public class FileNode extends AbstractDatabaseNode {
    /**
     * Value returned by getType as this node's type label.
     */
    @IgnoreProp public static final String CONTENT_TYPE = "File";
    /**
     * Sole input to getId, so nodes with equal uri values get equal ids whatever their filePath or
     * name.
     */
    @Getter private final String uri;
    public final String filePath;

    /**
     * Lombok generates builder() from this private constructor's parameters, and any setter left
     * uncalled leaves null for strings and false for booleans.
     */
    @Builder
    private FileNode(Permissions permissions, 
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
                     String filePath) {
        // Every field except uri and filePath is held by the base class.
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
        this.filePath = filePath;
    }

    @NotNull
    @Override
    public String getId() {
        // The id is the NodeIdCalculator file-node result for the uri, turned into a string, and
        // filePath plays no part in it.
        return NodeIdCalculator.calculateFileNodeId(getUri()).toString();
    }

    @NotNull
    @Override
    public String getType() {
        return CONTENT_TYPE;
    }

    public static FileNode from(DatabaseServiceOuterClass.Database database, Collection<DataQualityIndicator> indicators, Permissions permissions) {
        // A null database throws NullPointerException, and an uninitialized message or one without
        // file properties throws IllegalArgumentException, all before any field is read.
        Preconditions.checkNotNull(database);
        Preconditions.checkArgument(database.isInitialized());
        Preconditions.checkArgument(database.hasFileProperties());

        DatabaseServiceOuterClass.FileProperties props = database.getFileProperties();

        // isCertified, certificationNote and hasActiveWarning come from the indicators through
        // inherited helpers rather than from the message, and filePath is the only value taken
        // from the file properties.
        return FileNode.builder()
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
                .filePath(props.getFilePath())
                .permissions(permissions)
                .build();
    }
}
