package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * Builds HierarchyField nodes. A hierarchy field groups other fields
 * through its fields connection.
 */
public class HierarchyFieldContentNodeBuilder extends ContentNodeBuilder {

  /**
   * Set the name for the selected node.
   */
  public HierarchyFieldContentNodeBuilder setName(String name) {
    // Each setter passes its key to setScalar and casts the result back to this class so calls can
    // chain. The cast holds only while setScalar returns this same builder.
    return (HierarchyFieldContentNodeBuilder) this.setScalar("name", name);
  }

  /**
   * Set the fullyQualifiedName for the selected node.
   */
  public HierarchyFieldContentNodeBuilder setFullyQualifiedName(String fullyQualifiedName) {
    return (HierarchyFieldContentNodeBuilder) this.setScalar("fullyQualifiedName", fullyQualifiedName);
  }

  /**
   * Set the description for the selected node.
   */
  public HierarchyFieldContentNodeBuilder setDescription(String description) {
    return (HierarchyFieldContentNodeBuilder) this.setScalar("description", description);
  }

  /**
   * Set the isHidden for the selected node.
   */
  public HierarchyFieldContentNodeBuilder setIsHidden(boolean isHidden) {
    return (HierarchyFieldContentNodeBuilder) this.setScalar("isHidden", isHidden);
  }

  /**
   * Set the folderName for the selected node.
   */
  public HierarchyFieldContentNodeBuilder setFolderName(String folderName) {
    return (HierarchyFieldContentNodeBuilder) this.setScalar("folderName", folderName);
  }

  /**
   * Add the specified FieldContentNodeBuilder as the
   * fields connection of this node.
   */
  public HierarchyFieldContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder nodeBuilder) {
    // The explicit cast makes any argument that is not also a ContentNodeBuilder fail with
    // ClassCastException before the edge is added. A null argument passes the cast.
    return (HierarchyFieldContentNodeBuilder) this.addEdge("fields", (ContentNodeBuilder) nodeBuilder);
  }

  /**
   * Returns the new child builder, not this one, so calls chained after it set values on the
   * BinField. The type string and the class must name the same type. The "fields" label must match
   * the one addFieldsEdge uses so all members land in one connection.
   */
  public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
    return (BinFieldContentNodeBuilder) this.createConnectedType("BinField", name, BinFieldContentNodeBuilder.class, "fields");
  }

  public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String name) {
    return (CalculatedFieldContentNodeBuilder) this.createConnectedType("CalculatedField", name, CalculatedFieldContentNodeBuilder.class, "fields");
  }

  public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String name) {
    return (ColumnFieldContentNodeBuilder) this.createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
  }

  public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
    return (CombinedFieldContentNodeBuilder) this.createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
  }

  public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
    return (CombinedSetFieldContentNodeBuilder) this.createConnectedType("CombinedSetField", name, CombinedSetFieldContentNodeBuilder.class, "fields");
  }

  public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String name) {
    return (DatasourceFieldContentNodeBuilder) this.createConnectedType("DatasourceField", name, DatasourceFieldContentNodeBuilder.class, "fields");
  }

  public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String name) {
    return (GroupFieldContentNodeBuilder) this.createConnectedType("GroupField", name, GroupFieldContentNodeBuilder.class, "fields");
  }

  public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String name) {
    return (SetFieldContentNodeBuilder) this.createConnectedType("SetField", name, SetFieldContentNodeBuilder.class, "fields");
  }

  /**
   * A hierarchy may hold another hierarchy among its fields. The returned builder is the inner
   * hierarchy, not this one.
   */
  public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String name) {
    return (HierarchyFieldContentNodeBuilder) this.createConnectedType("HierarchyField", name, HierarchyFieldContentNodeBuilder.class, "fields");
  }

  /**
   * Add an externally-defined BinField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsBinFieldEdge(String name) {
    // Adds the edge by type and name only and creates no builder, so the BinField must be defined
    // elsewhere under this exact name.
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "BinField", name);
  }

  /**
   * Add an externally-defined CalculatedField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsCalculatedFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "CalculatedField", name);
  }

  /**
   * Add an externally-defined ColumnField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsColumnFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "ColumnField", name);
  }

  /**
   * Add an externally-defined CombinedField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsCombinedFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "CombinedField", name);
  }

  /**
   * Add an externally-defined CombinedSetField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsCombinedSetFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "CombinedSetField", name);
  }

  /**
   * Add an externally-defined DatasourceField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsDatasourceFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "DatasourceField", name);
  }

  /**
   * Add an externally-defined GroupField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsGroupFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "GroupField", name);
  }

  /**
   * Add an externally-defined SetField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsSetFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "SetField", name);
  }

  /**
   * Add an externally-defined HierarchyField fields relationship to the selected node.
   */
  public HierarchyFieldContentNodeBuilder addExternalFieldsHierarchyFieldEdge(String name) {
    return (HierarchyFieldContentNodeBuilder) this.addReference("fields", "HierarchyField", name);
  }


  /**
   * Creates a new HierarchyFieldContentNodeBuilder with the specified name.
   */
  public HierarchyFieldContentNodeBuilder(String name) {
    // Fixes the type name to "HierarchyField", the same string addFieldsEdgeToNewHierarchyField
    // passes to createConnectedType for this class.
    super("HierarchyField", name);
  }

  /**
   * Lets a caller give a type name other than "HierarchyField" while keeping this class's setters,
   * which write the same keys whatever the name.
   */
  public HierarchyFieldContentNodeBuilder(String typeName, String name) {
    super(typeName, name);
  }

  /**
   * Builds from an existing ContentKey instead of a type name and a name.
   */
  public HierarchyFieldContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
