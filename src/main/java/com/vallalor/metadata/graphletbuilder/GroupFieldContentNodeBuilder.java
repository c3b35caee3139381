/*
 * Builds a GroupField content node. Scalar setters record name, fully qualified name, description,
 * folder, visibility and hasOther. Enum setters record data category, role and data type through
 * setEnum. The "fields" edge links the group to the fields it contains, taking an existing
 * builder, a new builder of any of nine field types created under a key, or a reference of type
 * name and key. Setters, addFieldsEdge and the addExternal methods return this builder for
 * chaining; the ToNew methods return the created child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class GroupFieldContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * The default node type is "GroupField", the same string passed to createConnectedType when a
     * group is nested under another group's fields edge.
     */
    public GroupFieldContentNodeBuilder(String name)
    {
        super("GroupField", name);
    }
    public GroupFieldContentNodeBuilder(String type, String name)
    {
        super(type, name);
    }
    public GroupFieldContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

    
    public GroupFieldContentNodeBuilder setName(String value)
    {
        return (GroupFieldContentNodeBuilder)super.setScalar("name", value);
    }

    
    public GroupFieldContentNodeBuilder setFullyQualifiedName(String value)
    {
        return (GroupFieldContentNodeBuilder)super.setScalar("fullyQualifiedName", value);
    }

    
    public GroupFieldContentNodeBuilder setDescription(String value)
    {
        return (GroupFieldContentNodeBuilder)super.setScalar("description", value);
    }

    
    public GroupFieldContentNodeBuilder setIsHidden(boolean value)
    {
        return (GroupFieldContentNodeBuilder)super.setScalar("isHidden", value);
    }

    
    public GroupFieldContentNodeBuilder setFolderName(String value)
    {
        return (GroupFieldContentNodeBuilder)super.setScalar("folderName", value);
    }

    
    public GroupFieldContentNodeBuilder setDataCategory(FieldRoleCategoryEnum value)
    {
        // Enum-typed properties use setEnum instead of setScalar and are keyed by property name,
        // as the scalar setters are.
        return (GroupFieldContentNodeBuilder)super.setEnum("dataCategory", value);
    }

    
    public GroupFieldContentNodeBuilder setRole(FieldRoleEnum value)
    {
        return (GroupFieldContentNodeBuilder)super.setEnum("role", value);
    }

    
    public GroupFieldContentNodeBuilder setDataType(FieldDataTypeEnum value)
    {
        return (GroupFieldContentNodeBuilder)super.setEnum("dataType", value);
    }

    
    public GroupFieldContentNodeBuilder setHasOther(boolean value)
    {
        return (GroupFieldContentNodeBuilder)super.setScalar("hasOther", value);
    }


    

    
    public GroupFieldContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder node)
    {
        // The cast through Object defers the type check to run time, so a non-null node that is
        // not a ContentNodeBuilder throws ClassCastException here.
        return (GroupFieldContentNodeBuilder)super.addEdge("fields", (ContentNodeBuilder)(Object)node);
    }
    
    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String key)
    {
        // Each ToNew variant passes the same "fields" edge name and differs only in the type
        // string and builder class. The returned builder is the new child, not this group.
        return super.createConnectedType("BinField", key, BinFieldContentNodeBuilder.class, "fields");
    }
    
    public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String key)
    {
        return super.createConnectedType("CalculatedField", key, CalculatedFieldContentNodeBuilder.class, "fields");
    }
    
    public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String key)
    {
        return super.createConnectedType("ColumnField", key, ColumnFieldContentNodeBuilder.class, "fields");
    }
    
    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String key)
    {
        return super.createConnectedType("CombinedField", key, CombinedFieldContentNodeBuilder.class, "fields");
    }
    
    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String key)
    {
        return super.createConnectedType("CombinedSetField", key, CombinedSetFieldContentNodeBuilder.class, "fields");
    }
    
    public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String key)
    {
        return super.createConnectedType("DatasourceField", key, DatasourceFieldContentNodeBuilder.class, "fields");
    }
    
    public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String key)
    {
        // A group may contain another group. This creates a nested GroupField builder on the same
        // fields edge, and calling it again on the returned child builds groups of groups.
        return super.createConnectedType("GroupField", key, GroupFieldContentNodeBuilder.class, "fields");
    }
    
    public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String key)
    {
        return super.createConnectedType("SetField", key, SetFieldContentNodeBuilder.class, "fields");
    }
    
    public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String key)
    {
        return super.createConnectedType("HierarchyField", key, HierarchyFieldContentNodeBuilder.class, "fields");
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsBinFieldEdge(String key)
    {
        // References add to the fields edge by type name and key without a builder object, and
        // they return this group. There is one for each field type the ToNew methods offer.
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "BinField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsCalculatedFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "CalculatedField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsColumnFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "ColumnField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsCombinedFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "CombinedField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsCombinedSetFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "CombinedSetField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsDatasourceFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "DatasourceField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsGroupFieldEdge(String key)
    {
        // Referencing a GroupField by key lets a group point at another group without holding that
        // group's builder.
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "GroupField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsSetFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "SetField", key);
    }
    
    public GroupFieldContentNodeBuilder addExternalFieldsHierarchyFieldEdge(String key)
    {
        return (GroupFieldContentNodeBuilder)super.addReference("fields", "HierarchyField", key);
    }


}
