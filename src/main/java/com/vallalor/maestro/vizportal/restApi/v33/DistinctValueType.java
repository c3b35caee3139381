package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.SemanticsValueType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distinctValueType", propOrder = {
    "value",
    "frequency"
})
public class DistinctValueType {

    // Required only in the schema. value unmarshals as null if the element is missing.
    @XmlElement(required = true)
    protected SemanticsValueType value;
    // Primitive, so a missing frequency element reads as 0. The element is written even when never
    // set, carrying 0.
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
