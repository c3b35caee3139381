package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory methods for the classes the client builds requests from. Each call returns a new, empty
 * instance.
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
