/*
 * Base of a polymorphic JSON type. Jackson reads the binSelector property as a type name and binds
 * the payload to the matching subtype. For example, a payload with binSelector set to
 * BinSpecifiedIndex and an indexes list becomes a BinSpecifiedIndex holding that list.
 */
package com.vallalor.loom.rest.api.binStrategy;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

// Determines which columns will be binned
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "binSelector"
)
@JsonSubTypes({
    // A new subtype needs its own entry here before Jackson can resolve its name.
    @JsonSubTypes.Type(name = "BinSpecifiedIndex", value = BinSpecifiedIndex.class),
    @JsonSubTypes.Type(name = "BinAllColumns", value = BinAllColumns.class),
    @JsonSubTypes.Type(name = "BinNoColumns", value = BinNoColumns.class),
    @JsonSubTypes.Type(name = "BinSpecifiedColumnNames", value = BinSpecifiedColumnNames.class)})
public class BinSelector {

}
