package com.vallalor.loom.vizportal.restApi.v28;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The product version: the element's text is the version, the build number an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productVersion", propOrder = {"value"})
public class ProductVersion {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "build")
    protected String build;

    public String getValue() {
        return value;
    }

    public String getBuild() {
        return build;
    }
}
