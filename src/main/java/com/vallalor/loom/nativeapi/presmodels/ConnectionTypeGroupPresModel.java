package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The connection types of the connect registry.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionTypeGroupPresModel extends BasePresentationModel
{
}
