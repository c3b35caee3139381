package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Ask Data information.
 * 
 * <p>Java class for askDataType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "askDataType")
public class AskDataType {

    /**
     * Bound as an XML attribute by field access. When the attribute is absent after unmarshalling
     * this stays null, and any string is accepted because no set of values is checked here.
     */
    @XmlAttribute(name = "enablement")
    protected String enablement;

    /**
     * Gets the value of the enablement property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnablement() {
        return enablement;
    }

    /**
     * Sets the value of the enablement property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnablement(String value) {
        this.enablement = value;
    }

}
