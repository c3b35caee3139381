package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

/**
 * Builds Lens nodes.
 */
public class LensContentNodeBuilder extends ContentNodeBuilder {
  /**
   * Set the permissions for the selected node.
   */
  public LensContentNodeBuilder setLensPermissions(Permissions permissions) {
    // Delegates to the inherited setPermissions and casts the result so the chain stays typed as
    // LensContentNodeBuilder.
    return (LensContentNodeBuilder) this.setPermissions(permissions);
  }

  /**
   * Set the name for the selected node.
   */
  public LensContentNodeBuilder setName(String name) {
    return (LensContentNodeBuilder) this.setScalar("name", name);
  }

  /**
   * Set the luid for the selected node.
   */
  public LensContentNodeBuilder setLuid(String luid) {
    return (LensContentNodeBuilder) this.setScalar("luid", luid);
  }

  /**
   * Add the specified TableauSiteContentNodeBuilder as the
   * site connection of this node.
   */
  public LensContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder nodeBuilder) {
    return (LensContentNodeBuilder) this.addEdge("site", nodeBuilder);
  }

  public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String name) {
    // Returns the new TableauSite builder, so calls chained after this set values on the site, not
    // on the lens.
    return (TableauSiteContentNodeBuilder) this.createConnectedType("TableauSite", name, TableauSiteContentNodeBuilder.class, "site");
  }

  /**
   * Add an externally-defined TableauSite site relationship to the selected node.
   */
  public LensContentNodeBuilder addExternalSiteEdge(String name) {
    return (LensContentNodeBuilder) this.addReference("site", "TableauSite", name);
  }

  /**
   * Set the projectVizportalUrlId for the selected node.
   */
  public LensContentNodeBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
    return (LensContentNodeBuilder) this.setScalar("projectVizportalUrlId", projectVizportalUrlId);
  }

  /**
   * Set the vizportalUrlId for the selected node.
   */
  public LensContentNodeBuilder setVizportalUrlId(String vizportalUrlId) {
    return (LensContentNodeBuilder) this.setScalar("vizportalUrlId", vizportalUrlId);
  }

  /**
   * Set the projectName for the selected node.
   */
  public LensContentNodeBuilder setProjectName(String projectName) {
    return (LensContentNodeBuilder) this.setScalar("projectName", projectName);
  }

  /**
   * Add the specified DatasourceContentNodeBuilder as the
   * datasource connection of this node.
   */
  public LensContentNodeBuilder addDatasourceEdge(DatasourceContentNodeBuilder nodeBuilder) {
    // Any argument that is not also a ContentNodeBuilder fails this cast with ClassCastException
    // before the edge is added.
    return (LensContentNodeBuilder) this.addEdge("datasource", (ContentNodeBuilder) nodeBuilder);
  }

  /**
   * The datasource connection takes either a published or an embedded datasource. Each of these
   * calls creates a child of that type and returns the child's builder.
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
  public LensContentNodeBuilder addExternalDatasourcePublishedDatasourceEdge(String name) {
    // The edge carries only the type and the name, so the datasource itself must be defined
    // elsewhere under that type and name.
    return (LensContentNodeBuilder) this.addReference("datasource", "PublishedDatasource", name);
  }
  public LensContentNodeBuilder addExternalDatasourceEmbeddedDatasourceEdge(String name) {
    return (LensContentNodeBuilder) this.addReference("datasource", "EmbeddedDatasource", name);
  }

  /**
   * Add the specified TableauUserContentNodeBuilder as the
   * owner connection of this node.
   */
  public LensContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder nodeBuilder) {
    return (LensContentNodeBuilder) this.addEdge("owner", nodeBuilder);
  }

  public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String name) {
    // Returns the owner's builder rather than this one, so keep a reference to the lens builder to
    // go on setting it.
    return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "owner");
  }

  /**
   * Add an externally-defined TableauUser owner relationship to the selected node.
   */
  public LensContentNodeBuilder addExternalOwnerEdge(String name) {
    return (LensContentNodeBuilder) this.addReference("owner", "TableauUser", name);
  }

  /**
   * Set the description for the selected node.
   */
  public LensContentNodeBuilder setDescription(String description) {
    return (LensContentNodeBuilder) this.setScalar("description", description);
  }

  /**
   * Set the createdAt for the selected node.
   */
  public LensContentNodeBuilder setCreatedAt(Instant createdAt) {
    return (LensContentNodeBuilder) this.setScalar("createdAt", createdAt);
  }

  /**
   * Set the updatedAt for the selected node.
   */
  public LensContentNodeBuilder setUpdatedAt(Instant updatedAt) {
    return (LensContentNodeBuilder) this.setScalar("updatedAt", updatedAt);
  }


  /**
   * Creates a new LensContentNodeBuilder with the specified name.
   */
  public LensContentNodeBuilder(String name) {
    // Fixes the type name to "Lens", the same string LensGraphletBuilder passes to its own base
    // constructor.
    super("Lens", name);
  }

  public LensContentNodeBuilder(String typeName, String name) {
    super(typeName, name);
  }

  public LensContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
