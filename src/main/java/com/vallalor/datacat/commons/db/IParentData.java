/*
 * Accessors for a parent reference: its type, id and field name.
 */
package com.vallalor.datacat.commons.db;

public interface IParentData {
    public String getParentType();
    public String getParentId();
    public String getParentField();
}
