/*
 * Converts one text value from a request into the Java object that a protobuf field descriptor
 * expects, picking a parser by the field's type. The integer parsers try the fast primitive parse
 * first and fall back to BigDecimal, so scientific or zero-fraction forms such as 1e3 or 5.0 still
 * map to exact integers. Unsigned types are range-checked and then narrowed into Java's signed int
 * or long, keeping the bit pattern. Number and enum parse failures are reported as
 * InvalidProtocolBufferException.
 */
package com.vallalor.gateway.util;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import java.math.BigDecimal;
import java.math.BigInteger;

// Parses string parameter values into protobuf field values, handling 64bit values,
// NaN and Infinity while doing string to number conversion
public class ParamParser {
    /**
     * 2^64 - 1, the largest uint64 value.
     */
    private static final BigInteger MAX_UNINT64 = new BigInteger("FFFFFFFFFFFFFFFF", 16);

    /**
     * Callers get a boxed Integer, Long, Float, Double or Boolean, an enum value descriptor, or
     * the raw string, depending on the field type.
     */
    public static Object parseParamValue(final Descriptors.FieldDescriptor field, final String element) throws InvalidProtocolBufferException {
        switch (field.getType()) {
            case INT32:
            case SINT32:
            case SFIXED32:
                return parseInt32(element);
            case INT64:
            case SINT64:
            case SFIXED64:
                return parseInt64(element);
            case UINT32:
            case FIXED32:
                return parseUint32(element);
            case UINT64:
            case FIXED64:
                return parseUint64(element);
            case BOOL:
                // Any text other than true, in any letter case, becomes false; no error is raised.
                return Boolean.valueOf(element);
            case FLOAT:
                return parseFloat(element);
            case DOUBLE:
                return parseDouble(element);
            case ENUM:
                return parseEnum(field.getEnumType(), element);
            // Message-typed fields receive the raw text unchanged, for the caller to handle.
            case MESSAGE:
            case STRING:
                return element;
            default:
                // Reached for BYTES and GROUP, the protobuf types not listed above.
                throw new InvalidProtocolBufferException("Invalid field type: " + field.getType());
        }
    }

    /**
     * Example: 42 parses directly; 1e2 and 7.0 fail the fast path, but BigDecimal gives 100 and 7;
     * 7.5 or 3000000000 make intValueExact throw, and that becomes an
     * InvalidProtocolBufferException.
     */
    private static int parseInt32(final String element) throws InvalidProtocolBufferException {
        try {
            return Integer.parseInt(element);
        } catch (Exception e) {
            try {
                final BigDecimal value = new BigDecimal(element);
                return value.intValueExact();
            } catch (Exception ex) {
                throw new InvalidProtocolBufferException("Unable to parse Integer value: " + element);
            }
        }
    }

    /**
     * Uses the same two-step scheme as parseInt32 with 64-bit limits, so 9223372036854775808 fails
     * both steps.
     */
    private static long parseInt64(final String element) throws InvalidProtocolBufferException {
        try {
            return Long.parseLong(element);
        } catch (Exception ignored) {
            try {
                // Attempt to parse scientific notation / zero decimal float string.
                final BigDecimal value = new BigDecimal(element);
                return value.longValueExact();
            } catch (Exception ex) {
                throw new InvalidProtocolBufferException("Unable to parse Integer value:: " + element);
            }
        }
    }

    private static int parseUint32(final String element) throws InvalidProtocolBufferException {
        try {
            final long result = Long.parseLong(element);
            // The range is 0 to 2^32 - 1; 4294967295 passes, and the cast below yields -1, which
            // has the same 32 bits.
            if (result < 0 || result > 4294967295L) {
                throw new InvalidProtocolBufferException("Integer value out of range: " + element);
            }
            return (int)result;
        } catch (InvalidProtocolBufferException ex) {
            // Rethrown as is, so the range message is not replaced by the generic not-an-integer
            // message from the outer fallback.
            throw ex;
        } catch (Exception ignored) {
            try {
                // Attempt to parse scientific notation / zero decimal float string.
                final BigDecimal value = new BigDecimal(element);
                final BigInteger intValue = value.toBigIntegerExact();
                if (intValue.signum() < 0 || intValue.compareTo(new BigInteger("FFFFFFFF", 16)) > 0) {
                    throw new InvalidProtocolBufferException("Integer value out of range: " + element);
                }
                // intValue keeps the low 32 bits, so in-range values above Integer.MAX_VALUE come
                // out negative.
                return intValue.intValue();
            } catch (InvalidProtocolBufferException ignoredInner) {
                throw ignoredInner;
            } catch (Exception ignoredInner) {
                throw new InvalidProtocolBufferException(String.format("Given value %s is not an integer ", element));
            }
        }
    }

