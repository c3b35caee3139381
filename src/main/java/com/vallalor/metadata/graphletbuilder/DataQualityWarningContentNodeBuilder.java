/*
 * Builds a DataQualityWarning content node with the same chaining shape as the certification
 * builder. It adds the isSevere and warningType fields. Setters pass a fixed field name to
 * setScalar. The author edge can attach an existing TableauUser builder, create and return a new
 * one, or reference one by key. Constructors fix the type name to "DataQualityWarning", accept
 * one, or take a ContentKey.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

public class DataQualityWarningContentNodeBuilder extends ContentNodeBuilder {

  public DataQualityWarningContentNodeBuilder setDataQualityWarningPermissions(Permissions permissions) {
    return (DataQualityWarningContentNodeBuilder) setPermissions(permissions);
  }

  public DataQualityWarningContentNodeBuilder addAuthorEdge(TableauUserContentNodeBuilder child) {
    return (DataQualityWarningContentNodeBuilder) addEdge("author", child);
  }

  public TableauUserContentNodeBuilder addAuthorEdgeToNewTableauUser(String name) {
    // Returns the newly created TableauUser builder, not this warning, so calls chained after it
    // configure the author.
    return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "author");
  }

  public DataQualityWarningContentNodeBuilder addExternalAuthorEdge(String key) {
    // addExternalAuthorEdge("u7") calls addReference("author", "TableauUser", "u7"), so no author
    // builder is needed.
    return (DataQualityWarningContentNodeBuilder) addReference("author", "TableauUser", key);
  }

  public DataQualityWarningContentNodeBuilder setAuthorDisplayName(String authorDisplayName) {
    return (DataQualityWarningContentNodeBuilder) setScalar("authorDisplayName", authorDisplayName);
  }

  public DataQualityWarningContentNodeBuilder setVizportalId(String vizportalId) {
    return (DataQualityWarningContentNodeBuilder) setScalar("vizportalId", vizportalId);
  }

  public DataQualityWarningContentNodeBuilder setLuid(String luid) {
    return (DataQualityWarningContentNodeBuilder) setScalar("luid", luid);
  }

  public DataQualityWarningContentNodeBuilder setIsActive(boolean isActive) {
    return (DataQualityWarningContentNodeBuilder) setScalar("isActive", isActive);
  }

  public DataQualityWarningContentNodeBuilder setIsSevere(boolean isSevere) {
    // isSevere and isActive are independent scalar fields; this builder does not check any rule
    // linking them.
    return (DataQualityWarningContentNodeBuilder) setScalar("isSevere", isSevere);
  }

  public DataQualityWarningContentNodeBuilder setWarningType(String warningType) {
    // The warning type is passed as a free String; this class does not check it against any set of
    // allowed values.
    return (DataQualityWarningContentNodeBuilder) setScalar("warningType", warningType);
  }

  public DataQualityWarningContentNodeBuilder setMessage(String message) {
    return (DataQualityWarningContentNodeBuilder) setScalar("message", message);
  }

  public DataQualityWarningContentNodeBuilder setCreatedAt(Instant createdAt) {
    return (DataQualityWarningContentNodeBuilder) setScalar("createdAt", createdAt);
  }

  public DataQualityWarningContentNodeBuilder setUpdatedAt(Instant updatedAt) {
    return (DataQualityWarningContentNodeBuilder) setScalar("updatedAt", updatedAt);
  }

  public DataQualityWarningContentNodeBuilder(String key) {
    super("DataQualityWarning", key);
  }
    
  public DataQualityWarningContentNodeBuilder(String type, String key) {
    // Passes any type name through, so the node's type is not forced to "DataQualityWarning".
    super(type, key);
  }
    
  public DataQualityWarningContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
