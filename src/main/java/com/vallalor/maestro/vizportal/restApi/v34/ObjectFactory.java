/*
 * JAXB consults this registry for the 3.4 package, and each method returns a new, empty object.
 * The project and credentials classes come from the loom 3.4 package and the user from 3.5, so
 * those classes join the binding context along with this package.
 */
package com.vallalor.maestro.vizportal.restApi.v34;

import com.vallalor.loom.vizportal.restApi.v34.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v34.ProjectType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the 3.4 request types.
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

    public UserType createUserType() {
        return new UserType();
    }
}
