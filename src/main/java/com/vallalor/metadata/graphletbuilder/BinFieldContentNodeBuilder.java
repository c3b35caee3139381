/*
 * Builds a BinField node by chaining typed calls onto the generic ContentNodeBuilder base. Scalar
 * and enum setters store properties under fixed string keys. The "fields" and "parameters" edges
 * can each be filled in three ways: with an existing builder, with a newly created child builder,
 * or with a reference made from a type name and a node name. Setters and reference methods return
 * this class so calls chain, while the create-child methods return the child so the caller goes on
 * configuring it instead.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class BinFieldContentNodeBuilder extends ContentNodeBuilder {
  /**
   * The cast back to this class relies on setScalar returning an instance of this class; any other
   * runtime type makes the cast throw ClassCastException.
   */
  public BinFieldContentNodeBuilder setName(String name) {
    return (BinFieldContentNodeBuilder)setScalar("name", name);
  }

  public BinFieldContentNodeBuilder setFullyQualifiedName(String fullyQualifiedName) {
    return (BinFieldContentNodeBuilder)setScalar("fullyQualifiedName", fullyQualifiedName);
  }

  public BinFieldContentNodeBuilder setDescription(String description) {
    return (BinFieldContentNodeBuilder)setScalar("description", description);
  }

  public BinFieldContentNodeBuilder setIsHidden(boolean isHidden) {
    return (BinFieldContentNodeBuilder)setScalar("isHidden", isHidden);
  }

  public BinFieldContentNodeBuilder setFolderName(String folderName) {
    return (BinFieldContentNodeBuilder)setScalar("folderName", folderName);
  }

  /**
   * Enum values go through setEnum rather than setScalar, so the three enum-typed properties are
   * stored by a different base method than the strings and booleans.
   */
  public BinFieldContentNodeBuilder setDataCategory(FieldRoleCategoryEnum dataCategory) {
    return (BinFieldContentNodeBuilder)setEnum("dataCategory", dataCategory);
  }

  public BinFieldContentNodeBuilder setRole(FieldRoleEnum role) {
    return (BinFieldContentNodeBuilder)setEnum("role", role);
  }

  public BinFieldContentNodeBuilder setDataType(FieldDataTypeEnum dataType) {
    return (BinFieldContentNodeBuilder)setEnum("dataType", dataType);
  }

  public BinFieldContentNodeBuilder setFormula(String formula) {
    return (BinFieldContentNodeBuilder)setScalar("formula", formula);
  }

  public BinFieldContentNodeBuilder setBinSize(String binSize) {
    return (BinFieldContentNodeBuilder)setScalar("binSize", binSize);
  }

  /**
   * Casting through Object before casting to ContentNodeBuilder turns the conversion into a
   * runtime check, so a FieldContentNodeBuilder that is not also a ContentNodeBuilder fails here
   * with ClassCastException instead of at compile time.
   */
  public BinFieldContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder value) {
    return (BinFieldContentNodeBuilder)addEdge("fields", (ContentNodeBuilder)(Object)value);
  }

  /**
   * Each addFieldsEdgeToNew method passes a type string, the new node's name, the matching builder
   * class and the "fields" label, and returns the new child. For example,
   * addFieldsEdgeToNewColumnField("x") returns a ColumnFieldContentNodeBuilder, which can never be
   * this BinField builder.
   */
  public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
    return createConnectedType("BinField", name, BinFieldContentNodeBuilder.class, "fields");
  }

  public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String name) {
    return createConnectedType("CalculatedField", name, CalculatedFieldContentNodeBuilder.class, "fields");
  }

  public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String name) {
    return createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
  }

  public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
    return createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
  }

  public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
    return createConnectedType("CombinedSetField", name, CombinedSetFieldContentNodeBuilder.class, "fields");
  }

  public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String name) {
    return createConnectedType("DatasourceField", name, DatasourceFieldContentNodeBuilder.class, "fields");
  }

  public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String name) {
    return createConnectedType("GroupField", name, GroupFieldContentNodeBuilder.class, "fields");
  }

  public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String name) {
    return createConnectedType("SetField", name, SetFieldContentNodeBuilder.class, "fields");
  }

  public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String name) {
    return createConnectedType("HierarchyField", name, HierarchyFieldContentNodeBuilder.class, "fields");
  }

  /**
   * These nine methods add a reference on the same "fields" edge without a builder for the target,
   * and they differ only in the type string passed with the name.
   */
  public BinFieldContentNodeBuilder addExternalFieldsBinFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "BinField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsCalculatedFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "CalculatedField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsColumnFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "ColumnField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsCombinedFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "CombinedField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsCombinedSetFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "CombinedSetField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsDatasourceFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "DatasourceField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsGroupFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "GroupField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsSetFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "SetField", name);
  }

  public BinFieldContentNodeBuilder addExternalFieldsHierarchyFieldEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("fields", "HierarchyField", name);
  }

  /**
   * Parameters go under their own "parameters" label, apart from everything added through the
   * fields methods.
   */
  public BinFieldContentNodeBuilder addParametersEdge(ParameterContentNodeBuilder value) {
    return (BinFieldContentNodeBuilder)addEdge("parameters", value);
  }

  public ParameterContentNodeBuilder addParametersEdgeToNewParameter(String name) {
    return createConnectedType("Parameter", name, ParameterContentNodeBuilder.class, "parameters");
  }

  public BinFieldContentNodeBuilder addExternalParametersEdge(String name) {
    return (BinFieldContentNodeBuilder)addReference("parameters", "Parameter", name);
  }

  /**
   * Fixes the node type to "BinField"; the two-argument constructor lets a caller give another
   * type string while keeping these setters.
   */
  public BinFieldContentNodeBuilder(String name) {
    super("BinField", name);
  }

  public BinFieldContentNodeBuilder(String type, String name) {
    super(type, name);
  }

  /**
   * Takes the node's identity as a ContentKey rather than as separate type and name strings.
   */
  public BinFieldContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
