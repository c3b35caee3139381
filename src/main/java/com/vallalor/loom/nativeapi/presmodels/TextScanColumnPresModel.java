/*
 * Describes one column for Jackson JSON binding, using the key named on each field.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.DataType;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TextScanColumnPresModel extends BasePresentationModel
{
	@JsonProperty(value = "name") public String name;
	/**
	 * isHidden and ordinal are primitives, so NON_NULL never drops them: unset, they serialize as
	 * false and 0.
	 */
	@JsonProperty(value = "isHidden") public boolean isHidden;
	@JsonProperty(value = "dataType") public DataType dataType;
	@JsonProperty(value = "columnCollation") public String collation;
	@JsonProperty(value = "datasourceOrdinal") public long ordinal;
}
