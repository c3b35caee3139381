/*
 * Carries a single id, and the id is omitted from the JSON when it is null.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks to close the connection with this id.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RemoveConnectionParamsPresModel extends BasePresentationModel
{
	/**
	 * The result model echoes the closed connection back under the same key.
	 */
	@JsonProperty(value = "connectionId") public String connectionId;
}
