package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

/**
 * Builds Metric nodes.
 */
public class MetricContentNodeBuilder extends ContentNodeBuilder {
  /**
   * Set the permissions for the selected node.
   */
  public MetricContentNodeBuilder setMetricPermissions(Permissions permissions) {
    // Delegates to the inherited setPermissions and casts the result so the chain stays typed as
    // MetricContentNodeBuilder.
    return (MetricContentNodeBuilder) this.setPermissions(permissions);
  }

  /**
   * Set the name for the selected node.
   */
  public MetricContentNodeBuilder setName(String name) {
    return (MetricContentNodeBuilder) this.setScalar("name", name);
  }

  /**
   * Set the luid for the selected node.
   */
  public MetricContentNodeBuilder setLuid(String luid) {
    return (MetricContentNodeBuilder) this.setScalar("luid", luid);
  }

  /**
   * Add the specified TableauSiteContentNodeBuilder as the
   * site connection of this node.
   */
  public MetricContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder nodeBuilder) {
    return (MetricContentNodeBuilder) this.addEdge("site", nodeBuilder);
  }

  public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String name) {
    return (TableauSiteContentNodeBuilder) this.createConnectedType("TableauSite", name, TableauSiteContentNodeBuilder.class, "site");
  }

  /**
   * Add an externally-defined TableauSite site relationship to the selected node.
   */
  public MetricContentNodeBuilder addExternalSiteEdge(String name) {
    return (MetricContentNodeBuilder) this.addReference("site", "TableauSite", name);
  }

  /**
   * Set the projectVizportalUrlId for the selected node.
   */
  public MetricContentNodeBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
    return (MetricContentNodeBuilder) this.setScalar("projectVizportalUrlId", projectVizportalUrlId);
  }

  /**
   * Set the vizportalUrlId for the selected node.
   */
  public MetricContentNodeBuilder setVizportalUrlId(String vizportalUrlId) {
    return (MetricContentNodeBuilder) this.setScalar("vizportalUrlId", vizportalUrlId);
  }

  /**
   * Set the projectName for the selected node.
   */
  public MetricContentNodeBuilder setProjectName(String projectName) {
    return (MetricContentNodeBuilder) this.setScalar("projectName", projectName);
  }

  /**
   * Set the containerType for the selected node.
   */
  public MetricContentNodeBuilder setContainerType(String containerType) {
    // containerType and containerName are separate scalars, each written as its own key.
    return (MetricContentNodeBuilder) this.setScalar("containerType", containerType);
  }

  /**
   * Set the containerName for the selected node.
   */
  public MetricContentNodeBuilder setContainerName(String containerName) {
    return (MetricContentNodeBuilder) this.setScalar("containerName", containerName);
  }

  /**
   * Add the specified TableauUserContentNodeBuilder as the
   * owner connection of this node.
   */
  public MetricContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder nodeBuilder) {
    return (MetricContentNodeBuilder) this.addEdge("owner", nodeBuilder);
  }

  public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String name) {
    return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "owner");
  }

  /**
   * Add an externally-defined TableauUser owner relationship to the selected node.
   */
  public MetricContentNodeBuilder addExternalOwnerEdge(String name) {
    return (MetricContentNodeBuilder) this.addReference("owner", "TableauUser", name);
  }

  /**
   * Add the specified ViewContentNodeBuilder as the
   * underlyingView connection of this node.
   */
  public MetricContentNodeBuilder addUnderlyingViewEdge(ViewContentNodeBuilder nodeBuilder) {
    // Any argument that is not also a ContentNodeBuilder fails this cast with ClassCastException
    // before the edge is added.
    return (MetricContentNodeBuilder) this.addEdge("underlyingView", (ContentNodeBuilder) nodeBuilder);
  }

  /**
   * underlyingView takes a Sheet or a Dashboard. Each call returns the new child's builder, so
   * calls chained after it apply to the view, not the metric.
   */
  public SheetContentNodeBuilder addUnderlyingViewEdgeToNewSheet(String name) {
    return (SheetContentNodeBuilder) this.createConnectedType("Sheet", name, SheetContentNodeBuilder.class, "underlyingView");
  }
  public DashboardContentNodeBuilder addUnderlyingViewEdgeToNewDashboard(String name) {
    return (DashboardContentNodeBuilder) this.createConnectedType("Dashboard", name, DashboardContentNodeBuilder.class, "underlyingView");
  }

  /**
   * Add an externally-defined Sheet underlyingView relationship to the selected node.
   */
  public MetricContentNodeBuilder addExternalUnderlyingViewSheetEdge(String name) {
    // Records only the type and the name. The Sheet or Dashboard must be defined elsewhere under
    // that exact type and name.
    return (MetricContentNodeBuilder) this.addReference("underlyingView", "Sheet", name);
  }
  public MetricContentNodeBuilder addExternalUnderlyingViewDashboardEdge(String name) {
    return (MetricContentNodeBuilder) this.addReference("underlyingView", "Dashboard", name);
  }

  /**
   * Set the description for the selected node.
   */
  public MetricContentNodeBuilder setDescription(String description) {
    return (MetricContentNodeBuilder) this.setScalar("description", description);
  }

  /**
   * Set the createdAt for the selected node.
   */
  public MetricContentNodeBuilder setCreatedAt(Instant createdAt) {
    return (MetricContentNodeBuilder) this.setScalar("createdAt", createdAt);
  }

  /**
   * Set the updatedAt for the selected node.
   */
  public MetricContentNodeBuilder setUpdatedAt(Instant updatedAt) {
    return (MetricContentNodeBuilder) this.setScalar("updatedAt", updatedAt);
  }

  /**
   * Add the specified TagContentNodeBuilder as the
   * tags connection of this node.
   */
  public MetricContentNodeBuilder addTagsEdge(TagContentNodeBuilder nodeBuilder) {
    // The "tags" label is shared with addTagsEdgeToNewTag and addExternalTagsEdge, so tags added
    // in any of the three ways land in the same connection.
    return (MetricContentNodeBuilder) this.addEdge("tags", nodeBuilder);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
    // Returns the new Tag builder, not this one.
    return (TagContentNodeBuilder) this.createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
  }

  /**
   * Add an externally-defined Tag tags relationship to the selected node.
   */
  public MetricContentNodeBuilder addExternalTagsEdge(String name) {
    return (MetricContentNodeBuilder) this.addReference("tags", "Tag", name);
  }


  /**
   * Creates a new MetricContentNodeBuilder with the specified name.
   */
  public MetricContentNodeBuilder(String name) {
    // Fixes the type name to "Metric".
    super("Metric", name);
  }

  /**
   * Lets a caller give another type name while keeping this class's setters and edge labels.
   */
  public MetricContentNodeBuilder(String typeName, String name) {
    super(typeName, name);
  }

  /**
   * Builds from an existing ContentKey instead of a type name and a name.
   */
  public MetricContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
