package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

/**
 * A builder for creating a graphlet whose root type is VirtualConnection.
 */
public class VirtualConnectionGraphletBuilder extends GraphletBuilder
{
    /**
     * Sets the "permissions" field.
     *
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder setVirtualConnectionPermissions(Permissions value) {
		// Permissions go through their own inherited setter rather than setScalar with a field
		// name. The cast assumes the inherited call returns this builder; any other return type
		// fails with ClassCastException at runtime.
		return (VirtualConnectionGraphletBuilder)setPermissions(value);
	}

    /**
     * Sets the "connectionType" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setConnectionType(String value)
    {
        // The string key alone decides which field is written. Renaming the method changes nothing
        // stored, but changing the literal writes a different field.
        return (VirtualConnectionGraphletBuilder)setScalar("connectionType", value);
    }

    /**
     * Adds an edge to an existing tables node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addTablesEdge(VirtualConnectionTableContentNodeBuilder contentNode) {
		// This links a node builder the caller already holds and returns this builder. It does not
		// create the table node; the method below does.
		return (VirtualConnectionGraphletBuilder)addEdge("tables", contentNode);
	}

	/**
	 * Add an edge to the new tables node.
	 * @return the tables node builder, for adding additional fields/edges to it
	 */
	public VirtualConnectionTableContentNodeBuilder addTablesEdgeToNewVirtualConnectionTable(String name) {
		// This returns the new child builder, not this one, so any chained calls after it act on
		// the table node. The type literal, the class and the edge name must stay in step. The
		// class given here is what the result is cast to, and a mismatch fails at runtime.
		return (VirtualConnectionTableContentNodeBuilder)createConnectedType("VirtualConnectionTable", name, VirtualConnectionTableContentNodeBuilder.class, "tables");
	}

    /**
     * Sets the "vizportalId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setVizportalId(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("vizportalId", value);
    }

    /**
     * Sets the "vizportalUrlId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setVizportalUrlId(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("vizportalUrlId", value);
    }

    /**
     * Sets the "uri" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setUri(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("uri", value);
    }

    /**
     * Sets the "luid" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setLuid(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("luid", value);
    }

    /**
     * Sets the "name" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setName(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("name", value);
    }

    /**
     * Adds an edge to an existing site node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder contentNode) {
		// This uses the same "site" edge name as the two methods below, so all three ways of
		// attaching a site land on one edge.
		return (VirtualConnectionGraphletBuilder)addEdge("site", contentNode);
	}

	/**
	 * Add an edge to the new site node.
	 * @return the site node builder, for adding additional fields/edges to it
	 */
	public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String siteName) {
		// This returns the new TableauSite builder, so set the site's own fields on the returned
		// object, not on this builder.
		return (TableauSiteContentNodeBuilder)createConnectedType("TableauSite", siteName, TableauSiteContentNodeBuilder.class, "site");
	}

    /**
     * Adds an external edge to the site node with the given identifier.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addExternalSiteEdge(String siteId) {
		// An external edge carries only a type and an id, with no node builder. The "TableauSite"
		// literal repeats the one used when creating a site node, and the two should change
		// together.
		return (VirtualConnectionGraphletBuilder)addReference("site", "TableauSite", siteId);
	}

    /**
     * Sets the "projectVizportalUrlId" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setProjectVizportalUrlId(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("projectVizportalUrlId", value);
    }

    /**
     * Sets the "projectName" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setProjectName(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("projectName", value);
    }

    /**
     * Sets the "containerType" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setContainerType(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("containerType", value);
    }

    /**
     * Sets the "containerName" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setContainerName(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("containerName", value);
    }

    /**
     * Sets the "description" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setDescription(String value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("description", value);
    }

    /**
     * Adds an edge to an existing owner node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder contentNode) {
		return (VirtualConnectionGraphletBuilder)addEdge("owner", contentNode);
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
	public VirtualConnectionGraphletBuilder addExternalOwnerEdge(String userId) {
		// The "TableauUser" literal must match the one in addOwnerEdgeToNewTableauUser so that
		// referenced and created owners have the same type.
		return (VirtualConnectionGraphletBuilder)addReference("owner", "TableauUser", userId);
	}

    /**
     * Sets the "hasActiveWarning" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setHasActiveWarning(boolean value)
    {
        // The parameter is a primitive, so null cannot be passed. The only way to leave the field
        // unset is never to call this.
        return (VirtualConnectionGraphletBuilder)setScalar("hasActiveWarning", value);
    }

    /**
     * Adds an edge to an existing dataQualityWarning node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder contentNode) {
		return (VirtualConnectionGraphletBuilder)addEdge("dataQualityWarning", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityWarning node.
	 * @return the dataQualityWarning node builder, for adding additional fields/edges to it
	 */
	public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String warningName) {
		// This method and the dataQualityWarnings methods below create the same DataQualityWarning
		// type. Only the edge name differs, so calling the wrong one attaches the warning under
		// the other edge.
		return (DataQualityWarningContentNodeBuilder)createConnectedType("DataQualityWarning", warningName, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
	}

    /**
     * Adds an edge to an existing dataQualityWarnings node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder contentNode) {
		return (VirtualConnectionGraphletBuilder)addEdge("dataQualityWarnings", contentNode);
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
	public VirtualConnectionGraphletBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder contentNode) {
		return (VirtualConnectionGraphletBuilder)addEdge("dataQualityCertifications", contentNode);
	}

	/**
	 * Add an edge to the new dataQualityCertifications node.
	 * @return the dataQualityCertifications node builder, for adding additional fields/edges to it
	 */
	public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String certificationName) {
		// This returns the certification builder, not this builder. There is no external-reference
		// variant for this edge, so certifications are always created or linked as node builders.
		return (DataQualityCertificationContentNodeBuilder)createConnectedType("DataQualityCertification", certificationName, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
	}

    /**
     * Sets the "isCertified" field.
     *
     * @return "this", for chaining calls
     */
    public VirtualConnectionGraphletBuilder setIsCertified(boolean value)
    {
        return (VirtualConnectionGraphletBuilder)setScalar("isCertified", value);
    }

    /**
     * Adds an edge to an existing tags node.
     * @return "this", for chaining calls
     */
	public VirtualConnectionGraphletBuilder addTagsEdge(TagContentNodeBuilder contentNode) {
		return (VirtualConnectionGraphletBuilder)addEdge("tags", contentNode);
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
	public VirtualConnectionGraphletBuilder addExternalTagsEdge(String tagId) {
		return (VirtualConnectionGraphletBuilder)addReference("tags", "Tag", tagId);
	}

    /**
     * Creates a Builder
     * @param name an identifier for the root node
     */
    public VirtualConnectionGraphletBuilder(String name) {
        // The root type is always VirtualConnection. The name only identifies the root node within
        // the graphlet.
        super("VirtualConnection", name);
    }

}
