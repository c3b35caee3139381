/*
 * Binds one input profile entry: a field name and its nested association-to-outcome object, both
 * set only through Jackson field annotations.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AnalysesInputProfileField implements Serializable {

    @JsonProperty("name")
    private String m_name;

    @JsonProperty("associationToOutcome")
    private AnalysesInputProfileFieldAssociationToOutcome m_associationToOutcome;
}
