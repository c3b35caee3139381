/*
 * Root tsRequest element of a request body: a caller fills the sections a call needs and marshals
 * it. Child elements come out in the propOrder sequence datasource, workbook, dataQualityWarning,
 * database, table, permissions, site, whatever order the fields are declared in. Null sections are
 * left out.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 3.5 calls.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "tsRequest")
@XmlType(name = "", propOrder = {"datasource", "workbook", "dataQualityWarning", "database", "table", "permissions", "site"})
public class TsRequest {
    // Database, table, permissions and site have setters but no getters in this class.
    protected DatabaseType database;
    protected TableType table;
    protected PermissionsType permissions;
    protected SiteType site;
    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected DataQualityWarningType dataQualityWarning;

    // Getters return the stored object itself, so changes made through it appear in the next
    // marshal.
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

    public void setDatabase(DatabaseType value) {
        this.database = value;
    }

    public void setTable(TableType value) {
        this.table = value;
    }

    public void setPermissions(PermissionsType value) {
        this.permissions = value;
    }

    public void setSite(SiteType value) {
        this.site = value;
    }
}
