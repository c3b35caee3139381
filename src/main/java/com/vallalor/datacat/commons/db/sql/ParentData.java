/*
 * Immutable value naming a parent by type, id and field, with getters, equals and hashCode
 * generated by Lombok.
 */
package com.vallalor.datacat.commons.db.sql;

import com.vallalor.datacat.commons.db.IParentData;

import lombok.Value;

@Value
public class ParentData implements IParentData {
    private String parentType;
    private String parentId;
    private String parentField;
}
