/*
 * JAXB-bound holder for one attribute entry: element text plus datatype, key and value attributes,
 * each read and written through plain getters and setters with no checks.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attr-CT", propOrder = {
    "value"
})
public class AttrCT {

    // Text content of the element, which is separate from the XML attribute named "value" below.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;
    @XmlAttribute(name = "key", required = true)
    protected String key;
    // Holds the XML attribute named "value"; the Java field needs another name because value
    // already carries the element text. The attribute is declared required, but nothing here
    // enforces that.
    @XmlAttribute(name = "value", required = true)
    protected String variableAttrValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public DataTypeST getDatatype() {
        return datatype;
    }

    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getVariableAttrValue() {
        return variableAttrValue;
    }

    public void setVariableAttrValue(String value) {
        this.variableAttrValue = value;
    }

}
