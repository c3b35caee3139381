/*
 * Builds a Dashboard content node through chained calls. Setters hand a fixed field name and value
 * to setScalar. The tags and sheets edges each come in three forms: attach an existing builder,
 * create and return a new connected child, or reference a node by key alone. Constructors either
 * default the type name to "Dashboard", take it explicitly, or take a ContentKey.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

public class DashboardContentNodeBuilder extends ContentNodeBuilder {

  public DashboardContentNodeBuilder setDashboardPermissions(Permissions permissions) {
    return (DashboardContentNodeBuilder) setPermissions(permissions);
  }

  public DashboardContentNodeBuilder setName(String name) {
    return (DashboardContentNodeBuilder) setScalar("name", name);
  }

  public DashboardContentNodeBuilder setDocumentViewId(String documentViewId) {
    return (DashboardContentNodeBuilder) setScalar("documentViewId", documentViewId);
  }

  public DashboardContentNodeBuilder setLuid(String luid) {
    return (DashboardContentNodeBuilder) setScalar("luid", luid);
  }

  public DashboardContentNodeBuilder setPath(String path) {
    return (DashboardContentNodeBuilder) setScalar("path", path);
  }

  public DashboardContentNodeBuilder setCreatedAt(Instant createdAt) {
    return (DashboardContentNodeBuilder) setScalar("createdAt", createdAt);
  }

  public DashboardContentNodeBuilder setUpdatedAt(Instant updatedAt) {
    return (DashboardContentNodeBuilder) setScalar("updatedAt", updatedAt);
  }

  public DashboardContentNodeBuilder setIndex(long index) {
    // Takes a long, so an int argument widens to it before it reaches setScalar.
    return (DashboardContentNodeBuilder) setScalar("index", index);
  }

  public DashboardContentNodeBuilder addTagsEdge(TagContentNodeBuilder child) {
    return (DashboardContentNodeBuilder) addEdge("tags", child);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
    // Returns the new Tag builder rather than this dashboard, so calls chained after it set up the
    // tag.
    return (TagContentNodeBuilder) createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
  }

  public DashboardContentNodeBuilder addExternalTagsEdge(String key) {
    return (DashboardContentNodeBuilder) addReference("tags", "Tag", key);
  }

  public DashboardContentNodeBuilder addSheetsEdge(SheetContentNodeBuilder child) {
    return (DashboardContentNodeBuilder) addEdge("sheets", child);
  }

  public SheetContentNodeBuilder addSheetsEdgeToNewSheet(String name) {
    return (SheetContentNodeBuilder) createConnectedType("Sheet", name, SheetContentNodeBuilder.class, "sheets");
  }

  public DashboardContentNodeBuilder addExternalSheetsEdge(String key) {
    // Links a Sheet by key only; for example, addExternalSheetsEdge("s1") calls
    // addReference("sheets", "Sheet", "s1").
    return (DashboardContentNodeBuilder) addReference("sheets", "Sheet", key);
  }

  public DashboardContentNodeBuilder(String key) {
    super("Dashboard", key);
  }
    
  public DashboardContentNodeBuilder(String type, String key) {
    // Passes the caller's type name through unchanged, so the node's type can differ from
    // "Dashboard".
    super(type, key);
  }
    
  public DashboardContentNodeBuilder(ContentKey key) {
    // Hands the ContentKey to the base constructor as given; no type name is chosen here.
    super(key);
  }
}
