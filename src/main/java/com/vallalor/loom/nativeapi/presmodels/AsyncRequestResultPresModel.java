package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The id under which the engine runs a started query; its rows and end are asked for by it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AsyncRequestResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "asyncRequestId") public long asyncRequestId;
}
