/*
 * Builds the autocomplete reply from the store's completion data. It echoes the request terms,
 * records the raw result count, and turns each completion into a response that marks where the
 * user's query sits inside the completed text.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.CompletionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Represents(mediaSubTypeName = "autocomplete-results", version = 1)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AutocompleteResultsRepresentation
{
	private String terms;
	
	private Integer count;
	
	private List<AutocompleteResponseRepresentation> completions;
	
	/**
	 * Every field stays null and NON_NULL inclusion drops them all, so this serializes as an empty
	 * JSON object.
	 */
	public static AutocompleteResultsRepresentation empty()
	{
		return new AutocompleteResultsRepresentation();
	}

	public static AutocompleteResultsRepresentation from(CompletionData completionData, AutocompleteRepresentation autocomplete)
	{
		AutocompleteResultsRepresentation representation = new AutocompleteResultsRepresentation();
		representation.setTerms(autocomplete.getTerms());
		// The count is taken before the filtering below, so it can exceed the number of
		// completions returned when some results have no visible match.
		representation.setCount(completionData.getResults().size());
		
		List<AutocompleteResponseRepresentation> autocompleteResponses =
				new ArrayList<AutocompleteResponseRepresentation>();

		for (CompletionData.CompletionResult completionResult : completionData.getResults()) {
			AutocompleteResponseRepresentation autocompleteResponse =
					new AutocompleteResponseRepresentation();
			autocompleteResponse.setCompletion(completionResult.getCompletionMatched());
			
			Map<Integer, Integer> matches = new HashMap<Integer, Integer>();
			// indexOf is case-sensitive and finds only the first occurrence. For example, query
			// "sal" in "Sales salary" gives start 6 and length 3.
			int matchStarts = 
			completionResult.getCompletionMatched().indexOf(completionResult.getUserQuery());
			int matchLength = 
			completionResult.getUserQuery().length();
			// Results where the query is not found, or where the query is empty, are dropped
			// entirely rather than sent without highlights.
			if (matchStarts >= 0 && matchLength > 0)
			{
				matches.put(matchStarts, matchLength);
				autocompleteResponse.setMatches(matches);
				
				autocompleteResponses.add(autocompleteResponse);
			}
		}
		representation.setCompletions(autocompleteResponses);

		return representation;
	}

	public String getTerms()
	{
		return this.terms;
	}

	public void setTerms(String terms)
	{
		this.terms = terms;
	}

	public Integer getCount()
	{
		return this.count;
	}
	
	public void setCount(Integer count)
	{
		this.count = count;
	}
	
	public List<AutocompleteResponseRepresentation> getCompletions()
	{
		return this.completions;
	}

	public void setCompletions(List<AutocompleteResponseRepresentation> completions)
	{
		this.completions = completions;
	}
}
