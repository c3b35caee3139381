/*
 * Wraps the flow run entries of a flow run list.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowRunListType", propOrder = {
    "flowRuns"
})
public class FlowRunListType {

    // Each repeated child element is named flowRuns, after the field, rather than flowRun.
    protected List<FlowRunType> flowRuns;

    // Never returns null, and changes to the returned list change this object.
    public List<FlowRunType> getFlowRuns() {
        if (flowRuns == null) {
            flowRuns = new ArrayList<FlowRunType>();
        }
        return this.flowRuns;
    }

}
