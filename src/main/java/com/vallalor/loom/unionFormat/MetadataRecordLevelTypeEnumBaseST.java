/*
 * Lists level types: regular, all, a generic time level, single-unit time levels, compound
 * "unit-by-period" time levels, and day-of-week, weekend and holiday levels. Each constant stores
 * its hyphenated XML token, which JAXB uses through @XmlEnumValue. value() and fromValue convert
 * between the constant and that token.
 */
package com.vallalor.loom.unionFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MetadataRecord-LevelType-EnumBase-ST")
@XmlEnum
public enum MetadataRecordLevelTypeEnumBaseST {

    @XmlEnumValue("regular")
    REGULAR("regular"),
    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("time")
    TIME("time"),
    /**
     * Single-unit time levels run from year down to second, each written as "time-" followed by
     * the unit.
     */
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
    /**
     * Compound tokens join two units with "-by-", as in "time-month-by-quarter". The constant name
     * is the token uppercased, with hyphens replaced by underscores.
     */
    @XmlEnumValue("time-day-of-week")
    TIME_DAY_OF_WEEK("time-day-of-week"),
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
    @XmlEnumValue("time-holiday")
    TIME_HOLIDAY("time-holiday");
    private final String value;

    MetadataRecordLevelTypeEnumBaseST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by stored token, not by constant name. fromValue("time-day") returns TIME_DAY,
     * while fromValue("TIME_DAY") throws IllegalArgumentException; valueOf behaves the other way
     * round.
     */
    public static MetadataRecordLevelTypeEnumBaseST fromValue(String v) {
        for (MetadataRecordLevelTypeEnumBaseST c: MetadataRecordLevelTypeEnumBaseST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
