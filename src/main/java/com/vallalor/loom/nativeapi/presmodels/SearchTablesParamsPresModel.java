package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The search tables params of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchTablesParamsPresModel extends BasePresentationModel
{
	public String connectionId;
	public String databaseName;
	public SlowMetadataSearchPresModel slowMetadataDatabaseSearchPresModel;
}
