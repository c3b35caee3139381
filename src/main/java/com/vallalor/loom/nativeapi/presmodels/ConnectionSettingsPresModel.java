/*
 * The show and optional flags are primitive booleans, so NON_NULL never drops them: they always
 * appear in the JSON, and read as false when the input lacks them.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The connection dialog of a connection class: which prompts it shows and with what text, which
 * of them may stay empty, its starting values and its authentication settings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionSettingsPresModel extends BasePresentationModel
{
	/**
	 * Each show flag pairs with the prompt text on the next line.
	 */
	@JsonProperty(value = "showServerNamePrompt") public boolean showServerNamePrompt;
	@JsonProperty(value = "serverNamePrompt") public String serverNamePrompt;
	@JsonProperty(value = "showPortPrompt") public boolean showPortPrompt;
	@JsonProperty(value = "portPrompt") public String portPrompt;
	@JsonProperty(value = "showDBNamePrompt") public boolean showDBNamePrompt;
	/**
	 * The field is dBNamePrompt but the JSON key is dbNamePrompt; renaming the field leaves the
	 * JSON unchanged.
	 */
	@JsonProperty(value = "dbNamePrompt") public String dBNamePrompt;
	@JsonProperty(value = "databaseNameOptional") public boolean databaseNameOptional;
	@JsonProperty(value = "showServiceNamePrompt") public boolean showServiceNamePrompt;
	@JsonProperty(value = "serviceNamePrompt") public String serviceNamePrompt;
	@JsonProperty(value = "serviceNameOptional") public boolean serviceNameOptional;
	/**
	 * The same type as a dialog's own starting values; a null here is left out of the JSON.
	 */
	@JsonProperty(value = "connectionParams") public ConnectionParamsPresModel connectionParams;
	@JsonProperty(value = "authenticationInfo") public AuthenticationSettingsPresModel authenticationInfo;
	@JsonProperty(value = "modularConnectionSettings") public ModularConnectionSettingsPresModel modularConnectionSettings;
}
