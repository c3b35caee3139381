package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import java.time.Instant;

/**
 * A builder for creating a graphlet whose root type is VirtualConnectionTable.
 */
public class VirtualConnectionTableGraphletBuilder extends GraphletBuilder
{
    /**
     * Sets the "permissions" field.
     *
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableGraphletBuilder setVirtualConnectionTablePermissions(Permissions value) {
		// The cast assumes the inherited setPermissions returns this builder. Permissions are not
		// keyed by a field-name literal like the other setters.
		return (VirtualConnectionTableGraphletBuilder)setPermissions(value);
	}

    /**
     * Sets the "vizportalId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setVizportalId(String value)
    {
        // The string key alone decides which field is written, and it must match the one in
        // VirtualConnectionTableContentNodeBuilder so that root and child table nodes carry the
        // same fields.
        return (VirtualConnectionTableGraphletBuilder)setScalar("vizportalId", value);
    }

    /**
     * Sets the "uri" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setUri(String value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("uri", value);
    }

    /**
     * Sets the "vizportalUrlId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setVizportalUrlId(String value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("vizportalUrlId", value);
    }

    /**
     * Sets the "luid" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setLuid(String value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("luid", value);
    }

    /**
     * Sets the "isExtracted" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setIsExtracted(boolean value)
    {
        // The parameter is a primitive, so null cannot be passed. Leaving the flag unset means
        // never calling this.
        return (VirtualConnectionTableGraphletBuilder)setScalar("isExtracted", value);
    }

    /**
     * Sets the "containsUnsupportedCustomSql" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setContainsUnsupportedCustomSql(boolean value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("containsUnsupportedCustomSql", value);
    }

    /**
     * Sets the "extractLastRefreshedAt" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setExtractLastRefreshedAt(Instant value)
    {
        // An Instant has no zone. Convert local date-times to an Instant before passing them.
        return (VirtualConnectionTableGraphletBuilder)setScalar("extractLastRefreshedAt", value);
    }

    /**
     * Sets the "extractLastRefreshType" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setExtractLastRefreshType(ExtractTypeEnum value)
    {
        // This goes through setEnum, not setScalar, unlike every other value setter in this class.
        return (VirtualConnectionTableGraphletBuilder)setEnum("extractLastRefreshType", value);
    }

    /**
     * Sets the "name" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setName(String value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("name", value);
    }

    /**
     * Sets the "isEmbedded" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setIsEmbedded(boolean value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("isEmbedded", value);
    }

    /**
     * Sets the "description" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setDescription(String value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("description", value);
    }

    /**
     * Adds an edge to an existing owner node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder contentNode) {
		// This links an existing user builder and returns this builder. To create the user and set
		// its fields, use the next method.
		return (VirtualConnectionTableGraphletBuilder)addEdge("owner", contentNode);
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
	public VirtualConnectionTableGraphletBuilder addExternalOwnerEdge(String userId) {
		// The type literal here and in addOwnerEdgeToNewTableauUser must stay equal so that both
		// ways of attaching an owner produce the same type.
		return (VirtualConnectionTableGraphletBuilder)addReference("owner", "TableauUser", userId);
	}

    /**
     * Sets the "hasActiveWarning" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setHasActiveWarning(boolean value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("hasActiveWarning", value);
    }

    /**
     * Adds an edge to an existing dataQualityWarning node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableGraphletBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder contentNode) {
		// This and addDataQualityWarningsEdge accept the same builder type. The edge name is the
		// only difference, so the two are easy to swap by mistake.
		return (VirtualConnectionTableGraphletBuilder)addEdge("dataQualityWarning", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityWarning node.
	 * @return the dataQualityWarning node builder, for adding additional fields/edges to it
	 */
	public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String warningName) {
		return (DataQualityWarningContentNodeBuilder)createConnectedType("DataQualityWarning", warningName, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
	}

    /**
     * Adds an edge to an existing dataQualityWarnings node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableGraphletBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder contentNode) {
		return (VirtualConnectionTableGraphletBuilder)addEdge("dataQualityWarnings", contentNode);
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
	public VirtualConnectionTableGraphletBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder contentNode) {
		return (VirtualConnectionTableGraphletBuilder)addEdge("dataQualityCertifications", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityCertifications node.
	 * @return the dataQualityCertifications node builder, for adding additional fields/edges to it
	 */
	public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String certificationName) {
		// This returns the new certification builder, not this builder, so a chain continues on
		// the certification.
		return (DataQualityCertificationContentNodeBuilder)createConnectedType("DataQualityCertification", certificationName, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
	}

    /**
     * Sets the "isCertified" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionTableGraphletBuilder setIsCertified(boolean value)
    {
        return (VirtualConnectionTableGraphletBuilder)setScalar("isCertified", value);
    }

    /**
     * Adds an edge to an existing tags node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableGraphletBuilder addTagsEdge(TagContentNodeBuilder contentNode) {
		return (VirtualConnectionTableGraphletBuilder)addEdge("tags", contentNode);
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
	public VirtualConnectionTableGraphletBuilder addExternalTagsEdge(String tagId) {
		// This attaches the tag by id only. The "Tag" literal must match the one used when
		// creating tag nodes.
		return (VirtualConnectionTableGraphletBuilder)addReference("tags", "Tag", tagId);
	}

    /**
     * Adds an edge to an existing columns node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionTableGraphletBuilder addColumnsEdge(ColumnContentNodeBuilder contentNode) {
		return (VirtualConnectionTableGraphletBuilder)addEdge("columns", contentNode);
	}

	/**
	 * Add an edge to the new columns node.
	 * @return the columns node builder, for adding additional fields/edges to it
	 */
	public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String columnName) {
		// This returns the Column builder. The type literal, the class and the edge name must
		// agree, or the cast fails at runtime.
		return (ColumnContentNodeBuilder)createConnectedType("Column", columnName, ColumnContentNodeBuilder.class, "columns");
	}

    /**
     * Creates a Builder
     * @param name an identifier for the root node
     */
    public VirtualConnectionTableGraphletBuilder(String name) {
        // The root type is always VirtualConnectionTable. The name only identifies the root node
        // within the graphlet.
        super("VirtualConnectionTable", name);
    }

}
