/*
 * Binds a run-flow job: a notes element followed by a flow element, in that order, plus a
 * flowRunId attribute, all read and written by JAXB through the fields.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "runFlowJobType", propOrder = {
    "notes",
    "flow"
})
public class RunFlowJobType {

    // required=true marks notes and flow as mandatory in the schema only; the setters accept null,
    // and a null field is omitted when marshalled.
    @XmlElement(required = true)
    protected String notes;
    @XmlElement(required = true)
    protected FlowType flow;
    @XmlAttribute(name = "flowRunId")
    protected String flowRunId;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {
        this.notes = value;
    }

    public FlowType getFlow() {
        return flow;
    }

    public void setFlow(FlowType value) {
        this.flow = value;
    }

    public String getFlowRunId() {
        return flowRunId;
    }

    public void setFlowRunId(String value) {
        this.flowRunId = value;
    }

}
