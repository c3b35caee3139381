/*
 * Both string fields map to JSON keys of the same names, and either one is omitted from the output
 * while it is null.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Why an OAuth sign-in or token request failed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OAuthErrorPresModel extends BasePresentationModel
{
	/**
	 * A reader cannot count on both fields being present, since each may be null and dropped on
	 * its own.
	 */
	@JsonProperty(value = "errorCode") public String errorCode;
	@JsonProperty(value = "errorMessage") public String errorMessage;
}
