/*
 * Describes an extended unpivot transform node through two JSON-bound settings: a smart-defaults
 * flag and an optional group of unpivot columns. Value equality and hashing use exactly these two
 * fields, so two nodes match when their flags are equal and their groups are equal or both null.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nullable;

public class UnpivotExtended
    extends TransformNode {

    @JsonProperty("usesSmartDefaults")
    private boolean usesSmartDefaults;

    @Nullable
    @JsonProperty("unpivotGroup")
    private UnpivotExtendedGroup unpivotGroup;

    public UnpivotExtendedGroup getUnpivotGroup() {
        return unpivotGroup;
    }

    public UnpivotExtended setUnpivotGroup(UnpivotExtendedGroup unpivotGroup) {
        this.unpivotGroup = unpivotGroup;
        return this;
    }

    public UnpivotExtended setUsesSmartDefaults(boolean usesSmartDefaults) {
        this.usesSmartDefaults = usesSmartDefaults;
        return this;
    }

    public boolean getUsesSmartDefaults() {
        return this.usesSmartDefaults;
    }

    /**
     * The group is compared null-safely through Objects.equals, and a null argument fails the
     * instanceof test and yields false. Fields inherited from TransformNode are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnpivotExtended) {
            UnpivotExtended other = (UnpivotExtended)obj;
            return (this.usesSmartDefaults == other.usesSmartDefaults &&
                Objects.equals(this.unpivotGroup, other.unpivotGroup));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the flag (1 or 0) and the group's hash (0 when null) into one value. For example,
        // true with a null group hashes as Arrays.hashCode of {1, 0}, which is 31*(31*1+1)+0 =
        // 992.
        return Arrays.hashCode(new int[] {this.usesSmartDefaults ? 1 : 0,
                                          this.unpivotGroup == null ? 0 : this.unpivotGroup.hashCode()});
    }
}
