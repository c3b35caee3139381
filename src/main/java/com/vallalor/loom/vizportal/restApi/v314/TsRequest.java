/*
 * Root tsRequest element for requests, carrying a data source, a run-flow spec or both; a field
 * left null writes no element.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "datasource",
    "flowRunSpec"
})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    // Children marshal in propOrder order, datasource before flowRunSpec.
    protected DataSourceType datasource;
    protected FlowRunSpecType flowRunSpec;

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public void setFlowRunSpec(FlowRunSpecType value) {
        this.flowRunSpec = value;
    }

}
