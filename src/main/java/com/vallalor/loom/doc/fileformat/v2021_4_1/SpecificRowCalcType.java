/*
 * Names the three row calculation kinds, each written to and read from JSON by its display label,
 * such as Fixed LOD.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum SpecificRowCalcType {
    @JsonProperty("Fixed LOD")
    FixedLOD,
    @JsonProperty("Rank")
    Rank,
    @JsonProperty("Tile")
    Tile
}
