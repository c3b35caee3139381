/*
 * Builds a graphlet for one Metric node: the constructor fixes the node type to "Metric" and takes
 * a name, and fluent methods then pass fixed string keys to the base builder. Scalar setters store
 * values under property keys, and edge methods link other node builders under edge labels. The
 * ToNew methods create and link a neighbor builder in one call, and the External methods link by
 * type name and node name alone. Every method except the ToNew ones casts the base result back to
 * MetricGraphletBuilder so calls can be chained.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import java.time.Instant;

public class MetricGraphletBuilder extends GraphletBuilder {
    /**
     * Goes through the base setPermissions rather than setScalar, so unlike the setters below it
     * names no property key.
     */
    public MetricGraphletBuilder setMetricPermissions(Permissions metricPermissions) {
        return (MetricGraphletBuilder)this.setPermissions(metricPermissions);
    }

    /**
     * The quoted string is the property key, so renaming this method leaves the key unchanged,
     * while editing the string changes the key that is written.
     */
    public MetricGraphletBuilder setName(String name) {
        return (MetricGraphletBuilder)this.setScalar("name", name);
    }

    public MetricGraphletBuilder setLuid(String luid) {
        return (MetricGraphletBuilder)this.setScalar("luid", luid);
    }

    /**
     * Uses the same "site" label as addSiteEdgeToNewTableauSite, so linking an existing builder
     * and creating a new one give the same kind of edge.
     */
    public MetricGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder neighborBuilder) {
        return (MetricGraphletBuilder)this.addEdge("site", (ContentNodeBuilder)neighborBuilder);
    }

    /**
     * Returns the new TableauSite builder, not this one, so a chain continues on the site; keep a
     * reference to the metric builder to go on setting its values.
     */
    public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String name) {
        return (TableauSiteContentNodeBuilder)this.createConnectedType("TableauSite", name, TableauSiteContentNodeBuilder.class, "site");
    }

    /**
     * Links by type name "TableauSite" and node name instead of a builder object, for a site whose
     * builder is not held by the caller.
     */
    public MetricGraphletBuilder addExternalSiteEdge(String name) {
        return (MetricGraphletBuilder)this.addReference("site", "TableauSite", name);
    }

    public MetricGraphletBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
        return (MetricGraphletBuilder)this.setScalar("projectVizportalUrlId", projectVizportalUrlId);
    }

    public MetricGraphletBuilder setVizportalUrlId(String vizportalUrlId) {
        return (MetricGraphletBuilder)this.setScalar("vizportalUrlId", vizportalUrlId);
    }

    public MetricGraphletBuilder setProjectName(String projectName) {
        return (MetricGraphletBuilder)this.setScalar("projectName", projectName);
    }

    public MetricGraphletBuilder setContainerType(String containerType) {
        return (MetricGraphletBuilder)this.setScalar("containerType", containerType);
    }

    public MetricGraphletBuilder setContainerName(String containerName) {
        return (MetricGraphletBuilder)this.setScalar("containerName", containerName);
    }

    public MetricGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder neighborBuilder) {
        return (MetricGraphletBuilder)this.addEdge("owner", (ContentNodeBuilder)neighborBuilder);
    }

    public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String name) {
        return (TableauUserContentNodeBuilder)this.createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "owner");
    }

    public MetricGraphletBuilder addExternalOwnerEdge(String name) {
        return (MetricGraphletBuilder)this.addReference("owner", "TableauUser", name);
    }

    /**
     * The cast detours through Object, so it compiles however ViewContentNodeBuilder relates to
     * ContentNodeBuilder; at runtime an argument that is not a ContentNodeBuilder throws
     * ClassCastException.
     */
    public MetricGraphletBuilder addUnderlyingViewEdge(ViewContentNodeBuilder neighborBuilder) {
        return (MetricGraphletBuilder)this.addEdge("underlyingView", (ContentNodeBuilder)(Object)neighborBuilder);
    }

    /**
     * Sheet and Dashboard both go on the "underlyingView" label, so the label alone does not tell
     * which node type the edge reaches; the first argument names the type.
     */
    public SheetContentNodeBuilder addUnderlyingViewEdgeToNewSheet(String name) {
        return (SheetContentNodeBuilder)this.createConnectedType("Sheet", name, SheetContentNodeBuilder.class, "underlyingView");
    }

    public DashboardContentNodeBuilder addUnderlyingViewEdgeToNewDashboard(String name) {
        return (DashboardContentNodeBuilder)this.createConnectedType("Dashboard", name, DashboardContentNodeBuilder.class, "underlyingView");
    }

    /**
     * Sheet and Dashboard each need their own External variant because addReference is given the
     * target type name as well as the node name.
     */
    public MetricGraphletBuilder addExternalUnderlyingViewSheetEdge(String name) {
        return (MetricGraphletBuilder)this.addReference("underlyingView", "Sheet", name);
    }

    public MetricGraphletBuilder addExternalUnderlyingViewDashboardEdge(String name) {
        return (MetricGraphletBuilder)this.addReference("underlyingView", "Dashboard", name);
    }

    public MetricGraphletBuilder setDescription(String description) {
        return (MetricGraphletBuilder)this.setScalar("description", description);
    }

    /**
     * Passes the Instant object unchanged; any conversion to a stored form happens inside
     * setScalar.
     */
    public MetricGraphletBuilder setCreatedAt(Instant createdAt) {
        return (MetricGraphletBuilder)this.setScalar("createdAt", createdAt);
    }

    public MetricGraphletBuilder setUpdatedAt(Instant updatedAt) {
        return (MetricGraphletBuilder)this.setScalar("updatedAt", updatedAt);
    }

    public MetricGraphletBuilder addTagsEdge(TagContentNodeBuilder neighborBuilder) {
        return (MetricGraphletBuilder)this.addEdge("tags", (ContentNodeBuilder)neighborBuilder);
    }

    public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
        return (TagContentNodeBuilder)this.createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
    }

    public MetricGraphletBuilder addExternalTagsEdge(String name) {
        return (MetricGraphletBuilder)this.addReference("tags", "Tag", name);
    }

    /**
     * Fixes the node type to "Metric"; unlike the content node builders, this class has no
     * constructor taking another type name or a ContentKey.
     */
    public MetricGraphletBuilder(String name) {
        super("Metric", name);
    }
}
