/*
 * Root tsRequest element for the 3.4 client, with four sections (datasource, workbook, flow and
 * user) marshalled in that order. Null sections are left out, so each call sets only its own. The
 * flow is the loom 3.4 flow type and the user is the 3.5 one. There are setters only, since the
 * object is written and never read.
 */
package com.vallalor.maestro.vizportal.restApi.v34;

import com.vallalor.loom.vizportal.restApi.v34.FlowType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 3.4 client's calls; each call sets the one section it sends.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"datasource", "workbook", "flow", "user"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected FlowType flow;
    protected UserType user;

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    public void setFlow(FlowType value) {
        this.flow = value;
    }

    public void setUser(UserType value) {
        this.user = value;
    }
}
