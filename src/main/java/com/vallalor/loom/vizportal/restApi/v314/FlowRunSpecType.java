/*
 * Builds the run-flow request body: the flow id and run mode are attributes, while output steps
 * and parameter overrides are each wrapped in their own container element. Callers create a
 * container, add entries to its live list, then pass it to the matching setter. The nested classes
 * exist only to produce those wrapper elements.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The run-flow request: the flow, the output steps to run (all when empty) and the parameter
 * values that override the flow's own for this run.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowRunSpecType", propOrder = {
    "flowOutputSteps",
    "flowParameterSpecs"
})
public class FlowRunSpecType {

    // Held as wrapper objects so the XML nests each list under its own element; a null wrapper
    // writes no element at all.
    protected FlowRunSpecType.FlowOutputSteps flowOutputSteps;
    protected FlowRunSpecType.FlowParameterSpecs flowParameterSpecs;
    @XmlAttribute(name = "flowId")
    protected String flowId;
    @XmlAttribute(name = "runMode")
    protected String runMode;

    public void setFlowOutputSteps(FlowRunSpecType.FlowOutputSteps value) {
        this.flowOutputSteps = value;
    }

    public void setFlowParameterSpecs(FlowRunSpecType.FlowParameterSpecs value) {
        this.flowParameterSpecs = value;
    }

    public void setFlowId(String value) {
        this.flowId = value;
    }

    public void setRunMode(String value) {
        this.runMode = value;
    }

    // Anonymous type (empty name) used only as the flowOutputSteps wrapper; each list entry
    // becomes one flowOutputStep child.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "flowOutputStep"
    })
    public static class FlowOutputSteps {

        protected List<FlowOutputStepType> flowOutputStep;

        // Creates the list on the first call and returns the same live list after that, so entries
        // are added through it; there is no setter.
        public List<FlowOutputStepType> getFlowOutputStep() {
            if (flowOutputStep == null) {
                flowOutputStep = new ArrayList<FlowOutputStepType>();
            }
            return this.flowOutputStep;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "flowParameterSpec"
    })
    public static class FlowParameterSpecs {

        protected List<FlowParameterSpecType> flowParameterSpec;

        // Same lazy creation: the first call makes an empty list and later calls return that list,
        // to which parameter specs are added.
        public List<FlowParameterSpecType> getFlowParameterSpec() {
            if (flowParameterSpec == null) {
                flowParameterSpec = new ArrayList<FlowParameterSpecType>();
            }
            return this.flowParameterSpec;
        }

    }

}
