package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks for the connection types of the connect registry.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetConnectRegistryConnectionsParamsPresModel extends BasePresentationModel
{
}
