package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productVersion", propOrder = {
    "value"
})
public class ProductVersion {

    // The element's text is the version, the build number is an attribute beside it.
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
