package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks to refresh a data source given by its name and its XML document.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RefreshDatasourceParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "datasourceName") public String datasourceName;
	@JsonProperty(value = "datasourceXml") public String datasourceXml;
}
