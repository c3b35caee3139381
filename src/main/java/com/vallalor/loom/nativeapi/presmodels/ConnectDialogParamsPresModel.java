package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The connect dialog params of the native engine call of that name (the connection it opens), as
 * JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectDialogParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionClass") public String connectionClass;
	@JsonProperty(value = "connectionParams") public ConnectionParamsPresModel connectionParams;
}
