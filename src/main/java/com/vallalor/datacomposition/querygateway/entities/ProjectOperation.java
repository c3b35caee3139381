/*
 * A projection step that wraps one input operation and a table of column renames. Instances come
 * only from the Builder, which collects renames and requires an input operation before build
 * succeeds. The connection-and-relations list is delegated straight to the input, so the
 * projection adds no entries of its own, and renameColumn maps a column name through the rename
 * table.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;

public class ProjectOperation implements Operation {
  private final Operation inputOperation;
  private final Map<String, String> columnRenames;

  private ProjectOperation(Builder builder) {
    this.inputOperation = builder.inputOperation;
    this.columnRenames = builder.columnRenames;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public Operation getInputOperation() {
    return inputOperation;
  }

  public Map<String, String> getColumnRenames() {
    return columnRenames;
  }

  /**
   * Unmapped names pass through, e.g. with renames {a: b}, renameColumn("a") returns "b" and
   * renameColumn("c") returns "c".
   */
  public String renameColumn(String columnToRename) {
    if (columnRenames.containsKey(columnToRename)) {
      return columnRenames.get(columnToRename);
    }

    return columnToRename;
  }

  @Override
  public List<ConnectionAndRelations> getConnectionAndRelations() {
    return inputOperation.getConnectionAndRelations();
  }

  public static final class Builder {
    private Operation inputOperation;
    private Map<String, String> columnRenames = new HashMap<>();

    private Builder() {
    }

    public Builder setInputOperation(Operation inputOperation) {
      this.inputOperation = inputOperation;
      return this;
    }

    /**
     * Renaming the same column twice keeps the later target, since HashMap.put overwrites the
     * earlier entry.
     */
    public Builder addColumnRename(String columnName, String as) {
      columnRenames.put(columnName, as);
      return this;
    }

    public ProjectOperation build() {
      validate();
      return new ProjectOperation(this);
    }

    private void validate() {
      // Throws IllegalArgumentException when no input operation was set; an empty rename table is
      // allowed.
      Validate.notNull(inputOperation);
    }
  }
}
