/*
 * Binds an XML element whose text content is a version string and whose build attribute holds a
 * second string. With field access, JAXB reads and writes the two fields directly, and the getters
 * and setters serve Java callers.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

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

    @XmlValue
    protected String value;
    @XmlAttribute(name = "build")
    protected String build;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String value) {
        this.build = value;
    }

}
