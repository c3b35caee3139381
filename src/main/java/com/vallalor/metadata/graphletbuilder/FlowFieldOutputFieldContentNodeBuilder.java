/*
 * Builds one FlowFieldOutputField content node through chained calls: scalar setters record the
 * name and fieldId properties, and edge methods connect the node along two edge names, "field" and
 * "parentFields". Each edge can be filled three ways: pass an existing builder to addEdge, have
 * createConnectedType make and attach a new builder of a named type under a caller-chosen key, or
 * call addReference, which records only a target type name and key. Setters, addEdge and
 * addReference calls return this class, so a chain stays on the same node. The ToNew methods
 * return the child builder, so calls after them go to the child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class FlowFieldOutputFieldContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * The one-argument form fixes the node type to "FlowFieldOutputField". The flow and
     * output-step builders pass this same type string to createConnectedType together with this
     * class.
     */
    public FlowFieldOutputFieldContentNodeBuilder(String name)
    {
        super("FlowFieldOutputField", name);
    }
    /**
     * Takes the node type from the caller instead of the default. The setters and edge methods
     * below use the same property and edge names whatever type is given.
     */
    public FlowFieldOutputFieldContentNodeBuilder(String type, String name)
    {
        super(type, name);
    }
    /**
     * Builds the node from an existing ContentKey rather than from a type and name pair.
     */
    public FlowFieldOutputFieldContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

    
    public FlowFieldOutputFieldContentNodeBuilder setName(String value)
    {
        // Stores value under the property key "name". The cast narrows the inherited return type
        // so chained calls can still reach this class's own methods. It throws ClassCastException
        // if setScalar returns an object that is not of this class.
        return (FlowFieldOutputFieldContentNodeBuilder)super.setScalar("name", value);
    }

    
    public FlowFieldOutputFieldContentNodeBuilder setFieldId(String value)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.setScalar("fieldId", value);
    }


    

    
    public FlowFieldOutputFieldContentNodeBuilder addFieldEdge(FieldContentNodeBuilder node)
    {
        // The cast through Object compiles whatever FieldContentNodeBuilder's declared type is, so
        // the type check happens only at run time. A non-null argument that is not a
        // ContentNodeBuilder fails here with ClassCastException.
        return (FlowFieldOutputFieldContentNodeBuilder)super.addEdge("field", (ContentNodeBuilder)(Object)node);
    }
    
    /**
     * Unlike addFieldEdge, this returns the newly created BinField builder rather than this node,
     * so a chain continues on the child. The nine ToNew variants on the "field" edge differ only
     * in the type string and the builder class they pass.
     */
    public BinFieldContentNodeBuilder addFieldEdgeToNewBinField(String key)
    {
        return super.createConnectedType("BinField", key, BinFieldContentNodeBuilder.class, "field");
    }
    
    public CalculatedFieldContentNodeBuilder addFieldEdgeToNewCalculatedField(String key)
    {
        return super.createConnectedType("CalculatedField", key, CalculatedFieldContentNodeBuilder.class, "field");
    }
    
    public ColumnFieldContentNodeBuilder addFieldEdgeToNewColumnField(String key)
    {
        return super.createConnectedType("ColumnField", key, ColumnFieldContentNodeBuilder.class, "field");
    }
    
    public CombinedFieldContentNodeBuilder addFieldEdgeToNewCombinedField(String key)
    {
        return super.createConnectedType("CombinedField", key, CombinedFieldContentNodeBuilder.class, "field");
    }
    
    public CombinedSetFieldContentNodeBuilder addFieldEdgeToNewCombinedSetField(String key)
    {
        return super.createConnectedType("CombinedSetField", key, CombinedSetFieldContentNodeBuilder.class, "field");
    }
    
    public DatasourceFieldContentNodeBuilder addFieldEdgeToNewDatasourceField(String key)
    {
        return super.createConnectedType("DatasourceField", key, DatasourceFieldContentNodeBuilder.class, "field");
    }
    
    public GroupFieldContentNodeBuilder addFieldEdgeToNewGroupField(String key)
    {
        return super.createConnectedType("GroupField", key, GroupFieldContentNodeBuilder.class, "field");
    }
    
    public SetFieldContentNodeBuilder addFieldEdgeToNewSetField(String key)
    {
        return super.createConnectedType("SetField", key, SetFieldContentNodeBuilder.class, "field");
    }
    
    public HierarchyFieldContentNodeBuilder addFieldEdgeToNewHierarchyField(String key)
    {
        return super.createConnectedType("HierarchyField", key, HierarchyFieldContentNodeBuilder.class, "field");
    }
    
    /**
     * Adds to the "field" edge a reference made of a type name and a key, without creating or
     * taking a builder. It returns this node, unlike the ToNew methods. The nine addExternalField
     * methods differ only in the type string.
     */
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldBinFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "BinField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldCalculatedFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "CalculatedField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldColumnFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "ColumnField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldCombinedFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "CombinedField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldCombinedSetFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "CombinedSetField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldDatasourceFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "DatasourceField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldGroupFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "GroupField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldSetFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "SetField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalFieldHierarchyFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("field", "HierarchyField", key);
    }


    
    /**
     * Here the parentFields edge takes a FlowInputFieldContentNodeBuilder, while the two ToNew
     * methods below create FlowFieldInputField and FlowColumnInputField builders under the same
     * edge name. The cast through Object defers the type check to run time, as in addFieldEdge.
     */
    public FlowFieldOutputFieldContentNodeBuilder addParentFieldsEdge(FlowInputFieldContentNodeBuilder node)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addEdge("parentFields", (ContentNodeBuilder)(Object)node);
    }
    
    public FlowFieldInputFieldContentNodeBuilder addParentFieldsEdgeToNewFlowFieldInputField(String key)
    {
        return super.createConnectedType("FlowFieldInputField", key, FlowFieldInputFieldContentNodeBuilder.class, "parentFields");
    }
    
    public FlowColumnInputFieldContentNodeBuilder addParentFieldsEdgeToNewFlowColumnInputField(String key)
    {
        return super.createConnectedType("FlowColumnInputField", key, FlowColumnInputFieldContentNodeBuilder.class, "parentFields");
    }
    
    /**
     * References on parentFields name only the two input-field types that the ToNew methods also
     * offer.
     */
    public FlowFieldOutputFieldContentNodeBuilder addExternalParentFieldsFlowFieldInputFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("parentFields", "FlowFieldInputField", key);
    }
    
    public FlowFieldOutputFieldContentNodeBuilder addExternalParentFieldsFlowColumnInputFieldEdge(String key)
    {
        return (FlowFieldOutputFieldContentNodeBuilder)super.addReference("parentFields", "FlowColumnInputField", key);
    }


}
