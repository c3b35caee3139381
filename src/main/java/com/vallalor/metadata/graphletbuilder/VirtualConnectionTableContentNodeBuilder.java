package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

/**
 * Builds a VirtualConnectionTable node that is reached from a parent builder. Its field and edge
 * literals mirror VirtualConnectionTableGraphletBuilder and should be kept identical to them.
 */
public class VirtualConnectionTableContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * Sets the "permissions" field.
     *
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder setVirtualConnectionTablePermissions(Permissions value) {
		// The cast assumes the inherited setPermissions returns this builder. Permissions are set
		// through that setter, not through setScalar with a field name.
		return (VirtualConnectionTableContentNodeBuilder)setPermissions(value);
	}

    /**
     * Sets the "vizportalId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setVizportalId(String value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("vizportalId", value);
    }

    /**
     * Sets the "uri" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setUri(String value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("uri", value);
    }

    /**
     * Sets the "vizportalUrlId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setVizportalUrlId(String value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("vizportalUrlId", value);
    }

    /**
     * Sets the "luid" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setLuid(String value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("luid", value);
    }

    /**
     * Sets the "isExtracted" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setIsExtracted(boolean value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("isExtracted", value);
    }

    /**
     * Sets the "containsUnsupportedCustomSql" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setContainsUnsupportedCustomSql(boolean value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("containsUnsupportedCustomSql", value);
    }

    /**
     * Sets the "extractLastRefreshedAt" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setExtractLastRefreshedAt(Instant value)
    {
        // An Instant is a point on the UTC timeline with no zone. Callers holding local date-times
        // must convert them before passing.
        return (VirtualConnectionTableContentNodeBuilder)setScalar("extractLastRefreshedAt", value);
    }

    /**
     * Sets the "extractLastRefreshType" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setExtractLastRefreshType(ExtractTypeEnum value)
    {
        // Unlike the other setters, this one uses setEnum. Changing it to setScalar would route
        // the value through a different inherited path.
        return (VirtualConnectionTableContentNodeBuilder)setEnum("extractLastRefreshType", value);
    }

    /**
     * Sets the "name" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setName(String value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("name", value);
    }

    /**
     * Sets the "isEmbedded" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setIsEmbedded(boolean value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("isEmbedded", value);
    }

    /**
     * Sets the "description" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setDescription(String value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("description", value);
    }

    /**
     * Adds an edge to an existing owner node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder contentNode) {
		// This links a user builder created elsewhere, so one user node can be attached here and
		// under other parents.
		return (VirtualConnectionTableContentNodeBuilder)addEdge("owner", contentNode);
	}

	/**
	 * Add an edge to the new owner node.
	 * @return the owner node builder, for adding additional fields/edges to it
	 */
	public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String userName) {
		return (TableauUserContentNodeBuilder)createConnectedType("TableauUser", userName, TableauUserContentNodeBuilder.class, "owner");
	}

    /**
     * Adds an external edge to the owner node with the given identifier.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addExternalOwnerEdge(String userId) {
		// The "TableauUser" literal must match the one in addOwnerEdgeToNewTableauUser so that
		// referenced and created owners share one type.
		return (VirtualConnectionTableContentNodeBuilder)addReference("owner", "TableauUser", userId);
	}

    /**
     * Sets the "hasActiveWarning" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setHasActiveWarning(boolean value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("hasActiveWarning", value);
    }

    /**
     * Adds an edge to an existing dataQualityWarning node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder contentNode) {
		return (VirtualConnectionTableContentNodeBuilder)addEdge("dataQualityWarning", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityWarning node.
	 * @return the dataQualityWarning node builder, for adding additional fields/edges to it
	 */
	public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String warningName) {
		// This method and the dataQualityWarnings methods below build the same node type. Only the
		// edge name tells the two edges apart.
		return (DataQualityWarningContentNodeBuilder)createConnectedType("DataQualityWarning", warningName, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
	}

    /**
     * Adds an edge to an existing dataQualityWarnings node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder contentNode) {
		return (VirtualConnectionTableContentNodeBuilder)addEdge("dataQualityWarnings", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityWarnings node.
	 * @return the dataQualityWarnings node builder, for adding additional fields/edges to it
	 */
	public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String warningName) {
		return (DataQualityWarningContentNodeBuilder)createConnectedType("DataQualityWarning", warningName, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
	}

    /**
     * Adds an edge to an existing dataQualityCertifications node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder contentNode) {
		return (VirtualConnectionTableContentNodeBuilder)addEdge("dataQualityCertifications", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityCertifications node.
	 * @return the dataQualityCertifications node builder, for adding additional fields/edges to it
	 */
	public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String certificationName) {
		return (DataQualityCertificationContentNodeBuilder)createConnectedType("DataQualityCertification", certificationName, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
	}

    /**
     * Sets the "isCertified" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableContentNodeBuilder setIsCertified(boolean value)
    {
        return (VirtualConnectionTableContentNodeBuilder)setScalar("isCertified", value);
    }

    /**
     * Adds an edge to an existing tags node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addTagsEdge(TagContentNodeBuilder contentNode) {
		return (VirtualConnectionTableContentNodeBuilder)addEdge("tags", contentNode);
	}

	/**
	 * Add an edge to the new tags node.
	 * @return the tags node builder, for adding additional fields/edges to it
	 */
	public TagContentNodeBuilder addTagsEdgeToNewTag(String tagName) {
		return (TagContentNodeBuilder)createConnectedType("Tag", tagName, TagContentNodeBuilder.class, "tags");
	}

    /**
     * Adds an external edge to the tags node with the given identifier.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addExternalTagsEdge(String tagId) {
		// An external edge carries an id instead of a builder. The "Tag" literal repeats the one
		// in addTagsEdgeToNewTag.
		return (VirtualConnectionTableContentNodeBuilder)addReference("tags", "Tag", tagId);
	}

    /**
     * Adds an edge to an existing columns node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableContentNodeBuilder addColumnsEdge(ColumnContentNodeBuilder contentNode) {
		return (VirtualConnectionTableContentNodeBuilder)addEdge("columns", contentNode);
	}

	/**
	 * Add an edge to the new columns node.
	 * @return the columns node builder, for adding additional fields/edges to it
	 */
	public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String columnName) {
		// This returns the new Column builder, so further chained calls configure the column, not
		// this table.
		return (ColumnContentNodeBuilder)createConnectedType("Column", columnName, ColumnContentNodeBuilder.class, "columns");
	}

    /**
     * Creates a Builder
     * @param name the name of the node
     */
    public VirtualConnectionTableContentNodeBuilder(String name)
    {
        // The type is fixed to VirtualConnectionTable. Use this constructor when building this
        // node directly.
        super("VirtualConnectionTable", name);
    }

    /**
     * The type string is passed through unchecked, so this builder can carry a type other than
     * VirtualConnectionTable.
     */
    public VirtualConnectionTableContentNodeBuilder(String type, String name)
    {
        super(type, name);
    }

    /**
     * This takes an existing ContentKey in place of a type and a name.
     */
    public VirtualConnectionTableContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

}
