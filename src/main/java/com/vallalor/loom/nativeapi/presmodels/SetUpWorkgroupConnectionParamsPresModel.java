/*
 * Bundles a server, site, user and device identifiers and the access and refresh tokens as plain
 * strings, and drops any that are null when written.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The set up workgroup connection params of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SetUpWorkgroupConnectionParamsPresModel extends BasePresentationModel
{
	/**
	 * All eight fields are strings, and this class requires none of them; each JSON key matches
	 * its field name, including the capitalised ID endings.
	 */
	@JsonProperty(value = "server") public String server;
	@JsonProperty(value = "accessToken") public String accessToken;
	@JsonProperty(value = "refreshToken") public String refreshToken;
	@JsonProperty(value = "site") public String site;
	@JsonProperty(value = "userID") public String userID;
	@JsonProperty(value = "username") public String username;
	@JsonProperty(value = "clientID") public String clientID;
	@JsonProperty(value = "deviceID") public String deviceID;
}
