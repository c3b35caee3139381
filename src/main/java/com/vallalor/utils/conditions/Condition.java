/*
 * Side-effect-free boolean predicates covering null, emptiness, blankness, string length, parity,
 * sign and numeric range. Each Not or Outside form is simply the negation of its partner, so the
 * two can never disagree. The length checks feed the length from StringUtils.strLen into the same
 * numeric range test. Number comparisons all go through NumberComparator, and isInRange throws
 * rather than returning false when given null.
 */
package com.vallalor.utils.conditions;

import com.vallalor.utils.validation.utils.NumberComparator;
import com.vallalor.utils.validation.utils.StringUtils;

import org.jetbrains.annotations.Contract;

public class Condition
{
    @Contract(value = "null -> true; !null -> false", pure = true)
    public static boolean isNull(Object value)
    {
        return value == null;
    }

    @Contract(value = "null -> false; !null -> true", pure = true)
    public static boolean isNotNull(Object value)
    {
        return !isNull(value);
    }

    @Contract(value = "null -> true", pure = true)
    public static boolean isNullOrEmpty(Iterable<?> iterable)
    {
        // The null test must come first: || short-circuits, so iterator() is called only on a
        // non-null iterable. Emptiness is judged by whether a fresh iterator has a first element;
        // no element is read.
        return isNull(iterable) || !iterable.iterator().hasNext();
    }

    @Contract(value = "null -> false", pure = true)
    public static boolean isNotNullOrEmpty(Iterable<?> iterable)
    {
        return !isNullOrEmpty(iterable);
    }

    @Contract(value = "null -> true", pure = true)
    public static boolean isNullOrEmpty(String string)
    {
        return isNull(string) || string.isEmpty();
    }

    @Contract(value = "null -> false", pure = true)
    public static boolean isNotNullOrEmpty(String string)
    {
        return !isNullOrEmpty(string);
    }

    @Contract(value = "null -> true", pure = true)
    public static boolean isNullOrBlank(String string)
    {
        // Null and blank input take the same path: a string counts as blank when
        // StringUtils.trimToEmpty returns an empty string for it.
        return StringUtils.trimToEmpty(string).isEmpty();
    }

    @Contract(value = "null -> false", pure = true)
    public static boolean isNotNullOrBlank(String string)
    {
        return !isNullOrBlank(string);
    }

    @Contract(pure = true)
    public static boolean isLongerThan(String string, int max)
    {
        // Strictly greater: with max 5, a string of length 5 is not longer, but one of length 6
        // is.
        return StringUtils.strLen(string) > max;
    }

    @Contract(pure = true)
    public static boolean isShorterThan(String string, int min)
    {
        // Strictly less: with min 3, length 3 does not count as shorter, but length 2 does.
        return StringUtils.strLen(string) < min;
    }

    @Contract(pure = true)
    public static boolean isLengthBetween(String string, int min, int max)
    {
        // Both ends are inclusive through isInRange, with the int length boxed: for min 2 and max
        // 4, lengths 2, 3 and 4 all give true.
        return isInRange(StringUtils.strLen(string), min, max);
    }

    @Contract(pure = true)
    public static boolean isLengthOutside(String string, int min, int max)
    {
        // Boundary lengths count as inside, so with min 2 and max 4 a length of 4 gives false
        // here.
        return !isLengthBetween(string, min, max);
    }

    @Contract(value = "null -> fail", pure = true)
    public static boolean isEven(Number value)
    {
        return NumberComparator.isEven(value);
    }

    @Contract(value = "null -> fail", pure = true)
    public static boolean isOdd(Number value)
    {
        return NumberComparator.isOdd(value);
    }

    @Contract(value = "null -> fail", pure = true)
    public static boolean isNegative(Number value)
    {
        // compare(0, value) > 0 reads as 0 > value: value -3 gives true, while 0 gives false. Zero
        // is therefore neither negative nor positive, and isNonNegative accepts it.
        return NumberComparator.compare(0, value) > 0;
    }

    @Contract(value = "null -> fail", pure = true)
    public static boolean isNonNegative(Number value)
    {
        return NumberComparator.compare(0, value) <= 0;
    }

    @Contract(value = "null -> fail", pure = true)
    public static boolean isPositive(Number value)
    {
        return NumberComparator.compare(0, value) < 0;
    }

    /**
     * Inclusive at both ends: value 5 with min 1 and max 5 gives true because both comparisons
     * allow equality, while value 6 fails the comparison against max.
     */
    @Contract(value = "null, _, _ -> fail; !null, null, _ -> fail; !null, !null, null -> fail", pure = true)
    public static boolean isInRange(Number value, Number min, Number max)
    {
        // Nulls are rejected before any comparison, so NumberComparator never receives one; the
        // failure is raised as a NumberFormatException.
        if(value == null)
        {
            throw new NumberFormatException("Cannot check a null number against a range.");
        }
        else if(min == null || max == null)
        {
            throw new NumberFormatException("Cannot check a number against a range where min or max is null.");
        }

        // checking:  [min <= value] && [value <= max] (i.e. inside [min, max])
        return (NumberComparator.compare(value, min) >= 0) &&
                (NumberComparator.compare(value, max) <= 0);
    }

    @Contract(value = "null, _, _ -> fail; !null, null, _ -> fail; !null, !null, null -> fail", pure = true)
    public static boolean isOutsideRange(Number value, Number min, Number max)
    {
        // The negation does not apply to null input, which still throws from isInRange instead of
        // counting as outside.
        return !isInRange(value, min, max);
    }
}
