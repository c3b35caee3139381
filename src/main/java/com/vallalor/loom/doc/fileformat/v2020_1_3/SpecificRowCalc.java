/*
 * Abstract base for row calculations; Jackson reads the "calcType" property and maps
 * "fixedLodCalc" to FixedLODCalc and "rankCalc" to RankCalc.
 */
package com.vallalor.loom.doc.fileformat.v2020_1_3;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "calcType")
@JsonSubTypes({
        @JsonSubTypes.Type(value = FixedLODCalc.class, name = "fixedLodCalc"),
        @JsonSubTypes.Type(value = RankCalc.class, name = "rankCalc")
})
public abstract class SpecificRowCalc {
}
