/*
 * Identifies one output step in a run-flow request; the id set here is written as the element's
 * only attribute.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowOutputStepType")
public class FlowOutputStepType {

    /**
     * Left out of the XML while it is null.
     */
    @XmlAttribute(name = "id")
    protected String id;

    public void setId(String value) {
        this.id = value;
    }

}
