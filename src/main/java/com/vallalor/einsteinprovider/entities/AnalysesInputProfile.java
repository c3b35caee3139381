/*
 * Binds the input profile's "fields" array; with no accessors, only Jackson's field annotation
 * fills it.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AnalysesInputProfile implements Serializable {

    @JsonProperty("fields")
    private List<AnalysesInputProfileField> m_fields;
}
