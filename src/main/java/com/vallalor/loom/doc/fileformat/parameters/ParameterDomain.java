/*
 * Base for parameter value domains; Jackson picks the concrete subclass from the JSON type
 * property, so {"type":"range"} deserializes as ParameterRangeDomain, and each subclass reports
 * its kind through getParameterDomainType.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

// Defines the domain of values for allowable parameter types
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // These names match the ParameterDomainType constants any, list, range and binary.
        @JsonSubTypes.Type(value = ParameterAnyDomain.class, name = "any"),
        @JsonSubTypes.Type(value = ParameterListDomain.class, name = "list"),
        @JsonSubTypes.Type(value = ParameterRangeDomain.class, name = "range"),
        @JsonSubTypes.Type(value = ParameterBinaryDomain.class, name = "binary")
})
public abstract class ParameterDomain {

    protected abstract ParameterDomainType getParameterDomainType();
}
