package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The settings of a text file scan: sent with the file's name and any known settings, returned with the detected settings and columns.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TextScanParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "name") public String name;
	@JsonProperty(value = "columnDelimiter") public String columnDelimiter;
	@JsonProperty(value = "textQualifier") public String textQualifier;
	@JsonProperty(value = "locale") public String locale;
	@JsonProperty(value = "charSet") public String charSet;
	@JsonProperty(value = "numHeaderRows") public int numHeaderRows;
	@JsonProperty(value = "columns") public TextScanColumnPresModel[] columns;
}
