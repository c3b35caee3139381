package com.vallalor.loom.aqlFormat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** The schema of a relation: its fields. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchemaTypeT", propOrder = {
    "field"
})
public class SchemaTypeT {

    protected List<FieldTypeT> field;

    /** The live list of fields, created on first access. */
    public List<FieldTypeT> getField() {
        if (field == null) {
            field = new ArrayList<FieldTypeT>();
        }
        return this.field;
    }
}
