/*
 * Registers the binding classes of this package with JAXB, which finds them through this
 * @XmlRegistry class when a context is built for the package.
 */
package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory for the 3.3 request objects. Each create method returns a new, empty instance.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Public no-argument constructor, so JAXB can create the registry.
     */
    public ObjectFactory() {
    }

    public TsRequest createTsRequest() {
        return new TsRequest();
    }

    public FlowType createFlowType() {
        return new FlowType();
    }

    public ProjectType createProjectType() {
        return new ProjectType();
    }

    public ConnectionListType createConnectionListType() {
        return new ConnectionListType();
    }

    public ConnectionType createConnectionType() {
        return new ConnectionType();
    }

    public ConnectionCredentialsType createConnectionCredentialsType() {
        return new ConnectionCredentialsType();
    }

}
