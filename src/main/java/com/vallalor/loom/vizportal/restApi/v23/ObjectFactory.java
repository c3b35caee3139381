/*
 * Registers the 2.3 types with JAXB and builds their empty instances. The client builds its
 * publish payload from createProjectType, createDataSourceType, createConnectionCredentialsType
 * and createTsRequest. Each method returns a new, unfilled object for the caller to fill.
 */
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

    public UserType createUserType() {
        return new UserType();
    }

    public GroupType createGroupType() {
        return new GroupType();
    }

    public WorkbookType createWorkbookType() {
        return new WorkbookType();
    }

    public SiteType createSiteType() {
        return new SiteType();
    }

    public TableauCredentialsType createTableauCredentialsType() {
        return new TableauCredentialsType();
    }

    public PermissionsType createPermissionsType() {
        return new PermissionsType();
    }

    public GranteeCapabilitiesType createGranteeCapabilitiesType() {
        return new GranteeCapabilitiesType();
    }

    /**
     * Capabilities is a static nested class, so it is built without a GranteeCapabilitiesType and
     * attached later through setCapabilities.
     */
    public GranteeCapabilitiesType.Capabilities createGranteeCapabilitiesTypeCapabilities() {
        return new GranteeCapabilitiesType.Capabilities();
    }

    public CapabilityType createCapabilityType() {
        return new CapabilityType();
    }
}
