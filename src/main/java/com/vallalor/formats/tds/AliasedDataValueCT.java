/*
 * Binds the AliasedDataValue-CT XML type to Java through JAXB field access: the alias, datatype
 * and value attributes map onto three fields. Each accessor only gets or sets its own field.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A data value with the alias it is shown under.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AliasedDataValue-CT")
public class AliasedDataValueCT {

    /**
     * Optional in the schema; null when the element carries no alias attribute.
     */
    @XmlAttribute(name = "alias")
    protected String alias;
    /**
     * required only shapes the schema; unmarshalling without schema validation leaves it null when
     * the attribute is absent.
     */
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;
    // The "value" attribute, named like AttrCT's variableAttrValue.
    @XmlAttribute(name = "value", required = true)
    protected String aliasedDataValueValue;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public DataTypeST getDatatype() {
        return datatype;
    }

    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

    public String getAliasedDataValueValue() {
        return aliasedDataValueValue;
    }

    public void setAliasedDataValueValue(String value) {
        this.aliasedDataValueValue = value;
    }

}
