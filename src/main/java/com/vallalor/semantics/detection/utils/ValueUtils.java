/*
 * Converts between SemanticsValue and plain Java values. SemanticsValue keeps separate bool,
 * number, time and string slots, and the field's DataType picks the slot.
 * getValueFromSemanticsValue and getStringFromSemanticsValue read one slot as a Comparable or a
 * String. getSemanticsValueFromValue goes the other way and turns numbers, date strings and
 * ZonedDateTime into epoch milliseconds for DATE and DATETIME. The domain-count methods apply
 * these readers to a Field's sample values and add up the frequencies of values that land on the
 * same key, and convertDomainCountToSampleValues builds DistinctValue lists back from such a map.
 */
package com.vallalor.semantics.detection.utils;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.fieldConceptService.Field;
import com.vallalor.semantics.api.contract.value.DistinctValue;
import com.vallalor.semantics.api.contract.value.SemanticsValue;

import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ValueUtils {
    /**
     * Returns the slot that matches dataType as a Comparable, so results can be compared or used
     * as map keys. A null value returns null before dataType is read, but a non-null value with a
     * null dataType makes the switch throw NullPointerException.
     */
    public static Comparable getValueFromSemanticsValue(SemanticsValue value, DataType dataType) {
        if (value == null) return null;
        switch (dataType) {
            case BOOL:
                return value.isBoolValue();
            case INT:
                // Math.round yields a Long, so 41.5 becomes 42 and integral values
                // compare as whole numbers.
                return Math.round(value.getNumberValue());
            case DATETIME:
            case DATE:
                // DATE and DATETIME both read the time slot, which holds epoch milliseconds as set
                // by getSemanticsValueFromValue.
                return value.getTimeValue();
            case FLOAT:
                return value.getNumberValue();
            case STRING:
                return value.getStringValue();
            case DATA_TYPE_UNSPECIFIED:
                throw new IllegalStateException("DataType of a user Field should always be specified.");
            default:
                throw new IllegalStateException("Fail to get Value from SemanticsValue.");
        }
    }

    /**
     * Tries the date-only pattern first, then the date-time pattern, and reads both in UTC. Text
     * with a time part fails the first parse because of its trailing characters, which is caught,
     * and then matches the second. Returns null when neither pattern matches.
     */
    private static Long parseDateToEpochMilli(String dateStr) {
        final ZoneId GMT = ZoneId.of("Z");
        List<DateTimeFormatter> DATE_FORMATS = ImmutableList.of(
                DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(GMT)
        );
        for (DateTimeFormatter format: DATE_FORMATS) {
            try {
                LocalDate date = LocalDate.parse(dateStr, format);
                // atStartOfDay(GMT) fixes the date at UTC midnight, so the same text gives the
                // same instant whatever the JVM's default zone is.
                return date.atStartOfDay(GMT).toInstant().toEpochMilli();
            } catch (DateTimeParseException e) {
                continue;
            }
        }
        List<DateTimeFormatter> DATE_TIME_FORMATS = ImmutableList.of(
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(GMT)
        );
        for (DateTimeFormatter format: DATE_TIME_FORMATS) {
            try {
                LocalDateTime datetime = LocalDateTime.parse(dateStr, format);
                return datetime.atZone(GMT).toInstant().toEpochMilli();
            } catch (DateTimeParseException e) {
                continue;
            }
        }
        return null;
    }

    /**
     * With a dataType, the value is cast to the Java type that dataType expects, so a mismatch
     * such as a Long for FLOAT throws ClassCastException.
     */
    public static SemanticsValue getSemanticsValueFromValue(Comparable value, DataType dataType) {
        if (value == null) return null;
        if (dataType == null) {
            //When DataType is not specified, only derive SemanticsValue ignoring datetime and date data types.
            return getSemanticsValueFromValue(value);
        }
        // All four slots start null, so only the slot set by the case below is filled.
        final SemanticsValue semanticsValue = new SemanticsValue(null, null, null, null);
        switch (dataType) {
            case BOOL:
                semanticsValue.setBoolValue((Boolean) value);
                break;
            case DATE:
            case DATETIME:
                Long dateValueInEpochMilli = null;
                // Numbers are taken to be epoch milliseconds already. longValue truncates a
                // Double, so 1500.9 becomes 1500.
                if (value instanceof Long || value instanceof Integer || value instanceof Double
                        || value instanceof BigInteger) {
                    dateValueInEpochMilli = ((Number) value).longValue();
                } else if (value instanceof String) {
                    dateValueInEpochMilli = parseDateToEpochMilli(value.toString());
                } else if (value instanceof ZonedDateTime) {
                    dateValueInEpochMilli = ((ZonedDateTime) value).toInstant().toEpochMilli();
                }

                // Throws NullPointerException when the value has some other type or is a string
                // that matches neither pattern.
                Preconditions.checkNotNull(dateValueInEpochMilli);
                semanticsValue.setTimeValue(dateValueInEpochMilli);
                break;
            case FLOAT:
                semanticsValue.setNumberValue((Double) value);
                break;
            case INT:
                // Only Integer and Long fill the number slot. Any other type returns a
                // SemanticsValue with every slot null.
                if (value instanceof Integer) {
                    semanticsValue.setNumberValue(((Integer) value).doubleValue());
                } else if (value instanceof Long) {
                    semanticsValue.setNumberValue(((Long) value).doubleValue());
                }
                break;
            case STRING:
                semanticsValue.setStringValue((String) value);
                break;
            case DATA_TYPE_UNSPECIFIED:
                throw new IllegalStateException("DataType of a user Field should always be specified.");
            default:
                break;
        }
        return semanticsValue;
    }

    /**
     * Picks the slot from the runtime type; a Date is stored as its epoch milliseconds. Types not
     * listed here, such as Float or BigInteger, throw.
     */
    public static SemanticsValue getSemanticsValueFromValue(Comparable value) {
        final SemanticsValue semanticsValue = new SemanticsValue(null, null, null, null);
        if (value instanceof String) {
            semanticsValue.setStringValue((String) value);
        } else if (value instanceof Integer || value instanceof Double || value instanceof Long) {
            semanticsValue.setNumberValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            semanticsValue.setBoolValue((Boolean) value);
        } else if (value instanceof Date) {
            semanticsValue.setTimeValue(((Date) value).getTime());
        } else {
            throw new RuntimeException("Unknown datatype");
        }
        return semanticsValue;
    }

    /**
     * INT rounds the number, so a stored 41.5 gives "42". Times print as their epoch-millisecond
     * digits, a null string slot prints as "null", and DATA_TYPE_UNSPECIFIED falls to the default
     * and returns null.
     */
    public static String getStringFromSemanticsValue(SemanticsValue value, DataType dataType) {
        if (value == null) return null;
        switch (dataType) {
            case BOOL:
                return String.valueOf(value.isBoolValue());
            case STRING:
                return String.valueOf(value.getStringValue());
            case INT:
                return String.valueOf(Math.round(value.getNumberValue()));
            case DATETIME:
            case DATE:
                return String.valueOf(value.getTimeValue());
            case FLOAT:
                return String.valueOf(value.getNumberValue());
            default:
                return null;
        }
    }

    /**
     * The method is to convert a list of sample values to domain frequency form.
     */
    public static Map<Object, Long> convertSampleValuesToDomainCount(Field field) {
        // Samples whose SemanticsValue is null are dropped. Entries that convert to the same key
        // have their frequencies added by Long::sum instead of raising a duplicate-key error. For
        // example, INT values 41.6 and 42.4 both round to 42, so counts of 2 and 3 become 42 → 5.
        return field.sampleValues.stream().filter(v -> v.getValue() != null)
                .collect(Collectors.toMap(dv -> getValueFromSemanticsValue(dv.getValue(), field.dataType),
                        dv -> dv.getFrequency(), Long::sum));
    }

    public static Map<String, Long> convertSampleValuesToLowerCaseStringDomainCount(Field field) {
        // Lowercasing merges case variants: "Yes" with frequency 3 and "yes" with frequency 2
        // become "yes" → 5.
        return field.sampleValues.stream().filter(v -> v.getValue() != null)
                .collect(Collectors.toMap(dv -> getStringFromSemanticsValue(dv.getValue(), field.dataType)
                                .toLowerCase(),
                        dv -> dv.getFrequency(), Long::sum));
    }

    /**
     * The method is to convert a value-frequency mapping to a list of sample Values.
     */
    public static List<DistinctValue> convertDomainCountToSampleValues(Map<? extends Comparable, Long> domainCount,
                                                                       DataType dataType) {
        // Each map entry becomes one DistinctValue. A null dataType makes the conversion infer the
        // slot from the key's runtime type.
        return domainCount.entrySet().stream().map(dc -> {
            final DistinctValue distinctValue = new DistinctValue(getSemanticsValueFromValue(dc.getKey(), dataType), dc.getValue());
            distinctValue.setFrequency(dc.getValue());
            return distinctValue;
        }).collect(Collectors.toList());
    }
}
