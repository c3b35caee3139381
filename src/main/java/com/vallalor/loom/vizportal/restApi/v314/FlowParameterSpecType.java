/*
 * One parameter override in a run-flow request: the caller sets the parameter id and its override
 * value, and both marshal as attributes.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowParameterSpecType")
public class FlowParameterSpecType {

    /**
     * A null field is omitted, so a spec with no override value carries only parameterId.
     */
    @XmlAttribute(name = "parameterId")
    protected String parameterId;
    @XmlAttribute(name = "overrideValue")
    protected String overrideValue;

    public void setParameterId(String value) {
        this.parameterId = value;
    }

    public void setOverrideValue(String value) {
        this.overrideValue = value;
    }

}
