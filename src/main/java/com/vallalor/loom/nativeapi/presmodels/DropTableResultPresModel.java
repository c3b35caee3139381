/*
 * Carries the engine's integer result for a drop; as a primitive it is always written, and it
 * reads as 0 when absent.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The result code of a dropped table.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DropTableResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "dropTableResult") public int dropTableResult;
}
