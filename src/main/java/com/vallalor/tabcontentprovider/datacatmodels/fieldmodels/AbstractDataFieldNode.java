/*
 * Adds category, role and data type to a field node, parsing each from a string into its enum
 * once, at construction.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

public abstract class AbstractDataFieldNode extends AbstractFieldNode {
  public final FieldDataCategory dataCategory;
  public final FieldRole role;
  public final FieldDataType dataType;

  AbstractDataFieldNode(String id,
                        String name,
                        String fullyQualifiedName,
                        String description,
                        boolean isHidden,
                        String folderName,
                        String fieldType,
                        String role,
                        String dataType) {
    super(id, name, fullyQualifiedName, description, isHidden, folderName);
    // The fieldType argument fills dataCategory, matching the fieldDataCategory builder setter
    // rather than a field of its own name.
    this.dataCategory = FieldDataCategory.fromString(fieldType);
    this.role = FieldRole.fromString(role);
    this.dataType = FieldDataType.fromString(dataType);
  }

  interface IDataFieldBuilder<T extends AbstractDataFieldNode.IDataFieldBuilder<T>> extends AbstractFieldNode.IFieldBuilder<T> {
    T fieldDataCategory(String value);
    T fieldRole(String value);
    T fieldDataType(String value);
  }
}
