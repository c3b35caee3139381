package com.vallalor.loom.vizportal.restApi.v23;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the 2.3 request types.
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

    public ConnectionCredentialsType createConnectionCredentialsType() {
        return new ConnectionCredentialsType();
    }
}
