/*
 * Holds the "records" array of a query result, each record a map from key to value as Jackson
 * parsed it; the list stays null when the key is absent.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WaveQueryResultRecords implements Serializable {

    @JsonProperty("records")
    private List<Map<String,Object>> m_records;

    public List<Map<String, Object>> getRecords() {
        return m_records;
    }
}
