/*
 * Jackson reads and writes the one string field by its own name, and the class-level NON_NULL
 * setting leaves it out of the JSON while it is null.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The connector's own dialog definition, as JSON text.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ModularConnectionSettingsPresModel extends BasePresentationModel
{
	/**
	 * Jackson writes this as a JSON string value, escaped, not as a nested object.
	 */
	@JsonProperty(value = "connectionDialogJson") public String connectionDialogJson;
}
