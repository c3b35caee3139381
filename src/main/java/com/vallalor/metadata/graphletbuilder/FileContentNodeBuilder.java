package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * Builds a File node. Two separate edges, contact and certifier, both point at TableauUser nodes.
 * Data quality warnings have both a singular and a plural edge. Each method touches only its own
 * edge name.
 */
public class FileContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * Resource permissions.
     */
    public FileContentNodeBuilder setFilePermissions(Permissions filePermissions)
    {
        // Permissions go through setPermissions, not a named scalar.
        return (FileContentNodeBuilder) setPermissions(filePermissions);
    }

    /**
     * The Vizportal id of the file
     */
    public FileContentNodeBuilder setVizportalId(String vizportalId)
    {
        // vizportalId and luid are separate scalars, and setting one does not set the other.
        return (FileContentNodeBuilder) setScalar("vizportalId", vizportalId);
    }

    /**
     * The LUID of the file
     */
    public FileContentNodeBuilder setLuid(String luid)
    {
        return (FileContentNodeBuilder) setScalar("luid", luid);
    }

    /**
     * The name of the file
     */
    public FileContentNodeBuilder setName(String name)
    {
        return (FileContentNodeBuilder) setScalar("name", name);
    }

    /**
     * The connection type for a connected file
     */
    public FileContentNodeBuilder setConnectionType(String connectionType)
    {
        return (FileContentNodeBuilder) setScalar("connectionType", connectionType);
    }

    /**
     * If this is a file embedded in another file
     */
    public FileContentNodeBuilder setIsEmbedded(boolean isEmbedded)
    {
        // A primitive boolean cannot be null, so this always passes true or false.
        return (FileContentNodeBuilder) setScalar("isEmbedded", isEmbedded);
    }

    /**
     * The path of the file
     */
    public FileContentNodeBuilder setFilePath(String filePath)
    {
        return (FileContentNodeBuilder) setScalar("filePath", filePath);
    }

    /**
     * The description provided for a file
     */
    public FileContentNodeBuilder setDescription(String description)
    {
        return (FileContentNodeBuilder) setScalar("description", description);
    }

    /**
     * Contact for file
     */
    public FileContentNodeBuilder addContactEdge(TableauUserContentNodeBuilder contact)
    {
        // This compiles without the cast through Object used for field builders, so
        // TableauUserContentNodeBuilder is already a ContentNodeBuilder.
        return (FileContentNodeBuilder) addEdge("contact", contact);
    }

    /**
     * Contact for file
     */
    public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String key)
    {
        // Returns the new TableauUser child. The edge name contact is all that separates it from a
        // certifier created the same way.
        return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", key, TableauUserContentNodeBuilder.class, "contact");
    }

    /**
     * This adds an edge referencing an external TableauUser.
     */
    public FileContentNodeBuilder addExternalContactEdge(String key)
    {
        // Links a TableauUser by key under contact without creating a child builder.
        return (FileContentNodeBuilder) addReference("contact", "TableauUser", key);
    }

    /**
     * Whether the data in the file has been certified
     */
    public FileContentNodeBuilder setIsCertified(boolean isCertified)
    {
        return (FileContentNodeBuilder) setScalar("isCertified", isCertified);
    }

    /**
     * Whether controlled permissions has been enabled for the file
     */
    public FileContentNodeBuilder setIsControlledPermissionsEnabled(boolean isControlledPermissionsEnabled)
    {
        return (FileContentNodeBuilder) setScalar("isControlledPermissionsEnabled", isControlledPermissionsEnabled);
    }

    /**
     * Whether this file is grouped
     */
    public FileContentNodeBuilder setIsGrouped(boolean isGrouped)
    {
        return (FileContentNodeBuilder) setScalar("isGrouped", isGrouped);
    }

    /**
     * The certification note on a certified resource
     */
    public FileContentNodeBuilder setCertificationNote(String certificationNote)
    {
        return (FileContentNodeBuilder) setScalar("certificationNote", certificationNote);
    }

    /**
     * The user who certified the file.
     */
    public FileContentNodeBuilder addCertifierEdge(TableauUserContentNodeBuilder certifier)
    {
        // This edge points at the same TableauUser type as contact but uses a different edge name.
        return (FileContentNodeBuilder) addEdge("certifier", certifier);
    }

    /**
     * The user who certified the file.
     */
    public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String key)
    {
        return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", key, TableauUserContentNodeBuilder.class, "certifier");
    }

    /**
     * This adds an edge referencing an external TableauUser.
     */
    public FileContentNodeBuilder addExternalCertifierEdge(String key)
    {
        return (FileContentNodeBuilder) addReference("certifier", "TableauUser", key);
    }

    /**
     * If the resource has an active warning
     */
    public FileContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning)
    {
        return (FileContentNodeBuilder) setScalar("hasActiveWarning", hasActiveWarning);
    }

    /**
     * A singular active data quality warning on the resource
     */
    public FileContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder dataQualityWarning)
    {
        // The edge dataQualityWarning is distinct from dataQualityWarnings below, so adding here
        // does not add to the plural edge.
        return (FileContentNodeBuilder) addEdge("dataQualityWarning", dataQualityWarning);
    }

    /**
     * A singular active data quality warning on the resource
     */
    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String key)
    {
        return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", key, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }

    /**
     * The active data quality warnings on the resource
     */
    public FileContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder dataQualityWarnings)
    {
        return (FileContentNodeBuilder) addEdge("dataQualityWarnings", dataQualityWarnings);
    }

    /**
     * The active data quality warnings on the resource
     */
    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String key)
    {
        // Creates the child under the plural edge name, not under dataQualityWarning.
        return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", key, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }

    /**
     * The data quality certifications on the resource
     */
    public FileContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder dataQualityCertifications)
    {
        return (FileContentNodeBuilder) addEdge("dataQualityCertifications", dataQualityCertifications);
    }

    /**
     * The data quality certifications on the resource
     */
    public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String key)
    {
        // Returns the new certification child. No method here references an existing certification
        // or warning by key.
        return (DataQualityCertificationContentNodeBuilder) createConnectedType("DataQualityCertification", key, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
    }

    /**
     * Tags on a resource
     */
    public FileContentNodeBuilder addTagsEdge(TagContentNodeBuilder tags)
    {
        return (FileContentNodeBuilder) addEdge("tags", tags);
    }

    /**
     * Tags on a resource
     */
    public TagContentNodeBuilder addTagsEdgeToNewTag(String key)
    {
        return (TagContentNodeBuilder) createConnectedType("Tag", key, TagContentNodeBuilder.class, "tags");
    }

    /**
     * This adds an edge referencing an external Tag.
     */
    public FileContentNodeBuilder addExternalTagsEdge(String key)
    {
        // Besides contact and certifier, tags is the only edge in this class that can also be
        // linked by key.
        return (FileContentNodeBuilder) addReference("tags", "Tag", key);
    }

    /**
     * Build a FileContentNodeBuilder with the default node type and the provided id field
     * @param id The node's id
     */
    public FileContentNodeBuilder(String id)
    {
        // Nodes built here carry the type File.
        super("File", id);
    }

    /**
     * Build a FileContentNodeBuilder with the provided node type and id field
     * @param type The node type
     * @param id The node's id
     */
    public FileContentNodeBuilder(String type, String id)
    {
        super(type, id);
    }

    /**
     * Build a FileContentNodeBuilder with the provided ContentKey
     */
    public FileContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

}
