/*
 * Maps the aggregation and date-part keywords of the AggType-ST schema type to Java constants, for
 * JAXB binding and for code that reads or writes these strings. Each constant stores its exact XML
 * spelling. value() returns that spelling, and fromValue() turns a spelling back into a constant.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AggType-ST")
@XmlEnum
public enum AggTypeST {
	@XmlEnumValue("Avg") AVG("Avg"),
    @XmlEnumValue("Min") MIN("Min"),
    @XmlEnumValue("Max") MAX("Max"),
    @XmlEnumValue("Count") COUNT("Count"),
    @XmlEnumValue("CountD") COUNT_D("CountD"),
    @XmlEnumValue("Default") DEFAULT("Default"),
    @XmlEnumValue("Sum") SUM("Sum"),
    @XmlEnumValue("Stdev") STDEV("Stdev"),
    @XmlEnumValue("StdevP") STDEV_P("StdevP"),
    @XmlEnumValue("Var") VAR("Var"),
    @XmlEnumValue("VarP") VAR_P("VarP"),
    @XmlEnumValue("Median") MEDIAN("Median"),
    @XmlEnumValue("SumXSqr") SUM_X_SQR("SumXSqr"),
    @XmlEnumValue("Year") YEAR("Year"),
    @XmlEnumValue("Quarter") QUARTER("Quarter"),
    @XmlEnumValue("Month") MONTH("Month"),
    @XmlEnumValue("Day") DAY("Day"),
    @XmlEnumValue("Week") WEEK("Week"),
    @XmlEnumValue("Weekday") WEEKDAY("Weekday"),
    MY("MY"),
    MDY("MDY"),
    @XmlEnumValue("Hour") HOUR("Hour"),
    @XmlEnumValue("Minute") MINUTE("Minute"),
    @XmlEnumValue("Second") SECOND("Second"),
    @XmlEnumValue("User") USER("User"),
    @XmlEnumValue("None") NONE("None"),
    @XmlEnumValue("InOut") IN_OUT("InOut"),
    @XmlEnumValue("Attribute") ATTRIBUTE("Attribute"),
    @XmlEnumValue("Percentile") PERCENTILE("Percentile"),
    @XmlEnumValue("Year-Trunc") YEAR_TRUNC("Year-Trunc"),
    @XmlEnumValue("Quarter-Trunc") QUARTER_TRUNC("Quarter-Trunc"),
    @XmlEnumValue("Month-Trunc") MONTH_TRUNC("Month-Trunc"),
    @XmlEnumValue("Day-Trunc") DAY_TRUNC("Day-Trunc"),
    @XmlEnumValue("Hour-Trunc") HOUR_TRUNC("Hour-Trunc"),
    @XmlEnumValue("Minute-Trunc") MINUTE_TRUNC("Minute-Trunc"),
    @XmlEnumValue("Second-Trunc") SECOND_TRUNC("Second-Trunc"),
    @XmlEnumValue("Week-Trunc") WEEK_TRUNC("Week-Trunc");
    /**
     * Exact XML spelling, kept apart from name() because most constant names differ from it; for
     * example, COUNT_D is written "CountD".
     */
    private final String value;

    AggTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in turn with case-sensitive equals, so "sum" does not match SUM and
     * throws IllegalArgumentException carrying the input; null matches nothing and also throws.
     */
    public static AggTypeST fromValue(String v) {
        for (AggTypeST c: AggTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
