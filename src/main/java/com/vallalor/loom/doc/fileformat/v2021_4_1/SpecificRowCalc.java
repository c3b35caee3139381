/*
 * Abstract base for the row calculations a MultiRowCalc can hold, with no members of its own.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The calcType value picks the subclass, so an object whose calcType is rankCalc becomes a
 * RankCalc.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="calcType")
@JsonSubTypes({
        @JsonSubTypes.Type(value=FixedLODCalc.class, name="fixedLodCalc"),
        @JsonSubTypes.Type(value=RankCalc.class, name="rankCalc"),
        @JsonSubTypes.Type(value=TileCalc.class, name="tileCalc")
})
public abstract class SpecificRowCalc {
}
