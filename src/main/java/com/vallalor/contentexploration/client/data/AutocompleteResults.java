/*
 * Autocomplete response with getters only. With no setters, its fields can only be filled
 * reflectively, as by a JSON reader, and count stays null when the response leaves it out.
 */
package com.vallalor.contentexploration.client.data;

import java.util.List;

/**
 * Autocomplete response: the terms completed and their completions.
 */
public class AutocompleteResults
{
    private String terms;

    private Integer count;

    private List<Completion> completions;

    public String getTerms()
    {
        return terms;
    }

    public Integer getCount()
    {
        return count;
    }

    public List<Completion> getCompletions()
    {
        return completions;
    }
}
