package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * What a connection holds: its label, its database and the tables it offers.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionInfoPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionDescriptionLabel") public String connectionDescriptionLabel;
	@JsonProperty(value = "databaseName") public String databaseName;
	@JsonProperty(value = "tableEnumerationPresModel") public TableEnumerationPresModel tableEnumerationPresModel;
}
