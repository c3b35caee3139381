/*
 * Builds a content node of type "SetField", or of any type string given to the two-argument
 * constructor, through chainable wrappers over the inherited ContentNodeBuilder calls. Scalars go
 * to setScalar under fixed keys. The "fields" and "parameters" edges can each be filled three
 * ways: addEdge links an existing builder, createConnectedType makes and joins a new child
 * builder, and addReference records a by-name link of a stated type. Methods that change this node
 * return it for chaining, while the ToNew methods return the new child. A set field may hold
 * another SetField under "fields", so nesting is built by calling on the returned child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class SetFieldContentNodeBuilder extends ContentNodeBuilder {
    public SetFieldContentNodeBuilder setName(String value) {
        // The downcast succeeds only if setScalar returns an object of this class; otherwise it
        // throws ClassCastException. The same holds for every setter and edge method below.
        return (SetFieldContentNodeBuilder) setScalar("name", value);
    }

    public SetFieldContentNodeBuilder setFullyQualifiedName(String value) {
        return (SetFieldContentNodeBuilder) setScalar("fullyQualifiedName", value);
    }

    public SetFieldContentNodeBuilder setDescription(String value) {
        return (SetFieldContentNodeBuilder) setScalar("description", value);
    }

    public SetFieldContentNodeBuilder setIsHidden(boolean value) {
        // The boolean is autoboxed before reaching setScalar.
        return (SetFieldContentNodeBuilder) setScalar("isHidden", value);
    }

    public SetFieldContentNodeBuilder setFolderName(String value) {
        return (SetFieldContentNodeBuilder) setScalar("folderName", value);
    }

    public SetFieldContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder builder) {
        // The detour through Object lets the cast compile regardless of how
        // FieldContentNodeBuilder relates to ContentNodeBuilder. A non-ContentNodeBuilder argument
        // then fails at run time with ClassCastException.
        return (SetFieldContentNodeBuilder) addEdge("fields", (ContentNodeBuilder) (Object) builder);
    }

    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
        // Returns the new BinField child, not this builder, so a chain continues on the child.
        return (BinFieldContentNodeBuilder) createConnectedType("BinField", name, BinFieldContentNodeBuilder.class, "fields");
    }

    public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String name) {
        return (CalculatedFieldContentNodeBuilder) createConnectedType("CalculatedField", name, CalculatedFieldContentNodeBuilder.class, "fields");
    }

    public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String name) {
        return (ColumnFieldContentNodeBuilder) createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
    }

    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
        return (CombinedFieldContentNodeBuilder) createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
    }

    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
        return (CombinedSetFieldContentNodeBuilder) createConnectedType("CombinedSetField", name, CombinedSetFieldContentNodeBuilder.class, "fields");
    }

    public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String name) {
        return (DatasourceFieldContentNodeBuilder) createConnectedType("DatasourceField", name, DatasourceFieldContentNodeBuilder.class, "fields");
    }

    public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String name) {
        return (GroupFieldContentNodeBuilder) createConnectedType("GroupField", name, GroupFieldContentNodeBuilder.class, "fields");
    }

    public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String name) {
        // Creates a nested SetField under this one's "fields" edge. Each level needs its own
        // returned builder to be set further.
        return (SetFieldContentNodeBuilder) createConnectedType("SetField", name, SetFieldContentNodeBuilder.class, "fields");
    }

    public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String name) {
        return (HierarchyFieldContentNodeBuilder) createConnectedType("HierarchyField", name, HierarchyFieldContentNodeBuilder.class, "fields");
    }

    public SetFieldContentNodeBuilder addExternalFieldsBinFieldEdge(String name) {
        // The edge key stays "fields" while the type string changes per method, so the method
        // called decides which node type the by-name reference points at. No child builder is
        // created, and this builder is returned.
        return (SetFieldContentNodeBuilder) addReference("fields", "BinField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsCalculatedFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "CalculatedField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsColumnFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "ColumnField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsCombinedFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "CombinedField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsCombinedSetFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "CombinedSetField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsDatasourceFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "DatasourceField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsGroupFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "GroupField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsSetFieldEdge(String name) {
        return (SetFieldContentNodeBuilder) addReference("fields", "SetField", name);
    }

    public SetFieldContentNodeBuilder addExternalFieldsHierarchyFieldEdge(String name) {
        // Nine reference methods cover the same nine field types that the ToNew methods create.
        return (SetFieldContentNodeBuilder) addReference("fields", "HierarchyField", name);
    }

    public SetFieldContentNodeBuilder addParametersEdge(ParameterContentNodeBuilder builder) {
        return (SetFieldContentNodeBuilder) addEdge("parameters", (ContentNodeBuilder) builder);
    }

    public ParameterContentNodeBuilder addParametersEdgeToNewParameter(String name) {
        // Returns the new Parameter builder joined under "parameters".
        return (ParameterContentNodeBuilder) createConnectedType("Parameter", name, ParameterContentNodeBuilder.class, "parameters");
    }

    public SetFieldContentNodeBuilder addExternalParametersEdge(String name) {
        // Records a by-name link of type "Parameter" under the same "parameters" key that
        // addParametersEdge uses.
        return (SetFieldContentNodeBuilder) addReference("parameters", "Parameter", name);
    }

    public SetFieldContentNodeBuilder(String name) {
        // Fixes the node type to the literal "SetField".
        super("SetField", name);
    }

    public SetFieldContentNodeBuilder(String type, String name) {
        // Lets a caller give a different type string while keeping all of this class's methods and
        // keys.
        super(type, name);
    }

    public SetFieldContentNodeBuilder(ContentKey key) {
        // Builds the node from an existing ContentKey and leaves its handling to the superclass
        // constructor.
        super(key);
    }
}
