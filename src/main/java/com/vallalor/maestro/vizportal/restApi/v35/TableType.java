/*
 * Holds a table's id and certification as XML attributes for a request. JAXB binds the fields
 * directly and drops any null one, so a request can carry the id alone.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A table: its id and certification.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tableType")
public class TableType {
    @XmlAttribute(name = "id")
    protected String id;
    /**
     * Boxed so that a null value omits isCertified instead of sending false.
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

    public void setIsCertified(Boolean value) {
        this.isCertified = value;
    }

    public void setCertificationNote(String value) {
        this.certificationNote = value;
    }
}
