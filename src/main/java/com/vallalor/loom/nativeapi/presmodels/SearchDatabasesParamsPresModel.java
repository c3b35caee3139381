package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The search databases params of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchDatabasesParamsPresModel extends BasePresentationModel
{
	public String connectionId;
	public SlowMetadataSearchPresModel slowMetadataDatabaseSearchPresModel;
}
