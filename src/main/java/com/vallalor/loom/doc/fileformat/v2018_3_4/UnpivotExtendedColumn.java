/*
 * Pairs the name of one unpivoted output column with the information that describes which source
 * columns feed it, as a JSON-bound value object. The information is typed as the base
 * UnpivotExtendedColumnInformation, so a manual-binding or wildcard subtype can sit here, and that
 * subtype's own equals decides the comparison.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Arrays;

public class UnpivotExtendedColumn {
    @JsonProperty("unpivotColumnName")
    private StringParameter unpivotColumnName;

    @JsonProperty("columnInformation")
    private UnpivotExtendedColumnInformation columnInformation;

    public StringParameter getUnpivotColumnName() {
        return unpivotColumnName;
    }

    public UnpivotExtendedColumnInformation getColumnInformation() {
        return columnInformation;
    }

    public UnpivotExtendedColumn setUnpivotColumnName(StringParameter unpivotColumnName) {
        this.unpivotColumnName = unpivotColumnName;
        return this;
    }

    public UnpivotExtendedColumn setColumnInformation(UnpivotExtendedColumnInformation columnInformation) {
        this.columnInformation = columnInformation;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnpivotExtendedColumn) {
            UnpivotExtendedColumn other = (UnpivotExtendedColumn) obj;
            // Both fields are dereferenced directly, so both must be set before equals or hashCode
            // is called. The column information is compared by the equals of its runtime type.
            return this.unpivotColumnName.equals(other.unpivotColumnName) &&
                       this.columnInformation.equals(other.columnInformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, in the same order, so objects that are
        // equal also hash alike.
        return Arrays.hashCode(new int[] {this.unpivotColumnName.hashCode(),
                                          this.columnInformation.hashCode()});
    }
}
