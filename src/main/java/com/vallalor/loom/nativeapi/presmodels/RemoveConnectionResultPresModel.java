package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The outcome of closing a connection: the id of the connection closed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RemoveConnectionResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
}
