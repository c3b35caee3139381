/*
 * Adds three things to a DataEntity: the join columns, the join type name and a flag for a
 * collation cast in the join clause. Jackson builds it from these properties.
 * builder(connectionEntity) starts an empty JoinedDataEntityBuilder with only the connection
 * entity set. toBuilder copies an existing entity back into a builder, whose build() returns a new
 * entity, so an edit always produces a new object.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;

/**
 * Rows given as data (schema and rows), joined to the connection entity on the join columns. The
 * join type is the AQL name ("inner", "left", ...).
 */
public class JoinedDataEntity extends DataEntity {
  /**
   * Kept as the list that was passed in, not a copy.
   */
  @JsonProperty("joinColumns")
  private final List<JoinColumnEntry> joinColumns;
  @JsonProperty("joinType")
  private final String joinType;
  @JsonProperty("addCollationCastToJoinClause")
  private final boolean addCollationCastToJoinClause;

  @JsonCreator
  public JoinedDataEntity(
      @JsonProperty("name") String name,
      @JsonProperty("schema") List<LogicalField> schema,
      @JsonProperty("rows") List<List<Object>> rows,
      @JsonProperty("connectionEntity") Entity connectionEntity,
      @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
      @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds,
      @JsonProperty("joinColumns") List<JoinColumnEntry> joinColumns,
      @JsonProperty("joinType") String joinType,
      @JsonProperty("addCollationCastToJoinClause") boolean addCollationCastToJoinClause) {
    // The name, schema, rows, connection entity, fields and node ids are handed to DataEntity.
    // Only the three join settings are kept here.
    super(name, schema, rows, connectionEntity, fields, associatedNodeIds);
    this.joinColumns = joinColumns;
    this.joinType = joinType;
    this.addCollationCastToJoinClause = addCollationCastToJoinClause;
  }

  /** A builder joining data to the given connection entity. */
  public static JoinedDataEntityBuilder builder(Entity connectionEntity) {
    // The no-argument builder supplies an empty schema, rows and node-id list, an empty
    // join-column list, and a null name and join type. Only the connection entity is set
    // afterwards.
    JoinedDataEntityBuilder builder = new JoinedDataEntityBuilder();
    builder.setConnectionEntity(connectionEntity);
    return builder;
  }

  public List<JoinColumnEntry> getJoinColumns() {
    return joinColumns;
  }

  public String getJoinType() {
    return joinType;
  }

  public boolean getAddCollationCastToJoinClause() {
    return addCollationCastToJoinClause;
  }

  /**
   * Returns the joined builder rather than a plain data builder, so the join columns, join type
   * and collation flag survive an edit-and-rebuild.
   */
  @Override
  public JoinedDataEntityBuilder toBuilder() {
    return new JoinedDataEntityBuilder(this);
  }
}
