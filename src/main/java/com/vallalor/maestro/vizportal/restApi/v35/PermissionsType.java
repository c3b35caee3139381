/*
 * Names one content item in the child element matching its kind, together with the capabilities of
 * each grantee on it. Elements are written in the propOrder sequence database, table, datasource,
 * project, workbook, then one granteeCapabilities element per list entry. Null fields are skipped.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The permissions of a datasource, project or workbook: the capabilities of each grantee.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "permissionsType", propOrder = {"database", "table", "datasource", "project", "workbook", "granteeCapabilities"})
public class PermissionsType {
    // Nothing checks how many of these five item fields are set; each non-null one becomes a child
    // element.
    protected DatabaseType database;
    protected TableType table;
    protected DataSourceType datasource;
    protected ProjectType project;
    protected WorkbookType workbook;
    protected List<GranteeCapabilitiesType> granteeCapabilities;

    public DataSourceType getDatasource() {
        return datasource;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    // Creates the list on the first call and returns it live, so callers add grantees to it. An
    // empty list writes no granteeCapabilities element.
    public List<GranteeCapabilitiesType> getGranteeCapabilities() {
        if (granteeCapabilities == null) {
            granteeCapabilities = new ArrayList<>();
        }
        return granteeCapabilities;
    }

    public void setDatabase(DatabaseType value) {
        this.database = value;
    }

    public void setTable(TableType value) {
        this.table = value;
    }
}
