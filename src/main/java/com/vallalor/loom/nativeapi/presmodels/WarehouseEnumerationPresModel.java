/*
 * Wraps one string array bound to the JSON key connectionWarehouses.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class WarehouseEnumerationPresModel extends BasePresentationModel
{
	/**
	 * Omitted from output only when null; an empty array is still written.
	 */
	@JsonProperty(value = "connectionWarehouses") public String[] warehouseInfos;
}
