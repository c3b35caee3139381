/*
 * One completion in an autocomplete reply: the completed text and a map from match start offset to
 * match length within it. Null fields are left out of the JSON.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AutocompleteResponseRepresentation
{
	private String completion;

	private Map<Integer, Integer> matches;

	public String getCompletion()
	{
		return this.completion;
	}

	public void setCompletion(String completion)
	{
		this.completion = completion;
	}
	
	public Map<Integer, Integer> getMatches()
	{
		return this.matches;
	}
	
	public void setMatches(Map<Integer, Integer> matches)
	{
		this.matches = matches;
	}
}
