/*
 * Binds one capability as two attributes, name and mode, with no child elements; both can be set
 * for a request and read from a response.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One capability of a grantee: its name and mode (Allow, Deny).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "capabilityType")
public class CapabilityType {
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Plain text: this class does not check it against Allow or Deny, so any string set here is
     * written as is.
     */
    @XmlAttribute(name = "mode")
    protected String mode;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }
}
