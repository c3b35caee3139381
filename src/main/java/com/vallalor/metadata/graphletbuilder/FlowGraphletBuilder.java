/*
 * Builds a Flow graphlet whose key is given at construction, through chained calls. Scalar setters
 * record flow properties such as name, uri, project, container details and flags. Edge methods
 * attach site, owner, tags, input fields, output fields, output steps and data quality warnings.
 * An edge can be filled by passing an existing builder or by creating a connected child builder
 * under a key; only site, owner, tags and outputFields also accept a reference of type name and
 * key. Methods that set or attach return this builder; the ToNew methods return the child, so its
 * own properties can be set next.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

public class FlowGraphletBuilder extends GraphletBuilder
{
    public FlowGraphletBuilder(String graphletKey)
    {
        // Every graphlet built here has type "Flow"; only the key varies.
        super("Flow", graphletKey);
    }

    /**
     * Delegates to the inherited setPermissions and narrows its result to this class so the chain
     * can go on.
     */
    public FlowGraphletBuilder setFlowPermissions(Permissions value)
    {
        return (FlowGraphletBuilder)super.setPermissions(value);
    }

    
    public FlowGraphletBuilder setName(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("name", value);
    }

    
    public FlowGraphletBuilder setUri(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("uri", value);
    }

    
    public FlowGraphletBuilder setVizportalUrlId(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("vizportalUrlId", value);
    }


    

    
    public FlowGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder node)
    {
        // The argument goes to addEdge as declared, so the compiler checks its type. The
        // inputFields and outputFields methods instead cast through Object, so their check happens
        // only at run time.
        return (FlowGraphletBuilder)super.addEdge("site", node);
    }
    
    public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String key)
    {
        // Returns the new TableauSite builder rather than this graphlet, so later chained calls
        // set the site's properties, not the flow's.
        return super.createConnectedType("TableauSite", key, TableauSiteContentNodeBuilder.class, "site");
    }
    
    public FlowGraphletBuilder addExternalSiteEdge(String key)
    {
        // Adds a site reference from the TableauSite type name and the key, with no builder, and
        // returns this graphlet.
        return (FlowGraphletBuilder)super.addReference("site", "TableauSite", key);
    }


    
    public FlowGraphletBuilder setProjectVizportalUrlId(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("projectVizportalUrlId", value);
    }

    
    public FlowGraphletBuilder setProjectName(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("projectName", value);
    }

    
    public FlowGraphletBuilder setPersonalSpaceUrlLink(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("personalSpaceUrlLink", value);
    }

    
    public FlowGraphletBuilder setContainerType(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("containerType", value);
    }

    
    public FlowGraphletBuilder setContainerName(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("containerName", value);
    }


    

    
    public FlowGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder node)
    {
        return (FlowGraphletBuilder)super.addEdge("owner", node);
    }
    
    public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String key)
    {
        return super.createConnectedType("TableauUser", key, TableauUserContentNodeBuilder.class, "owner");
    }
    
    public FlowGraphletBuilder addExternalOwnerEdge(String key)
    {
        return (FlowGraphletBuilder)super.addReference("owner", "TableauUser", key);
    }


    
    public FlowGraphletBuilder addInputFieldsEdge(FlowInputFieldContentNodeBuilder node)
    {
        // inputFields accepts an existing builder or either of two new input-field types. Unlike
        // outputFields, this edge has no reference form.
        return (FlowGraphletBuilder)super.addEdge("inputFields", (ContentNodeBuilder)(Object)node);
    }
    
    public FlowFieldInputFieldContentNodeBuilder addInputFieldsEdgeToNewFlowFieldInputField(String key)
    {
        return super.createConnectedType("FlowFieldInputField", key, FlowFieldInputFieldContentNodeBuilder.class, "inputFields");
    }
    
    public FlowColumnInputFieldContentNodeBuilder addInputFieldsEdgeToNewFlowColumnInputField(String key)
    {
        return super.createConnectedType("FlowColumnInputField", key, FlowColumnInputFieldContentNodeBuilder.class, "inputFields");
    }


    
    public FlowGraphletBuilder addOutputFieldsEdge(FlowOutputFieldContentNodeBuilder node)
    {
        // The cast through Object defers the type check to run time. A non-null node that is not a
        // ContentNodeBuilder throws ClassCastException.
        return (FlowGraphletBuilder)super.addEdge("outputFields", (ContentNodeBuilder)(Object)node);
    }
    
    public FlowColumnOutputFieldContentNodeBuilder addOutputFieldsEdgeToNewFlowColumnOutputField(String key)
    {
        return super.createConnectedType("FlowColumnOutputField", key, FlowColumnOutputFieldContentNodeBuilder.class, "outputFields");
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addOutputFieldsEdgeToNewFlowFieldOutputField(String key)
    {
        // The type string matches the default that FlowFieldOutputFieldContentNodeBuilder's
        // one-argument constructor sets.
        return super.createConnectedType("FlowFieldOutputField", key, FlowFieldOutputFieldContentNodeBuilder.class, "outputFields");
    }
    
    /**
     * An output field can be referenced by key as either of the two output-field types. Each call
     * returns this graphlet.
     */
    public FlowGraphletBuilder addExternalOutputFieldsFlowColumnOutputFieldEdge(String key)
    {
        return (FlowGraphletBuilder)super.addReference("outputFields", "FlowColumnOutputField", key);
    }
    
    public FlowGraphletBuilder addExternalOutputFieldsFlowFieldOutputFieldEdge(String key)
    {
        return (FlowGraphletBuilder)super.addReference("outputFields", "FlowFieldOutputField", key);
    }


    
    public FlowGraphletBuilder addOutputStepsEdge(FlowOutputStepContentNodeBuilder node)
    {
        return (FlowGraphletBuilder)super.addEdge("outputSteps", node);
    }
    
    /**
     * Output steps can be attached or created, but not referenced by key. The new step builder can
     * then carry its own outputFields edge.
     */
    public FlowOutputStepContentNodeBuilder addOutputStepsEdgeToNewFlowOutputStep(String key)
    {
        return super.createConnectedType("FlowOutputStep", key, FlowOutputStepContentNodeBuilder.class, "outputSteps");
    }


    
    public FlowGraphletBuilder setDescription(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("description", value);
    }

    
    public FlowGraphletBuilder setHasActiveWarning(boolean value)
    {
        // Boolean flags go through the same setScalar call as the string properties, keyed by
        // property name.
        return (FlowGraphletBuilder)super.setScalar("hasActiveWarning", value);
    }

    
    public FlowGraphletBuilder setContainsUnsupportedCustomSql(boolean value)
    {
        return (FlowGraphletBuilder)super.setScalar("containsUnsupportedCustomSql", value);
    }

    
    public FlowGraphletBuilder setLuid(String value)
    {
        return (FlowGraphletBuilder)super.setScalar("luid", value);
    }


    

    
    public FlowGraphletBuilder addTagsEdge(TagContentNodeBuilder node)
    {
        return (FlowGraphletBuilder)super.addEdge("tags", node);
    }
    
    public TagContentNodeBuilder addTagsEdgeToNewTag(String key)
    {
        return super.createConnectedType("Tag", key, TagContentNodeBuilder.class, "tags");
    }
    
    public FlowGraphletBuilder addExternalTagsEdge(String key)
    {
        return (FlowGraphletBuilder)super.addReference("tags", "Tag", key);
    }


    
    public FlowGraphletBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder node)
    {
        // dataQualityWarning and dataQualityWarnings are two distinct edge names that both take
        // DataQualityWarning builders. Which method pair is called decides which edge name the
        // warning is added under.
        return (FlowGraphletBuilder)super.addEdge("dataQualityWarning", node);
    }
    
    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String key)
    {
        return super.createConnectedType("DataQualityWarning", key, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }


    
    public FlowGraphletBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder node)
    {
        return (FlowGraphletBuilder)super.addEdge("dataQualityWarnings", node);
    }
    
    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String key)
    {
        return super.createConnectedType("DataQualityWarning", key, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }


}
