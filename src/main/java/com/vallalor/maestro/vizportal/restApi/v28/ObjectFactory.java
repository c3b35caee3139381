/*
 * A JAXB registry whose factory methods each return a new, empty instance: the request envelope
 * from this package, and the project, data source, workbook and connection credentials types from
 * the loom 2.8 package.
 */
package com.vallalor.maestro.vizportal.restApi.v28;

import com.vallalor.loom.vizportal.restApi.v28.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v28.DataSourceType;
import com.vallalor.loom.vizportal.restApi.v28.ProjectType;
import com.vallalor.loom.vizportal.restApi.v28.WorkbookType;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the 2.8 request types.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Each call builds a fresh object, so a caller can fill it without touching any other request.
     */
    public TsRequest createTsRequest() {
        return new TsRequest();
    }

    public ProjectType createProjectType() {
        return new ProjectType();
    }

    public DataSourceType createDataSourceType() {
        return new DataSourceType();
    }

    public WorkbookType createWorkbookType() {
        return new WorkbookType();
    }

    public ConnectionCredentialsType createConnectionCredentialsType() {
        return new ConnectionCredentialsType();
    }
}
