/*
 * Wraps the repeated flow elements of a flows list.
 */
package com.vallalor.loom.vizportal.restApi.v310;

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

    protected List<FlowType> flow;

    // Creates an empty list on first call, so an element without flow children gives an empty
    // list, never null.
    public List<FlowType> getFlow() {
        if (flow == null) {
            flow = new ArrayList<FlowType>();
        }
        return this.flow;
    }

}
