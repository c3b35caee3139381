package com.vallalor.loom.vizportal.restApi.v34;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 3.4 calls. A null field is left out of the XML: publishing a data source
 * sets only the datasource, the flow pre-check only the flow.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"datasource", "flow"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    protected DataSourceType datasource;
    protected FlowType flow;

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public void setFlow(FlowType value) {
        this.flow = value;
    }
}
