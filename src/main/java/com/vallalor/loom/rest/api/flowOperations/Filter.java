package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A filter on the rows a request returns, as the client sends it; its "type" names the kind. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = ExpressionFilter.class, name = "expression"),
        @JsonSubTypes.Type(value = IsNullFilter.class, name = "isNull"),
        @JsonSubTypes.Type(value = NotFilter.class, name = "not"),
        @JsonSubTypes.Type(value = AndFilter.class, name = "and"),
        @JsonSubTypes.Type(value = OrFilter.class, name = "or")
})
public abstract class Filter {
}
