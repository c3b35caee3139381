package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks to wait for the end of an asynchronous request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WaitForAsyncRequestParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "asyncRequestId") public long asyncRequestId;
}
