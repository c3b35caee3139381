/*
 * Bundles one literal column and a list of unpivot columns, bound from JSON, and serves as the
 * unpivotGroup of an UnpivotExtended node. Equality and hashing are both built from these two
 * fields.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

public class UnpivotExtendedGroup {
    @JsonProperty("literalColumn")
    private UnpivotExtendedLiteralColumn literalColumn;

    @JsonProperty("unpivotColumns")
    private List<UnpivotExtendedColumn> unpivotColumns;

    public UnpivotExtendedLiteralColumn getLiteralColumn() {
        return literalColumn;
    }

    public List<UnpivotExtendedColumn> getUnpivotColumns() {
        return unpivotColumns;
    }

    public UnpivotExtendedGroup setLiteralColumn(UnpivotExtendedLiteralColumn literalColumn) {
        this.literalColumn = literalColumn;
        return this;
    }

    public UnpivotExtendedGroup setUnpivotColumns(List<UnpivotExtendedColumn> unpivotColumns) {
        this.unpivotColumns = unpivotColumns;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnpivotExtendedGroup) {
            UnpivotExtendedGroup otherGroup = (UnpivotExtendedGroup) obj;
            // List equality is ordered, so the same columns in a different order make two groups
            // unequal. Both fields must be non-null here.
            return literalColumn.equals(otherGroup.literalColumn) &&
                       unpivotColumns.equals(otherGroup.unpivotColumns);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the literal column's hash with the list's hash, and the list's hash depends on
        // each column's hashCode and on their order.
        return Arrays.hashCode(new int[] {this.literalColumn.hashCode(),
                                          this.unpivotColumns.hashCode()});
    }
}