    /**
     * Skips the primitive fast path because valid values up to 2^64 - 1 exceed Long.MAX_VALUE;
     * 18446744073709551615 passes the check, and longValue then returns -1.
     */
    private static long parseUint64(final String element) throws InvalidProtocolBufferException {
        try {
            final BigDecimal value = new BigDecimal(element);
            final BigInteger intValue = value.toBigIntegerExact();
            if (intValue.compareTo(BigInteger.ZERO) < 0 || intValue.compareTo(MAX_UNINT64) > 0) {
                throw new InvalidProtocolBufferException("Integer value out of range: " + element);
            }
            return intValue.longValue();
        } catch (InvalidProtocolBufferException ex) {
            throw ex;
        } catch (Exception ignored) {
            throw new InvalidProtocolBufferException(String.format("Given value %s is not an integer ", element));
        }
    }

    private static final double EPSILON = 0.000001;
    private static final BigDecimal MORE_THAN_ONE = new BigDecimal(String.valueOf(1.0 + EPSILON));
    /**
     * These bounds sit 1.000001 times beyond the largest double on each side, so decimal texts
     * that round to the largest double are still accepted.
     */
    private static final BigDecimal MAX_DOUBLE = new BigDecimal(String.valueOf(Double.MAX_VALUE)).multiply(MORE_THAN_ONE);
    private static final BigDecimal MIN_DOUBLE = new BigDecimal(String.valueOf(-Double.MAX_VALUE)).multiply(MORE_THAN_ONE);

    private static float parseFloat(final String element) throws InvalidProtocolBufferException {
        // Only these exact spellings are special; nan or +Infinity go to the numeric path, where
        // +Infinity parses to infinity and then fails the range check.
        if (element.equals("NaN")) {
            return Float.NaN;
        } else if (element.equals("Infinity")) {
            return Float.POSITIVE_INFINITY;
        } else if (element.equals("-Infinity")) {
            return Float.NEGATIVE_INFINITY;
        } else {
            try {
                // Assignment to a float causes precision loss. The most accurate of representing all number values is
                // a BigDecimal, but it takes up way to much extra memory. Decision was made to parse the string as
                // a double first, and then check to make sure it's value is within some epsilon of the the actual
                // max/min float value.
                final double d = Double.parseDouble(element);
                // This bound sits slightly above Float.MAX_VALUE, so text such as 1e39 is rejected
                // here instead of becoming infinity in the cast.
                if (d > 3.402826869208755E38 || d < -3.402826869208755E38) {
                    throw new InvalidProtocolBufferException("Float value out of range: " + element);
                }
                return (float)d;
            } catch (InvalidProtocolBufferException ex) {
                throw ex;
            } catch (Exception ignored) {
                throw new InvalidProtocolBufferException(String.format("%s is an invalid float value", element));
            }
        }
    }

    private static double parseDouble(final String element) throws InvalidProtocolBufferException {
        if (element.equals("NaN")) {
            return Double.NaN;
        } else if (element.equals("Infinity")) {
            return Double.POSITIVE_INFINITY;
        } else if (element.equals("-Infinity")) {
            return Double.NEGATIVE_INFINITY;
        } else {
            try {
                // Parsing as BigDecimal lets huge inputs like 1e400 reach the range check, where
                // Double.parseDouble would quietly return infinity.
                final BigDecimal value = new BigDecimal(element);
                if (value.compareTo(MAX_DOUBLE) > 0 || value.compareTo(MIN_DOUBLE) < 0) {
                    throw new InvalidProtocolBufferException("Double value out of range: " + element);
                }
                // doubleValue rounds to the nearest double, so 0.1 is accepted even though it has
                // no exact binary form.
                return value.doubleValue();
            } catch (InvalidProtocolBufferException ex) {
                throw ex;
            } catch (Exception ignored) {
                throw new InvalidProtocolBufferException(String.format("%s is an invalid double value", element));
            }
        }
    }

    private static Descriptors.EnumValueDescriptor parseEnum(final Descriptors.EnumDescriptor enumDescriptor, final String element) throws InvalidProtocolBufferException {
        // A matching value name wins; only when no name matches is the text read as a number, so 2
        // or 2.0 both go through parseInt32.
        Descriptors.EnumValueDescriptor result = enumDescriptor.findValueByName(element);
        if (result == null) {
            try {
                final int numericValue = parseInt32(element);
                // Proto3 enums are open, so an unknown number such as 99 gets a newly created
                // descriptor; other syntaxes accept only declared numbers.
                if (enumDescriptor.getFile().getSyntax() == Descriptors.FileDescriptor.Syntax.PROTO3) {
                    result = enumDescriptor.findValueByNumberCreatingIfUnknown(numericValue);
                } else {
                    result = enumDescriptor.findValueByNumber(numericValue);
                }
            } catch (InvalidProtocolBufferException ignored) {
                // Absorb exception.
            }
            // Reached when the text is neither a value name nor an acceptable number.
            if (result == null) {
                throw new InvalidProtocolBufferException("Invalid enum value: " + element + " for enum type: " + enumDescriptor.getFullName());
            }
        }
        return result;
    }
}
