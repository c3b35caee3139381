/*
 * Carries a name and a severity as two optional XML attributes with no child elements, which is
 * why the type declares no propOrder.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "degradationType")
public class DegradationType {

    /**
     * Both attributes are plain strings: any value is accepted, and the field stays null when its
     * attribute is absent.
     */
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "severity")
    protected String severity;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String value) {
        this.severity = value;
    }

}
