/*
 * Holds one database as XML attributes of a request or response. JAXB reads and writes the fields
 * directly, so the setters serve only callers that build a request. Each field left null is left
 * out of the marshalled element.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A database: its id, content permissions and certification.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "databaseType")
public class DatabaseType {
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "contentPermissions")
    protected String contentPermissions;
    /**
     * Boxed so that null, unlike false, drops the isCertified attribute from the XML.
     */
    @XmlAttribute(name = "isCertified")
    protected Boolean isCertified;
    @XmlAttribute(name = "certificationNote")
    protected String certificationNote;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setContentPermissions(String value) {
        this.contentPermissions = value;
    }

    public void setIsCertified(Boolean value) {
        this.isCertified = value;
    }

    public void setCertificationNote(String value) {
        this.certificationNote = value;
    }
}
