/*
 * Wraps a query response's "results" object; it has no setter, so only Jackson fills it.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WaveQueryResult implements Serializable {

    @JsonProperty("results")
    private WaveQueryResultRecords m_results;

    public WaveQueryResultRecords getResults() {
        return m_results;
    }
}
