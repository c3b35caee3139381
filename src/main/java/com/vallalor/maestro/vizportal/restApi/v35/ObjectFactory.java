/*
 * A JAXBContext built from the package name finds the bound classes through this @XmlRegistry
 * class. Each create method returns a new instance with every field null; list fields are only
 * created later by their getters.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the 3.5 request types.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * TsRequest is the root element of a request body, so a request's object graph starts from the
     * instance returned here.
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

    public DataQualityWarningType createDataQualityWarningType() {
        return new DataQualityWarningType();
    }

    public DatabaseType createDatabaseType() {
        return new DatabaseType();
    }

    public TableType createTableType() {
        return new TableType();
    }

    public PermissionsType createPermissionsType() {
        return new PermissionsType();
    }

    public GranteeCapabilitiesType createGranteeCapabilitiesType() {
        return new GranteeCapabilitiesType();
    }

    public UserType createUserType() {
        return new UserType();
    }

    public GroupType createGroupType() {
        return new GroupType();
    }

    public CapabilityType createCapabilityType() {
        return new CapabilityType();
    }

    public GranteeCapabilitiesType.Capabilities createGranteeCapabilitiesTypeCapabilities() {
        return new GranteeCapabilitiesType.Capabilities();
    }
}
