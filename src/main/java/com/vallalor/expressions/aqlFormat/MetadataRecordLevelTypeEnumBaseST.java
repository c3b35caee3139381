/*
 * Maps each of the 32 tokens of an XML level-type enumeration onto a constant. The @XmlEnumValue
 * annotations steer JAXB binding, and the stored string gives the same token to code that converts
 * by hand through value() and fromValue(). The tokens run from regular and all through a plain
 * time, single time units and a day-of-week token, to composite unit-by-unit tokens and the
 * weekend and holiday tokens. Each constant's name is its token upper-cased with hyphens turned
 * into underscores.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MetadataRecord-LevelType-EnumBase-ST.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MetadataRecord-LevelType-EnumBase-ST">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="regular"/>
 *     &lt;enumeration value="all"/>
 *     &lt;enumeration value="time"/>
 *     &lt;enumeration value="time-year"/>
 *     &lt;enumeration value="time-semester"/>
 *     &lt;enumeration value="time-trimester"/>
 *     &lt;enumeration value="time-quarter"/>
 *     &lt;enumeration value="time-month"/>
 *     &lt;enumeration value="time-period"/>
 *     &lt;enumeration value="time-week"/>
 *     &lt;enumeration value="time-day"/>
 *     &lt;enumeration value="time-hour"/>
 *     &lt;enumeration value="time-minute"/>
 *     &lt;enumeration value="time-second"/>
 *     &lt;enumeration value="time-day-of-week"/>
 *     &lt;enumeration value="time-semester-by-year"/>
 *     &lt;enumeration value="time-quarter-by-year"/>
 *     &lt;enumeration value="time-quarter-by-semester"/>
 *     &lt;enumeration value="time-month-by-year"/>
 *     &lt;enumeration value="time-month-by-semester"/>
 *     &lt;enumeration value="time-month-by-quarter"/>
 *     &lt;enumeration value="time-week-by-year"/>
 *     &lt;enumeration value="time-week-by-semester"/>
 *     &lt;enumeration value="time-week-by-quarter"/>
 *     &lt;enumeration value="time-week-by-month"/>
 *     &lt;enumeration value="time-day-by-year"/>
 *     &lt;enumeration value="time-day-by-semester"/>
 *     &lt;enumeration value="time-day-by-quarter"/>
 *     &lt;enumeration value="time-day-by-month"/>
 *     &lt;enumeration value="time-day-by-week"/>
 *     &lt;enumeration value="time-weekend"/>
 *     &lt;enumeration value="time-holiday"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MetadataRecord-LevelType-EnumBase-ST")
@XmlEnum
public enum MetadataRecordLevelTypeEnumBaseST {

    /**
     * Each annotation string and the constructor argument beside it must stay identical. JAXB
     * binds by the annotation while fromValue and value() use the field, so a mismatch would make
     * the two routes disagree.
     */
    @XmlEnumValue("regular")
    REGULAR("regular"),
    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("time")
    TIME("time"),
    @XmlEnumValue("time-year")
    TIME_YEAR("time-year"),
    @XmlEnumValue("time-semester")
    TIME_SEMESTER("time-semester"),
    @XmlEnumValue("time-trimester")
    TIME_TRIMESTER("time-trimester"),
    @XmlEnumValue("time-quarter")
    TIME_QUARTER("time-quarter"),
    @XmlEnumValue("time-month")
    TIME_MONTH("time-month"),
    @XmlEnumValue("time-period")
    TIME_PERIOD("time-period"),
    @XmlEnumValue("time-week")
    TIME_WEEK("time-week"),
    @XmlEnumValue("time-day")
    TIME_DAY("time-day"),
    @XmlEnumValue("time-hour")
    TIME_HOUR("time-hour"),
    @XmlEnumValue("time-minute")
    TIME_MINUTE("time-minute"),
    @XmlEnumValue("time-second")
    TIME_SECOND("time-second"),
    @XmlEnumValue("time-day-of-week")
    TIME_DAY_OF_WEEK("time-day-of-week"),
    /**
     * From here on each token pairs a smaller unit with a larger one through -by-, and the
     * constant names keep that order, for example TIME_MONTH_BY_QUARTER.
     */
    @XmlEnumValue("time-semester-by-year")
    TIME_SEMESTER_BY_YEAR("time-semester-by-year"),
    @XmlEnumValue("time-quarter-by-year")
    TIME_QUARTER_BY_YEAR("time-quarter-by-year"),
    @XmlEnumValue("time-quarter-by-semester")
    TIME_QUARTER_BY_SEMESTER("time-quarter-by-semester"),
    @XmlEnumValue("time-month-by-year")
    TIME_MONTH_BY_YEAR("time-month-by-year"),
    @XmlEnumValue("time-month-by-semester")
    TIME_MONTH_BY_SEMESTER("time-month-by-semester"),
    @XmlEnumValue("time-month-by-quarter")
    TIME_MONTH_BY_QUARTER("time-month-by-quarter"),
    @XmlEnumValue("time-week-by-year")
    TIME_WEEK_BY_YEAR("time-week-by-year"),
    @XmlEnumValue("time-week-by-semester")
    TIME_WEEK_BY_SEMESTER("time-week-by-semester"),
    @XmlEnumValue("time-week-by-quarter")
    TIME_WEEK_BY_QUARTER("time-week-by-quarter"),
    @XmlEnumValue("time-week-by-month")
    TIME_WEEK_BY_MONTH("time-week-by-month"),
    @XmlEnumValue("time-day-by-year")
    TIME_DAY_BY_YEAR("time-day-by-year"),
    @XmlEnumValue("time-day-by-semester")
    TIME_DAY_BY_SEMESTER("time-day-by-semester"),
    @XmlEnumValue("time-day-by-quarter")
    TIME_DAY_BY_QUARTER("time-day-by-quarter"),
    @XmlEnumValue("time-day-by-month")
    TIME_DAY_BY_MONTH("time-day-by-month"),
    @XmlEnumValue("time-day-by-week")
    TIME_DAY_BY_WEEK("time-day-by-week"),
    @XmlEnumValue("time-weekend")
    TIME_WEEKEND("time-weekend"),
    /**
     * The semicolon ends the constant list, so a new token needs its annotation, constant and
     * string added before it.
     */
    @XmlEnumValue("time-holiday")
    TIME_HOLIDAY("time-holiday");
    /**
     * Holds the exact schema token, set once in the constructor and never changed.
     */
    private final String value;

    MetadataRecordLevelTypeEnumBaseST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans constants in declaration order with a case-sensitive exact match. For example,
     * fromValue("time-month") returns TIME_MONTH on the eighth check, while "Time-Month" or "
     * time-month" matches nothing.
     */
    public static MetadataRecordLevelTypeEnumBaseST fromValue(String v) {
        for (MetadataRecordLevelTypeEnumBaseST c: MetadataRecordLevelTypeEnumBaseST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no token matches, including for null, since c.value.equals(null) is false
        // for every constant. The exception carries the rejected input as its message.
        throw new IllegalArgumentException(v);
    }

}
