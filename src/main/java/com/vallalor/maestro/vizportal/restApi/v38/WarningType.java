/*
 * Binds a warning element whose only data is its message attribute, which JAXB reads straight into
 * the field.
 */
package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A warning of a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "warningType")
public class WarningType {
    /**
     * Null when the element carries no message attribute.
     */
    @XmlAttribute(name = "message")
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
