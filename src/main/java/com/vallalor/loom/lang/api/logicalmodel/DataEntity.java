/*
 * Represents an entity whose schema and rows are held inline, with an optional connection entity.
 * When no field map is given, the field map is derived from the schema. It always passes a null
 * row limit and null sampling to Entity, and toBuilder copies it into a DataEntityBuilder.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataEntity extends Entity {
  @JsonProperty("schema")
  protected final List<LogicalField> schema;

  @JsonProperty("rows")
  protected final List<List<Object>> rows;

  @JsonProperty("connectionEntity")
  private final Entity connectionEntity;

  /**
   * Keys each field by name in a HashMap, so order is lost and a later field with a repeated name
   * replaces the earlier one. For fields a, b and a second a, the result is {a: second a, b}.
   */
  public static Map<String, LogicalField> convertLogicalFieldListToMap(
      List<LogicalField> fieldList) {
    Map<String, LogicalField> retVal = new HashMap<String, LogicalField>();
    for (LogicalField fld : fieldList) {
      retVal.put(fld.getName(), fld);
    }
    return retVal;
  }

  public List<LogicalField> getSchema() {
    return schema;
  }

  public List<List<Object>> getRows() {
    return rows;
  }

  public Entity getConnectionEntity() {
    return connectionEntity;
  }

  public DataEntity(
      @JsonProperty("name") String name,
      @JsonProperty("schema") List<LogicalField> schema,
      @JsonProperty("rows") List<List<Object>> rows,
      @JsonProperty("connectionEntity") Entity connectionEntity,
      @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
      @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
    // The schema is read only when fields is null, and in that case it must not be null.
    super(
        name,
        fields != null
            ? fields
            : EntityBuilder.immutable(DataEntity.convertLogicalFieldListToMap(schema)),
        null,
        null,
        associatedNodeIds);
    this.schema = schema;
    this.rows = rows;
    this.connectionEntity = connectionEntity;
  }

  @Override
  public DataEntityBuilder toBuilder() {
    return new DataEntityBuilder(this);
  }
}
