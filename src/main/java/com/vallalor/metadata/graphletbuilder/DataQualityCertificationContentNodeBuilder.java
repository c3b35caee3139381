/*
 * Builds a DataQualityCertification content node by chaining calls. Setters pass a fixed field
 * name and value to setScalar. The author link can point to an existing TableauUser builder, to a
 * new one that is created and returned, or to one named only by key. Each chaining method narrows
 * the base call's result back to this type.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

public class DataQualityCertificationContentNodeBuilder extends ContentNodeBuilder {

  public DataQualityCertificationContentNodeBuilder setDataQualityCertificationPermissions(Permissions permissions) {
    return (DataQualityCertificationContentNodeBuilder) setPermissions(permissions);
  }

  public DataQualityCertificationContentNodeBuilder addAuthorEdge(TableauUserContentNodeBuilder child) {
    return (DataQualityCertificationContentNodeBuilder) addEdge("author", child);
  }

  public TableauUserContentNodeBuilder addAuthorEdgeToNewTableauUser(String name) {
    // Returns the new TableauUser builder instead of this node, so later chained calls configure
    // the author.
    return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "author");
  }

  public DataQualityCertificationContentNodeBuilder addExternalAuthorEdge(String key) {
    // Links the author by key alone; addExternalAuthorEdge("u1") becomes addReference("author",
    // "TableauUser", "u1").
    return (DataQualityCertificationContentNodeBuilder) addReference("author", "TableauUser", key);
  }

  public DataQualityCertificationContentNodeBuilder setAuthorDisplayName(String authorDisplayName) {
    // The display name is a separate scalar field from the author edge; in this class, setting one
    // does not set the other.
    return (DataQualityCertificationContentNodeBuilder) setScalar("authorDisplayName", authorDisplayName);
  }

  public DataQualityCertificationContentNodeBuilder setVizportalId(String vizportalId) {
    return (DataQualityCertificationContentNodeBuilder) setScalar("vizportalId", vizportalId);
  }

  public DataQualityCertificationContentNodeBuilder setLuid(String luid) {
    return (DataQualityCertificationContentNodeBuilder) setScalar("luid", luid);
  }

  public DataQualityCertificationContentNodeBuilder setIsActive(boolean isActive) {
    return (DataQualityCertificationContentNodeBuilder) setScalar("isActive", isActive);
  }

  public DataQualityCertificationContentNodeBuilder setMessage(String message) {
    return (DataQualityCertificationContentNodeBuilder) setScalar("message", message);
  }

  public DataQualityCertificationContentNodeBuilder setCreatedAt(Instant createdAt) {
    return (DataQualityCertificationContentNodeBuilder) setScalar("createdAt", createdAt);
  }

  public DataQualityCertificationContentNodeBuilder setUpdatedAt(Instant updatedAt) {
    return (DataQualityCertificationContentNodeBuilder) setScalar("updatedAt", updatedAt);
  }

  public DataQualityCertificationContentNodeBuilder(String key) {
    // Fixes the type name to "DataQualityCertification"; the other two constructors let the caller
    // supply it.
    super("DataQualityCertification", key);
  }
    
  public DataQualityCertificationContentNodeBuilder(String type, String key) {
    super(type, key);
  }
    
  public DataQualityCertificationContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
