/*
 * A JAXBContext built from this package finds the bound classes through this @XmlRegistry class.
 * Each create method returns a new instance with all fields null, and createTsRequest starts a
 * request body.
 */
package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the 3.8 request types.
 */
@XmlRegistry
public class ObjectFactory {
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

    public DataQualityWarningType createDataQualityWarningType() {
        return new DataQualityWarningType();
    }
}
