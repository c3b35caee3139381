/*
 * Holds a dialog's starting values as string fields and string maps; every field is a reference
 * type, so any field left null is dropped from the JSON.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * The values a connection dialog starts with: server, port, database, service, credentials and
 * the connector's, OAuth and web data connector attributes.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "server") public String server;
	/**
	 * The port is kept as text, not a number.
	 */
	@JsonProperty(value = "port") public String port;
	@JsonProperty(value = "database") public String database;
	@JsonProperty(value = "service") public String service;
	@JsonProperty(value = "username") public String username;
	@JsonProperty(value = "password") public String password;
	/**
	 * These Java names differ in case from their JSON keys (mdwPassword, oauthAttributes,
	 * wdcAttributes); the JsonProperty names set the wire format, so renaming a field leaves the
	 * JSON unchanged.
	 */
	@JsonProperty(value = "mdwPassword") public String mDWPassword;
	@JsonProperty(value = "connectorAttributes") public Map<String, String> connectorAttributes;
	@JsonProperty(value = "oauthAttributes") public Map<String, String> oAuthAttributes;
	@JsonProperty(value = "wdcAttributes") public Map<String, String> wDCAttributes;
}
