package com.vallalor.loom.analyzers.format;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * How a field's values are binned by its domain analyzer. The analyzer registry finds the analyzer
 * creator by the strategy's class; the JSON "binStrategy" property names the subclass.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "binStrategy"
)
@JsonSubTypes({
    @JsonSubTypes.Type(name = "UnknownDomainBinStrategy", value = UnknownDomainBinStrategy.class)})
public abstract class BinStrategy {

}
