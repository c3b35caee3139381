package com.vallalor.loom.lang.api.logicalmodel;

import java.util.List;

/**
 * Column changes that a step makes to its input model. Each returns a new model whose entity is
 * a calculated entity with the change, marked as made by the step's node.
 */
public final class LogicalModelTransforms {

  private LogicalModelTransforms() {
  }

  /** Adds (or replaces) a column, in the input's calculated layer where it has one. */
  public static LogicalModel addColumn(LogicalModel model, String columnName, LogicalField field,
      String nodeId) {
    return addColumn(model, columnName, field, nodeId, false);
  }

  /**
   * Adds (or replaces) a column. With ensureNewEntity the column goes into a new calculated layer
   * over the input entity, so that it is computed after everything the input entity does.
   */
  public static LogicalModel addColumn(LogicalModel model, String columnName, LogicalField field,
      String nodeId, boolean ensureNewEntity) {
    CalculatedEntityBuilder builder = ensureNewEntity
        ? CalculatedEntityHelpers.toIsolatedCalculatedEntityBuilder(model.getEntity())
        : CalculatedEntityHelpers.toCalculatedEntityBuilder(model.getEntity());
    builder.addField(columnName, field);
    builder.addAssociatedNodeId(nodeId);
    return new LogicalModel(builder.build());
  }

  /** Removes the columns; names that are not columns of the model are skipped. */
  public static LogicalModel removeColumns(LogicalModel model, List<String> columnNames,
      String nodeId) {
    CalculatedEntityBuilder builder =
        CalculatedEntityHelpers.toCalculatedEntityBuilder(model.getEntity());
    for (String columnName : columnNames) {
      builder.removeField(columnName);
    }
    builder.addAssociatedNodeId(nodeId);
    return new LogicalModel(builder.build());
  }

  /** Replaces the column by the renamed field, under the field's name. */
  public static LogicalModel renameColumn(LogicalModel model, String columnName,
      LogicalField renamedField, String nodeId) {
    CalculatedEntityBuilder builder =
        CalculatedEntityHelpers.toCalculatedEntityBuilder(model.getEntity());
    builder.removeField(columnName);
    builder.addField(renamedField.getName(), renamedField);
    builder.addAssociatedNodeId(nodeId);
    return new LogicalModel(builder.build());
  }
}
