/*
 * Holds the settings of a relative date filter as eight wrapped parameters: a column name, two int
 * codes, two int amounts, an anchor string and two flags. There are no setters, so Jackson fills
 * the annotated fields after calling the default constructor, and any key missing from the
 * document leaves its field null. Equality and hashing cover every field plus the base node state.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * Keeps the rows whose date column falls in a period relative to an anchor date (today unless
 * anchored). The discretization and the selection are held as the int codes of
 * TimeIntervalDiscretization and RichRelativeDateFilterSelection.
 */
public class RichRelativeDateFilter extends TransformNode {
    @JsonProperty("columnName")
    StringParameter columnName;

    /**
     * Stored as an IntParameter rather than as an enum, so whatever int the document holds is kept
     * as is.
     */
    @JsonProperty("timeIntervalDiscretization")
    IntParameter timeIntervalDiscretization;

    @JsonProperty("filterSelection")
    IntParameter filterSelection;

    /**
     * The two amounts are separate parameters, compared and hashed one by one, so swapping their
     * values makes an unequal step.
     */
    @JsonProperty("lastTimeIntervalAmount")
    IntParameter lastTimeIntervalAmount;

    @JsonProperty("nextTimeIntervalAmount")
    IntParameter nextTimeIntervalAmount;

    @JsonProperty("timeIntervalAnchor")
    StringParameter timeIntervalAnchor;

    /**
     * Held as BoolParameter objects, so a field left null by an absent key differs from either
     * flag value in equals.
     */
    @JsonProperty("isAnchoredRelativeToTimeInterval")
    BoolParameter isAnchoredRelativeToTimeInterval;

    @JsonProperty("isIncludingNullValues")
    BoolParameter isIncludingNullValues;

    public StringParameter getColumnName() {
        return columnName;
    }

    public IntParameter getTimeIntervalDiscretization() {
        return timeIntervalDiscretization;
    }

    public IntParameter getFilterSelection() {
        return filterSelection;
    }

    public IntParameter getLastTimeIntervalAmount() {
        return lastTimeIntervalAmount;
    }

    public IntParameter getNextTimeIntervalAmount() {
        return nextTimeIntervalAmount;
    }

    public StringParameter getTimeIntervalAnchor() {
        return timeIntervalAnchor;
    }

    public BoolParameter getIsAnchoredRelativeToTimeInterval() {
        return isAnchoredRelativeToTimeInterval;
    }

    public BoolParameter getIsIncludingNullValues() {
        return isIncludingNullValues;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichRelativeDateFilter)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RichRelativeDateFilter other = (RichRelativeDateFilter) obj;
        // Compares the fields in declaration order and stops at the first mismatch; Objects.equals
        // lets two null fields match.
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(timeIntervalDiscretization, other.timeIntervalDiscretization)
            && Objects.equals(filterSelection, other.filterSelection)
            && Objects.equals(lastTimeIntervalAmount, other.lastTimeIntervalAmount)
            && Objects.equals(nextTimeIntervalAmount, other.nextTimeIntervalAmount)
            && Objects.equals(timeIntervalAnchor, other.timeIntervalAnchor)
            && Objects.equals(isAnchoredRelativeToTimeInterval, other.isAnchoredRelativeToTimeInterval)
            && Objects.equals(isIncludingNullValues, other.isIncludingNullValues);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the eight fields that equals compares, over the base hash, so equal
        // filters hash alike.
        return Objects.hash(super.hashCode(), columnName, timeIntervalDiscretization, filterSelection, lastTimeIntervalAmount, nextTimeIntervalAmount, timeIntervalAnchor, isAnchoredRelativeToTimeInterval, isIncludingNullValues);
    }
}
