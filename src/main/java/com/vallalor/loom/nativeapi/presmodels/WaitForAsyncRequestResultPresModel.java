package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The end of an asynchronous request: its result code (NativeResult codes, 0 for success) and
 * error message, the number of rows sent, and the TDS text of a written output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WaitForAsyncRequestResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "asyncResult") public long asyncResult;
	@JsonProperty(value = "errorMessage") public String errorMessage;
	@JsonProperty(value = "rowsTransmitted") public long rowsTransmitted;
	@JsonProperty(value = "outputTdsText") public String outputTdsText;
}
