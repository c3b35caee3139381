package com.vallalor.loom.doc.fileformat.v2020_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The kind of row calc of a 2020.1.3 MultiRowCalc. Tile came later, in 2021.4.1.
 */
public enum SpecificRowCalcType {
    @JsonProperty("Fixed LOD")
    FixedLOD,
    @JsonProperty("Rank")
    Rank
}
