/*
 * Extends the integer step with a period unit, so a count of 2 with period WEEK describes a
 * two-week increment. Because the parent carries the type annotation, this subclass is written
 * under newRowsStepType with its own minimal class name.
 */
package com.vallalor.loom.doc.fileformat.v2021_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * An increment of a number of date periods.
 */
public class NewRowsDateStep extends NewRowsIntStep {
    @JsonProperty("period")
    PeriodType period;

    public PeriodType getPeriod() {
        return period;
    }

    public enum PeriodType {
        DAY,
        WEEK,
        MONTH,
        QUARTER,
        YEAR
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRowsDateStep)) {
            return false;
        }
        // The parent compares the inherited count, so a step of 1 WEEK and a step of 2 WEEK are
        // unequal even though their periods match.
        if (!super.equals(obj)) {
            return false;
        }
        NewRowsDateStep other = (NewRowsDateStep) obj;
        return Objects.equals(period, other.period);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), period);
    }
}
