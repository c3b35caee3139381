package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The objects (tables) a server connection lists.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListServerObjectsResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionInfo") public ConnectionInfoPresModel connectionInfo;
}
