/*
 * Binds a list element to repeated flowOutputStep children of the v310 output step type.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.FlowOutputStepType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowOutputStepListType", propOrder = {
    "flowOutputStep"
})
public class FlowOutputStepListType {

    protected List<FlowOutputStepType> flowOutputStep;

    // Returns the stored list itself, created empty on first use when unmarshalling found no step.
    // Adding to it is the only way to fill it, as no setter exists.
    public List<FlowOutputStepType> getFlowOutputStep() {
        if (flowOutputStep == null) {
            flowOutputStep = new ArrayList<FlowOutputStepType>();
        }
        return this.flowOutputStep;
    }

}
