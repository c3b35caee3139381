package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * What pattern generation found in sample values: the date formats, or the split calculations.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PatternGenerationPatternsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "patterns") public String[] patterns;
	@JsonProperty(value = "calcs") public String[] calcs;
}
