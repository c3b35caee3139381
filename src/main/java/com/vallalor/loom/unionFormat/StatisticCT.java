package com.vallalor.loom.unionFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A table statistic.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistic-CT", propOrder = {
    "value"
})
public class StatisticCT {

    // @XmlValue makes value the element's text content, while aggregation and datatype become
    // attributes of the same element.
    @XmlValue
    protected String value;
    // required only marks the schema contract. The setters here accept null, and nothing in this
    // class checks it.
    @XmlAttribute(name = "aggregation", required = true)
    protected AggTypeST aggregation;
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        // Returns null when the element had no text or the value was never set. No default is
        // substituted.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the aggregation property.
     * 
     * @return
     *     possible object is
     *     {@link AggTypeST }
     *     
     */
    public AggTypeST getAggregation() {
        return aggregation;
    }

    /**
     * Sets the value of the aggregation property.
     * 
     * @param value
     *     allowed object is
     *     {@link AggTypeST }
     *     
     */
    public void setAggregation(AggTypeST value) {
        this.aggregation = value;
    }

    /**
     * Gets the value of the datatype property.
     * 
     * @return
     *     possible object is
     *     {@link DataTypeST }
     *     
     */
    public DataTypeST getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataTypeST }
     *     
     */
    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

}
