package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.enums.EntityType;
import com.vallalor.loom.nativeapi.enums.PickEntitySearchType;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * A search of a connection's schemas or tables by name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SlowMetadataSearchPresModel extends BasePresentationModel
{
	public EntityType entityType;
	public String searchTerm;
	public PickEntitySearchType searchType;
}
