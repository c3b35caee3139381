package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The request handler's event handler stops unmarshalling at an unknown child element, so
 * every element the server sends in this type is bound even where no caller reads it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runFlowJobType", propOrder = {
    "notes",
    "flow"
})
public class RunFlowJobType {

    protected String notes;
    protected FlowType flow;
    @XmlAttribute(name = "flowRunId")
    protected String flowRunId;

    public String getNotes() {
        return notes;
    }

    public FlowType getFlow() {
        return flow;
    }

    public String getFlowRunId() {
        return flowRunId;
    }

}
