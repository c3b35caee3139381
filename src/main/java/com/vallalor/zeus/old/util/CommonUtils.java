package com.vallalor.zeus.old.util;

import com.vallalor.zeus.old.common.validation.Validate;

import java.time.OffsetDateTime;
import java.util.Objects;

import org.apache.commons.lang3.Range;

/**
 * Both methods return null only when both bounds are null; otherwise they fill in any missing
 * bound.
 */
public interface CommonUtils {

    /**
     * returns a {@link Range<OffsetDateTime>} defined as [min, max], unless
     * both min and max is null, in which case this method returns null
     */
    public static Range<OffsetDateTime> getDateTimeRange(final OffsetDateTime min, final OffsetDateTime max) {
        // A missing bound is set 100 years from the other; e.g. min 2020-01-01T00:00Z with null
        // max gives [2020-01-01T00:00Z, 2120-01-01T00:00Z].
        return  Validate.allNull(min, max) ? null :
                    Range.between(Objects.nonNull(min) ? min : max.minusYears(100),
                                  Objects.nonNull(max) ? max : min.plusYears(100));
    }

    /**
     * returns a {@link Range<Integer>} defined as [min, max], unless
     * both min and max is null, in which case this method returns null
     * 
     * An unbounded min/max is represented with Integer.MIN_VALUE or
     * Integer.MAX_VALUE respectively. Passing null to this method results
     * in the respective min/max being set properly.
     */
    public static Range<Integer> getIntegerRange(final Integer min, final Integer max) {
        return  Validate.allNull(min, max) ? null : 
                    Range.between(Objects.nonNull(min) ? min : Integer.MIN_VALUE, 
                                  Objects.nonNull(max) ? max : Integer.MAX_VALUE);

    }
}
