/*
 * JAXB consults this registry when the package is bound, and each method returns a new, empty
 * instance with no fields set. Several products are classes from other packages: the 3.5 user,
 * group, capability and grantee capability types, and the loom 3.3 connection and credentials
 * types. Because JAXB follows the factory methods' return types, binding this package also brings
 * those classes into the context.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.loom.vizportal.restApi.v33.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v33.ConnectionType;
import com.vallalor.maestro.vizportal.restApi.v35.CapabilityType;
import com.vallalor.maestro.vizportal.restApi.v35.GranteeCapabilitiesType;
import com.vallalor.maestro.vizportal.restApi.v35.GroupType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the 3.3 request types.
 */
@XmlRegistry
public class ObjectFactory {

    public TsRequest createTsRequest() {
        return new TsRequest();
    }

    public UserType createUserType() {
        return new UserType();
    }

    public ProjectType createProjectType() {
        return new ProjectType();
    }

    public FlowType createFlowType() {
        return new FlowType();
    }

    public DataSourceType createDataSourceType() {
        return new DataSourceType();
    }

    public WorkbookType createWorkbookType() {
        return new WorkbookType();
    }

    public ConnectionType createConnectionType() {
        return new ConnectionType();
    }

    public ConnectionListType createConnectionListType() {
        return new ConnectionListType();
    }

    public ConnectionCredentialsType createConnectionCredentialsType() {
        return new ConnectionCredentialsType();
    }

    public PermissionsType createPermissionsType() {
        return new PermissionsType();
    }

    public GranteeCapabilitiesType createGranteeCapabilitiesType() {
        return new GranteeCapabilitiesType();
    }

    /**
     * Builds the nested Capabilities class of the 3.5 grantee capabilities type; the method name
     * joins the outer and inner class names.
     */
    public GranteeCapabilitiesType.Capabilities createGranteeCapabilitiesTypeCapabilities() {
        return new GranteeCapabilitiesType.Capabilities();
    }

    public GroupType createGroupType() {
        return new GroupType();
    }

    public CapabilityType createCapabilityType() {
        return new CapabilityType();
    }
}
