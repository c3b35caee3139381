package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The get connection settings result of the native engine call of that name, as JSON: the
 * connector's connection dialog.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetConnectionSettingsResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionSettings") public ConnectionSettingsPresModel connectionSettings;
}
