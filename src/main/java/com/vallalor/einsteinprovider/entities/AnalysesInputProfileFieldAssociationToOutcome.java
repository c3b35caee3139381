/*
 * Package-private holder for the numeric "value" of a field's association to the outcome.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

class AnalysesInputProfileFieldAssociationToOutcome implements Serializable  {

    @JsonProperty("value")
    private Double m_value;
}
