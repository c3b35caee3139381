package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Data acceleration configuration information.
 * 
 * <p>Java class for dataAccelerationInfoType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataAccelerationInfoType")
public class DataAccelerationInfoType {

    @XmlAttribute(name = "accelerationEnabled")
    protected Boolean accelerationEnabled;
    /**
     * This is kept as a nullable Boolean, so at the field level an absent attribute stays distinct
     * from an explicit false.
     */
    @XmlAttribute(name = "accelerateNow")
    protected Boolean accelerateNow;

    /**
     * Gets the value of the accelerationEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAccelerationEnabled() {
        // Unlike isAccelerateNow, this returns null when the attribute is absent. Unboxing the
        // result directly would throw NullPointerException.
        return accelerationEnabled;
    }

    /**
     * Sets the value of the accelerationEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAccelerationEnabled(Boolean value) {
        this.accelerationEnabled = value;
    }

    /**
     * Gets the value of the accelerateNow property, false when unset.
     * 
     */
    public boolean isAccelerateNow() {
        // An unset value reads as false, so through this getter an absent attribute and an
        // explicit false look the same.
        if (accelerateNow == null) {
            return false;
        } else {
            return accelerateNow;
        }
    }

    /**
     * Sets the value of the accelerateNow property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAccelerateNow(Boolean value) {
        this.accelerateNow = value;
    }

}
