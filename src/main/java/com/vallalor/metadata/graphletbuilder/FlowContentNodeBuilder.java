/*
 * Builds a Flow content node. Its chained setters write permissions, string scalars and two
 * boolean scalars, and its edge methods connect the flow to its site, owner, tags, input fields,
 * output fields, output steps and data quality warnings. Edge methods come in up to three forms
 * per edge name. addEdge takes an existing builder. createConnectedType returns the connected
 * builder cast to the requested class, so the chain moves to that node. addReference names the
 * target only by type name and id. The input and output field edges each accept two concrete field
 * kinds, chosen by which factory method is called.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class FlowContentNodeBuilder extends com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder {
    /**
     * Goes through setPermissions rather than setScalar, so permissions are not stored under a
     * scalar name.
     */
    public FlowContentNodeBuilder setFlowPermissions(Permissions flowPermissions) {
        return (FlowContentNodeBuilder)setPermissions(flowPermissions);
    }

    public FlowContentNodeBuilder setName(String name) {
        return (FlowContentNodeBuilder)setScalar("name", name);
    }

    public FlowContentNodeBuilder setUri(String uri) {
        return (FlowContentNodeBuilder)setScalar("uri", uri);
    }

    public FlowContentNodeBuilder setVizportalUrlId(String vizportalUrlId) {
        return (FlowContentNodeBuilder)setScalar("vizportalUrlId", vizportalUrlId);
    }

    /**
     * "site" is the shared edge name for all three site methods. Changing it in one of them would
     * split the edge into two names.
     */
    public FlowContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder tableauSiteNode) {
        return (FlowContentNodeBuilder)addEdge("site", tableauSiteNode);
    }

    public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String id) {
        return (TableauSiteContentNodeBuilder)createConnectedType("TableauSite", id,
                TableauSiteContentNodeBuilder.class, "site");
    }

    public FlowContentNodeBuilder addExternalSiteEdge(String id) {
        return (FlowContentNodeBuilder)addReference("site", "TableauSite", id);
    }

    public FlowContentNodeBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
        return (FlowContentNodeBuilder)setScalar("projectVizportalUrlId", projectVizportalUrlId);
    }

    public FlowContentNodeBuilder setProjectName(String projectName) {
        return (FlowContentNodeBuilder)setScalar("projectName", projectName);
    }

    public FlowContentNodeBuilder setPersonalSpaceUrlLink(String personalSpaceUrlLink) {
        return (FlowContentNodeBuilder)setScalar("personalSpaceUrlLink", personalSpaceUrlLink);
    }

    public FlowContentNodeBuilder setContainerType(String containerType) {
        return (FlowContentNodeBuilder)setScalar("containerType", containerType);
    }

    public FlowContentNodeBuilder setContainerName(String containerName) {
        return (FlowContentNodeBuilder)setScalar("containerName", containerName);
    }

    public FlowContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder tableauUserNode) {
        return (FlowContentNodeBuilder)addEdge("owner", tableauUserNode);
    }

    /**
     * Returns the owner's builder, so user properties can be set straight after this call. Keep a
     * reference to this flow builder if the chain must continue on the flow.
     */
    public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String id) {
        return (TableauUserContentNodeBuilder)createConnectedType("TableauUser", id,
                TableauUserContentNodeBuilder.class, "owner");
    }

    public FlowContentNodeBuilder addExternalOwnerEdge(String id) {
        return (FlowContentNodeBuilder)addReference("owner", "TableauUser", id);
    }

    /**
     * The argument is cast to ContentNodeBuilder for addEdge. The call fails at run time if the
     * object passed is not a ContentNodeBuilder.
     */
    public FlowContentNodeBuilder addInputFieldsEdge(FlowInputFieldContentNodeBuilder flowNode) {
        return (FlowContentNodeBuilder)addEdge("inputFields", (ContentNodeBuilder)flowNode);
    }

    /**
     * The choice between this method and the FlowColumnInputField variant below decides the
     * concrete type of the field. Both use the "inputFields" edge name.
     */
    public FlowFieldInputFieldContentNodeBuilder addInputFieldsEdgeToNewFlowFieldInputField(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)createConnectedType("FlowFieldInputField", id,
                FlowFieldInputFieldContentNodeBuilder.class, "inputFields");
    }

    public FlowColumnInputFieldContentNodeBuilder addInputFieldsEdgeToNewFlowColumnInputField(String id) {
        return (FlowColumnInputFieldContentNodeBuilder)createConnectedType("FlowColumnInputField", id,
                FlowColumnInputFieldContentNodeBuilder.class, "inputFields");
    }

    /**
     * As with inputFields, the cast to ContentNodeBuilder is what lets the output-field type reach
     * addEdge.
     */
    public FlowContentNodeBuilder addOutputFieldsEdge(FlowOutputFieldContentNodeBuilder flowNode) {
        return (FlowContentNodeBuilder)addEdge("outputFields", (ContentNodeBuilder)flowNode);
    }

    public FlowColumnOutputFieldContentNodeBuilder addOutputFieldsEdgeToNewFlowColumnOutputField(String id) {
        return (FlowColumnOutputFieldContentNodeBuilder)createConnectedType("FlowColumnOutputField", id,
                FlowColumnOutputFieldContentNodeBuilder.class, "outputFields");
    }

    public FlowFieldOutputFieldContentNodeBuilder addOutputFieldsEdgeToNewFlowFieldOutputField(String id) {
        return (FlowFieldOutputFieldContentNodeBuilder)createConnectedType("FlowFieldOutputField", id,
                FlowFieldOutputFieldContentNodeBuilder.class, "outputFields");
    }

    /**
     * Each addReference variant carries its own type string, so the referenced id is paired with
     * the correct concrete output-field type.
     */
    public FlowContentNodeBuilder addExternalOutputFieldsFlowColumnOutputFieldEdge(String id) {
        return (FlowContentNodeBuilder)addReference("outputFields", "FlowColumnOutputField", id);
    }

    public FlowContentNodeBuilder addExternalOutputFieldsFlowFieldOutputFieldEdge(String id) {
        return (FlowContentNodeBuilder)addReference("outputFields", "FlowFieldOutputField", id);
    }

    /**
     * Output steps are attached under "outputSteps", either as an existing builder here or as a
     * new one created by the method below.
     */
    public FlowContentNodeBuilder addOutputStepsEdge(FlowOutputStepContentNodeBuilder flowOutputStepNode) {
        return (FlowContentNodeBuilder)addEdge("outputSteps", flowOutputStepNode);
    }

    public FlowOutputStepContentNodeBuilder addOutputStepsEdgeToNewFlowOutputStep(String id) {
        return (FlowOutputStepContentNodeBuilder)createConnectedType("FlowOutputStep", id,
                FlowOutputStepContentNodeBuilder.class, "outputSteps");
    }

    public FlowContentNodeBuilder setDescription(String description) {
        return (FlowContentNodeBuilder)setScalar("description", description);
    }

    /**
     * setScalar is called here with a boolean rather than a String, as it also is in
     * setContainsUnsupportedCustomSql.
     */
    public FlowContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning) {
        return (FlowContentNodeBuilder)setScalar("hasActiveWarning", hasActiveWarning);
    }

    public FlowContentNodeBuilder setContainsUnsupportedCustomSql(
            boolean containsUnsupportedCustomSql) {
        return (FlowContentNodeBuilder)setScalar("containsUnsupportedCustomSql",
            containsUnsupportedCustomSql);
    }

    public FlowContentNodeBuilder setLuid(String luid) {
        return (FlowContentNodeBuilder)setScalar("luid", luid);
    }

    public FlowContentNodeBuilder addTagsEdge(TagContentNodeBuilder tagNode) {
        return (FlowContentNodeBuilder)addEdge("tags", tagNode);
    }

    public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
        return (TagContentNodeBuilder)createConnectedType("Tag", id, TagContentNodeBuilder.class,
                "tags");
    }

    public FlowContentNodeBuilder addExternalTagsEdge(String id) {
        return (FlowContentNodeBuilder)addReference("tags", "Tag", id);
    }

    /**
     * "dataQualityWarning" and "dataQualityWarnings" are separate edge names that both target
     * DataQualityWarning nodes. A warning added through one edge is not seen under the other.
     */
    public FlowContentNodeBuilder addDataQualityWarningEdge(
            DataQualityWarningContentNodeBuilder dataQualityWarningNode) {
        return (FlowContentNodeBuilder)addEdge("dataQualityWarning", dataQualityWarningNode);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(
            String id) {
        return (DataQualityWarningContentNodeBuilder)createConnectedType("DataQualityWarning", id,
                DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }

    /**
     * Uses the plural edge name. Calling it several times passes one builder per call to addEdge
     * under the same name.
     */
    public FlowContentNodeBuilder addDataQualityWarningsEdge(
            DataQualityWarningContentNodeBuilder dataQualityWarningNode) {
        return (FlowContentNodeBuilder)addEdge("dataQualityWarnings", dataQualityWarningNode);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(
            String id) {
        return (DataQualityWarningContentNodeBuilder)createConnectedType("DataQualityWarning", id,
                DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }

    /**
     * Fixes the node type to "Flow". The two-argument constructor lets a caller supply another
     * type string with the same setters.
     */
    public FlowContentNodeBuilder(String id) {
        super("Flow", id);
    }

    public FlowContentNodeBuilder(String type, String id) {
        super(type, id);
    }

    /**
     * Builds from an existing ContentKey instead of a separate type and id.
     */
    public FlowContentNodeBuilder(ContentKey key) {
        super(key);
    }
}
