/*
 * Holds the body sent on the 3.8 REST calls as a tsRequest XML root. JAXB reads the fields
 * directly, and propOrder fixes the element order as datasource, workbook, dataQualityWarning. A
 * caller sets only the sections its call needs; the others stay null and are not written.
 */
package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 3.8 calls.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "tsRequest")
@XmlType(name = "", propOrder = {"datasource", "workbook", "dataQualityWarning"})
public class TsRequest {
    // Each element is named after its field because none carries an XmlElement annotation, so
    // renaming a field changes the XML.
    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected DataQualityWarningType dataQualityWarning;

    public DataSourceType getDatasource() {
        return datasource;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    public DataQualityWarningType getDataQualityWarning() {
        return dataQualityWarning;
    }

    public void setDataQualityWarning(DataQualityWarningType value) {
        this.dataQualityWarning = value;
    }
}
