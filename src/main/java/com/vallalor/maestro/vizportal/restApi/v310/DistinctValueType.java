package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A distinct value
 * 
 * <p>Java class for distinctValueType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distinctValueType", propOrder = {
    "value",
    "frequency"
})
public class DistinctValueType {

    // required marks this element mandatory in a generated schema only. A null value is still
    // accepted by the setter.
    @XmlElement(required = true)
    protected SemanticsValueType value;
    // This is a primitive, so it defaults to 0. A missing frequency and a count of zero read the
    // same, and no range check is made.
    protected long frequency;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link SemanticsValueType }
     *     
     */
    public SemanticsValueType getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link SemanticsValueType }
     *     
     */
    public void setValue(SemanticsValueType value) {
        this.value = value;
    }

    /**
     * Gets the value of the frequency property.
     * 
     */
    public long getFrequency() {
        return frequency;
    }

    /**
     * Sets the value of the frequency property.
     * 
     */
    public void setFrequency(long value) {
        this.frequency = value;
    }

}
