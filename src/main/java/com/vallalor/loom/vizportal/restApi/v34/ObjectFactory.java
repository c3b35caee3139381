package com.vallalor.loom.vizportal.restApi.v34;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory for the 3.4 request objects. Each create method returns a new, empty instance.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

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
