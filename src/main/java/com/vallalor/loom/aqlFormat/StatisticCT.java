package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for Statistic-CT complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Statistic-CT">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="aggregation" use="required" type="{}AGGTypeST" />
 *       &lt;attribute name="datatype" use="required" type="{}DataTypeST" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistic-CT", propOrder = {
    "value"
})
public class StatisticCT {

    // The element's text content. This class has no children() or createExternalRepresentation,
    // and equality is identity because equals is not overridden.
    @XmlValue
    protected String value;
    // Required in the schema, but the setters accept null and nothing here checks it.
    @XmlAttribute(name = "aggregation", required = true)
    protected AggTypeST aggregation;
    // Required in the schema, but the setter does not check for null.
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the aggregation property.
     *
     * @return possible object is {@link AggTypeST }
     *
     */
    public AggTypeST getAggregation() {
        return aggregation;
    }

    /**
     * Sets the value of the aggregation property.
     *
     * @param value allowed object is {@link AggTypeST }
     *
     */
    public void setAggregation(AggTypeST value) {
        this.aggregation = value;
    }

    /**
     * Gets the value of the datatype property.
     *
     * @return possible object is {@link DataTypeST }
     *
     */
    public DataTypeST getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     *
     * @param value allowed object is {@link DataTypeST }
     *
     */
    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

}
