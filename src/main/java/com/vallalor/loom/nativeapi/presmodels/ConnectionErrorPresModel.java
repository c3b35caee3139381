package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Why a connection failed: the error code, a headline, details, the driver's own message and the
 * engine's message.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionErrorPresModel extends BasePresentationModel
{
	@JsonProperty(value = "errorCode") public ConnectionErrorCode errorCode;
	@JsonProperty(value = "headline") public String headline;
	@JsonProperty(value = "details") public String[] details;
	@JsonProperty(value = "driverErrorMessage") public String driverErrorMessage;
	@JsonProperty(value = "message") public String message;
}
