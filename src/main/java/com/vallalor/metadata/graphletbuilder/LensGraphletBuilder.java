package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import java.time.Instant;

/**
 * Builds a graphlet rooted at a Lens node.
 */
public class LensGraphletBuilder extends GraphletBuilder {
  /**
   * Set the permissions for the selected node.
   */
  public LensGraphletBuilder setLensPermissions(Permissions permissions) {
    // Uses the same scalar keys and edge labels as LensContentNodeBuilder. Each method casts the
    // base result back to LensGraphletBuilder so calls can chain.
    return (LensGraphletBuilder) this.setPermissions(permissions);
  }

  /**
   * Set the name for the selected node.
   */
  public LensGraphletBuilder setName(String name) {
    return (LensGraphletBuilder) this.setScalar("name", name);
  }

  /**
   * Set the luid for the selected node.
   */
  public LensGraphletBuilder setLuid(String luid) {
    return (LensGraphletBuilder) this.setScalar("luid", luid);
  }

  /**
   * Add the specified TableauSiteContentNodeBuilder as the
   * site connection of this node.
   */
  public LensGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder nodeBuilder) {
    return (LensGraphletBuilder) this.addEdge("site", nodeBuilder);
  }

  public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String name) {
    // Returns the child site builder, not the graphlet builder. Keep a reference to this builder
    // to go on setting the lens.
    return (TableauSiteContentNodeBuilder) this.createConnectedType("TableauSite", name, TableauSiteContentNodeBuilder.class, "site");
  }

  /**
   * Add an externally-defined TableauSite site relationship to the selected node.
   */
  public LensGraphletBuilder addExternalSiteEdge(String name) {
    return (LensGraphletBuilder) this.addReference("site", "TableauSite", name);
  }

  /**
   * Set the projectVizportalUrlId for the selected node.
   */
  public LensGraphletBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
    return (LensGraphletBuilder) this.setScalar("projectVizportalUrlId", projectVizportalUrlId);
  }

  /**
   * Set the vizportalUrlId for the selected node.
   */
  public LensGraphletBuilder setVizportalUrlId(String vizportalUrlId) {
    return (LensGraphletBuilder) this.setScalar("vizportalUrlId", vizportalUrlId);
  }

  /**
   * Set the projectName for the selected node.
   */
  public LensGraphletBuilder setProjectName(String projectName) {
    return (LensGraphletBuilder) this.setScalar("projectName", projectName);
  }

  /**
   * Add the specified DatasourceContentNodeBuilder as the
   * datasource connection of this node.
   */
  public LensGraphletBuilder addDatasourceEdge(DatasourceContentNodeBuilder nodeBuilder) {
    // Any argument that is not also a ContentNodeBuilder fails this cast with ClassCastException
    // before the edge is added.
    return (LensGraphletBuilder) this.addEdge("datasource", (ContentNodeBuilder) nodeBuilder);
  }

  /**
   * Both kinds of datasource go into the one "datasource" connection. Only the type string and the
   * builder class differ between the two methods.
   */
  public PublishedDatasourceContentNodeBuilder addDatasourceEdgeToNewPublishedDatasource(String name) {
    return (PublishedDatasourceContentNodeBuilder) this.createConnectedType("PublishedDatasource", name, PublishedDatasourceContentNodeBuilder.class, "datasource");
  }
  public EmbeddedDatasourceContentNodeBuilder addDatasourceEdgeToNewEmbeddedDatasource(String name) {
    return (EmbeddedDatasourceContentNodeBuilder) this.createConnectedType("EmbeddedDatasource", name, EmbeddedDatasourceContentNodeBuilder.class, "datasource");
  }

  /**
   * Add an externally-defined PublishedDatasource datasource relationship to the selected node.
   */
  public LensGraphletBuilder addExternalDatasourcePublishedDatasourceEdge(String name) {
    // Only the type and the name are recorded, so the datasource must be defined elsewhere under
    // that type and name.
    return (LensGraphletBuilder) this.addReference("datasource", "PublishedDatasource", name);
  }
  public LensGraphletBuilder addExternalDatasourceEmbeddedDatasourceEdge(String name) {
    return (LensGraphletBuilder) this.addReference("datasource", "EmbeddedDatasource", name);
  }

  /**
   * Add the specified TableauUserContentNodeBuilder as the
   * owner connection of this node.
   */
  public LensGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder nodeBuilder) {
    return (LensGraphletBuilder) this.addEdge("owner", nodeBuilder);
  }

  public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String name) {
    return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "owner");
  }

  /**
   * Add an externally-defined TableauUser owner relationship to the selected node.
   */
  public LensGraphletBuilder addExternalOwnerEdge(String name) {
    return (LensGraphletBuilder) this.addReference("owner", "TableauUser", name);
  }

  /**
   * Set the description for the selected node.
   */
  public LensGraphletBuilder setDescription(String description) {
    return (LensGraphletBuilder) this.setScalar("description", description);
  }

  /**
   * Set the createdAt for the selected node.
   */
  public LensGraphletBuilder setCreatedAt(Instant createdAt) {
    return (LensGraphletBuilder) this.setScalar("createdAt", createdAt);
  }

  /**
   * Set the updatedAt for the selected node.
   */
  public LensGraphletBuilder setUpdatedAt(Instant updatedAt) {
    return (LensGraphletBuilder) this.setScalar("updatedAt", updatedAt);
  }


  /**
   * Creates a new LensGraphletBuilder with the specified name.
   */
  public LensGraphletBuilder(String name) {
    // This is the only constructor, so a graphlet built here always has "Lens" as its type name.
    // Unlike LensContentNodeBuilder, there is no form that takes a ContentKey or another type
    // name.
    super("Lens", name);
  }
}
