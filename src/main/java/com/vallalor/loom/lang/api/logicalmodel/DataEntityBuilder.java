/*
 * Mutable counterpart of DataEntity that holds schema, rows and connection entity beside the name,
 * fields and node ids of EntityBuilder; build hands them to the DataEntity constructor.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;

import java.util.List;

public class DataEntityBuilder<T extends DataEntityBuilder> extends EntityBuilder {
  protected List<LogicalField> schema;
  protected List<List<Object>> rows;
  protected Entity connectionEntity;

  public DataEntityBuilder(
      String name,
      List<LogicalField> schema,
      List<List<Object>> rows,
      Entity connectionEntity,
      ImmutableMap<String, LogicalField> fields,
      List<String> associatedNodeIds) {
    super(name, fields, null, null, associatedNodeIds);
    this.schema = schema;
    this.rows = rows;
    this.connectionEntity = connectionEntity;
  }

  /* package */ DataEntityBuilder(DataEntity entity) {
    // Shares the entity's lists and field map rather than copying them. Row limit and sampling are
    // not read, which matches DataEntity, since it never has either.
    name = entity.getName();
    schema = entity.getSchema();
    rows = entity.getRows();
    connectionEntity = entity.getConnectionEntity();
    fields = entity.getFields();
    associatedNodeIds = entity.getAssociatedNodeIds();
  }

  public DataEntityBuilder setSchema(List<LogicalField> schema) {
    this.schema = schema;
    return this;
  }

  public DataEntityBuilder setRows(List<List<Object>> rows) {
    this.rows = rows;
    return this;
  }

  public DataEntityBuilder setConnectionEntity(Entity connectionEntity) {
    this.connectionEntity = connectionEntity;
    return this;
  }

  @Override
  public DataEntity build() {
    // Fields and node ids go through immutable; schema and rows are passed as they are.
    return new DataEntity(
        name, schema, rows, connectionEntity, immutable(fields), immutable(associatedNodeIds));
  }
}
