package com.vallalor.loom.aqlFormat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** The type of a relation: its schemas. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeType", propOrder = {
    "schema"
})
public class TypeType {

    protected List<SchemaTypeT> schema;

    /** The live list of schemas, created on first access. */
    public List<SchemaTypeT> getSchema() {
        if (schema == null) {
            schema = new ArrayList<SchemaTypeT>();
        }
        return this.schema;
    }
}
