/*
 * Binds one data quality warning entirely as attributes (id, type, message, isActive and
 * isSevere), each with a getter and a setter, so the class serves both for reading a response and
 * for building a request.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A data quality warning on a content item: its type, message, and whether it is active and severe.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataQualityWarningType")
public class DataQualityWarningType {
    @XmlAttribute(name = "id")
    protected String id;
    /**
     * Free text; this class does not limit which types are allowed.
     */
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "message")
    protected String message;
    /**
     * Has three states because it is boxed: null when the attribute is absent, otherwise true or
     * false. Unboxing a null getter result into a boolean throws NullPointerException.
     */
    @XmlAttribute(name = "isActive")
    protected Boolean isActive;
    @XmlAttribute(name = "isSevere")
    protected Boolean isSevere;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    public Boolean getIsSevere() {
        return isSevere;
    }

    public void setIsSevere(Boolean value) {
        this.isSevere = value;
    }
}
