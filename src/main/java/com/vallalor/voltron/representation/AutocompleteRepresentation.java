/*
 * Request body for autocomplete: the typed terms and how many completions to return. The limit
 * starts at 8 unless the request supplies one.
 */
package com.vallalor.voltron.representation;

import com.vallalor.representation.compatibility.Represents;

@Represents(mediaSubTypeName = "autocomplete", version = 1)
public class AutocompleteRepresentation
{
	public static final int DEFAULT_COMPLETIONS_LIMIT = 8;
	
	private String terms;
	
	private Integer limit = DEFAULT_COMPLETIONS_LIMIT;
	
	public String getTerms()
	{
		return this.terms;
	}
	
	public void setTerms(String terms)
	{
		this.terms = terms;
	}
	
	public Integer getLimit()
	{
		return this.limit;
	}
	
	public void setLimit(Integer limit)
	{
		this.limit = limit;
	}
}
