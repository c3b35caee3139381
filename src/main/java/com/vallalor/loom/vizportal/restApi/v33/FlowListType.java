/*
 * Binds a flows element as a list of flow children.
 */
package com.vallalor.loom.vizportal.restApi.v33;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowListType", propOrder = {
    "flow"
})
public class FlowListType {

    // Stays null after unmarshalling when no flow child is present; the getter covers that case.
    protected List<FlowType> flow;

    public List<FlowType> getFlow() {
        // Never null: an empty page gives an empty list.
        if (flow == null) {
            flow = new ArrayList<FlowType>();
        }
        return this.flow;
    }

}
