/*
 * Holds one statistic as element text tagged with an aggregation and a datatype attribute. JAXB
 * fills the three fields directly through FIELD access: the text content goes to value, and the
 * attributes are parsed into the AggTypeST and DataTypeST enums.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistic-CT", propOrder = {
    "value"
})
public class StatisticCT {

    // Raw element text, kept as a String whatever datatype says, so callers must parse it
    // themselves.
    @XmlValue
    protected String value;
    // Required in the schema; the setter still accepts null.
    @XmlAttribute(name = "aggregation", required = true)
    protected AggTypeST aggregation;
    // Describes how the text in value should be read; nothing here converts or validates against
    // it.
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AggTypeST getAggregation() {
        return aggregation;
    }

    public void setAggregation(AggTypeST value) {
        this.aggregation = value;
    }

    public DataTypeST getDatatype() {
        return datatype;
    }

    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

}
