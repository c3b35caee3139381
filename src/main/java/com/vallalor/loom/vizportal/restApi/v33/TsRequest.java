package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 3.3 calls. Fields are bound directly and a null field is left out of the
 * XML, so a request carries only the sections that were set: the flow and its connections when
 * publishing, the tags when tagging a flow.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"flow", "connections", "tags"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    protected FlowType flow;
    protected ConnectionListType connections;
    protected TagListType tags;

    public FlowType getFlow() {
        return flow;
    }

    public void setFlow(FlowType value) {
        this.flow = value;
    }

    public void setConnections(ConnectionListType value) {
        this.connections = value;
    }

    public void setTags(TagListType value) {
        this.tags = value;
    }
}
