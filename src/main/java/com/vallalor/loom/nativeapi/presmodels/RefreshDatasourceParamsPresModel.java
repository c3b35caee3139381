package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * Asks to refresh a data source given by its name and its XML document, with optional connection
 * attributes (such as the target TDS version).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RefreshDatasourceParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "datasourceName") public String datasourceName;
	@JsonProperty(value = "datasourceXml") public String datasourceXml;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
}
