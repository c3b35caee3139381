/*
 * Holds one autocomplete entry. The JSON keys completion and matches bind to the fields through
 * @SerializedName.
 */
package com.vallalor.contentexploration.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Autocomplete response object
 */
public class Completion
{
    @SerializedName("completion")
    private String completion;

    /**
     * The JSON object's keys are read into Integer keys here.
     */
    @SerializedName("matches")
    private Map<Integer,Integer> matches;


    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public Map<Integer, Integer> getMatches() {
        return matches;
    }

    public void setMatches(Map<Integer, Integer> matches) {
        this.matches = matches;
    }
}
