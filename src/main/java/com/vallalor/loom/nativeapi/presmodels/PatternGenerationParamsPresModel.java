package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The samples a pattern is generated from: date formats for a locale, or split calculations for a column.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PatternGenerationParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "samples") public String[] samples;
	@JsonProperty(value = "locale") public String locale;
	@JsonProperty(value = "patternColumnName") public String patternColumnName;
	@JsonProperty(value = "splitDelimiter") public String splitDelimiter;
	@JsonProperty(value = "customSplitMode") public CustomSplitMode customSplitMode;
	@JsonProperty(value = "numSplit") public int numSplit;
}
