/*
 * Root tsRequest element with optional datasource and workbook children, marshalled in that order;
 * a child left null is omitted from the XML.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "datasource",
    "workbook"
})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    protected DataSourceType datasource;
    protected WorkbookType workbook;

    // Replaces any datasource set earlier; setting both this and the workbook sends both elements.
    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

}
