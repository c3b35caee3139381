/*
 * Binds one element of type Attribute-CT for JAXB. The element's text goes to value, and its name
 * and datatype attributes go to the other two fields. With field access, JAXB reads and writes the
 * fields directly, so the getters and setters serve only Java callers.
 */
package com.vallalor.loom.unionFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** A named, typed attribute of a metadata record; its text is the value. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attribute-CT", propOrder = {
    "value"
})
public class AttributeCT {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Converted through the XmlEnumValue texts of DataTypeST, so "real" becomes REAL.
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public DataTypeST getDatatype() {
        return datatype;
    }

    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }
}
