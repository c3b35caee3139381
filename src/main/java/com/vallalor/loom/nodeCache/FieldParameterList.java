package com.vallalor.loom.nodeCache;

import com.vallalor.loom.doc.fileformat.v1.FieldParameter;

import java.util.List;

/**
 * The cached fields of an input node, wrapped so the node cache stores one concrete class.
 */
public class FieldParameterList {
    private List<FieldParameter> fieldParameterList;

    public FieldParameterList() {
    }

    public FieldParameterList(List<FieldParameter> fieldParameterList) {
        this.fieldParameterList = fieldParameterList;
    }

    public List<FieldParameter> getFieldParameterList() {
        return fieldParameterList;
    }
}
