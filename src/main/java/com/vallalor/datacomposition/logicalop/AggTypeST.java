/*
 * Maps each aggregation or date-part keyword of the XML schema type AggType-ST to an enum constant
 * and back. JAXB uses the annotated strings when reading and writing XML, and fromValue does the
 * same lookup in code.
 */
package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AggType-ST")
@XmlEnum
public enum AggTypeST {

    @XmlEnumValue("Avg")
    AVG("Avg"),
    @XmlEnumValue("Min")
    MIN("Min"),
    @XmlEnumValue("Max")
    MAX("Max"),
    @XmlEnumValue("Count")
    COUNT("Count"),
    @XmlEnumValue("CountD")
    COUNT_D("CountD"),
    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Sum")
    SUM("Sum"),
    @XmlEnumValue("Stdev")
    STDEV("Stdev"),
    @XmlEnumValue("StdevP")
    STDEV_P("StdevP"),
    @XmlEnumValue("Var")
    VAR("Var"),
    @XmlEnumValue("VarP")
    VAR_P("VarP"),
    @XmlEnumValue("Median")
    MEDIAN("Median"),
    @XmlEnumValue("SumXSqr")
    SUM_X_SQR("SumXSqr"),
    @XmlEnumValue("Year")
    YEAR("Year"),
    @XmlEnumValue("Quarter")
    QUARTER("Quarter"),
    @XmlEnumValue("Month")
    MONTH("Month"),
    @XmlEnumValue("Day")
    DAY("Day"),
    @XmlEnumValue("Week")
    WEEK("Week"),
    @XmlEnumValue("Weekday")
    WEEKDAY("Weekday"),
    /**
     * MY and MDY carry no XmlEnumValue annotation, so JAXB falls back to the constant name, which
     * here is spelled the same as the stored value.
     */
    MY("MY"),
    MDY("MDY"),
    @XmlEnumValue("Hour")
    HOUR("Hour"),
    @XmlEnumValue("Minute")
    MINUTE("Minute"),
    @XmlEnumValue("Second")
    SECOND("Second"),
    @XmlEnumValue("User")
    USER("User"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("InOut")
    IN_OUT("InOut"),
    @XmlEnumValue("Attribute")
    ATTRIBUTE("Attribute"),
    @XmlEnumValue("Percentile")
    PERCENTILE("Percentile"),
    @XmlEnumValue("Collect")
    COLLECT("Collect"),
    @XmlEnumValue("Year-Trunc")
    YEAR_TRUNC("Year-Trunc"),
    @XmlEnumValue("Quarter-Trunc")
    QUARTER_TRUNC("Quarter-Trunc"),
    @XmlEnumValue("Month-Trunc")
    MONTH_TRUNC("Month-Trunc"),
    @XmlEnumValue("Day-Trunc")
    DAY_TRUNC("Day-Trunc"),
    @XmlEnumValue("Hour-Trunc")
    HOUR_TRUNC("Hour-Trunc"),
    @XmlEnumValue("Minute-Trunc")
    MINUTE_TRUNC("Minute-Trunc"),
    @XmlEnumValue("Second-Trunc")
    SECOND_TRUNC("Second-Trunc"),
    @XmlEnumValue("Week-Trunc")
    WEEK_TRUNC("Week-Trunc");
    /**
     * Holds the exact XML spelling for the constant; fromValue compares against it and value()
     * returns it, so changing a string changes both parsing and output.
     */
    private final String value;

    AggTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose stored string equals v
     * exactly, case included: "CountD" yields COUNT_D, but "countd" throws. A null v matches
     * nothing and also ends in IllegalArgumentException, whose message is the rejected input.
     */
    public static AggTypeST fromValue(String v) {
        for (AggTypeST c : AggTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
