package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AggType-ST.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="AggType-ST">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Avg"/>
 *     &lt;enumeration value="Min"/>
 *     &lt;enumeration value="Max"/>
 *     &lt;enumeration value="Count"/>
 *     &lt;enumeration value="CountD"/>
 *     &lt;enumeration value="Default"/>
 *     &lt;enumeration value="Sum"/>
 *     &lt;enumeration value="Stdev"/>
 *     &lt;enumeration value="StdevP"/>
 *     &lt;enumeration value="Var"/>
 *     &lt;enumeration value="VarP"/>
 *     &lt;enumeration value="Median"/>
 *     &lt;enumeration value="SumXSqr"/>
 *     &lt;enumeration value="Year"/>
 *     &lt;enumeration value="Quarter"/>
 *     &lt;enumeration value="Month"/>
 *     &lt;enumeration value="Day"/>
 *     &lt;enumeration value="Week"/>
 *     &lt;enumeration value="Weekday"/>
 *     &lt;enumeration value="MY"/>
 *     &lt;enumeration value="MDY"/>
 *     &lt;enumeration value="Hour"/>
 *     &lt;enumeration value="Minute"/>
 *     &lt;enumeration value="Second"/>
 *     &lt;enumeration value="User"/>
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="InOut"/>
 *     &lt;enumeration value="Attribute"/>
 *     &lt;enumeration value="Percentile"/>
 *     &lt;enumeration value="Collect"/>
 *     &lt;enumeration value="Year-Trunc"/>
 *     &lt;enumeration value="Quarter-Trunc"/>
 *     &lt;enumeration value="Month-Trunc"/>
 *     &lt;enumeration value="Day-Trunc"/>
 *     &lt;enumeration value="Hour-Trunc"/>
 *     &lt;enumeration value="Minute-Trunc"/>
 *     &lt;enumeration value="Second-Trunc"/>
 *     &lt;enumeration value="Week-Trunc"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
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
     * Holds the exact schema spelling. It can differ from name(), e.g. YEAR_TRUNC holds
     * "Year-Trunc" and COUNT_D holds "CountD".
     */
    private final String value;

    AggTypeST(String v) {
        value = v;
    }

    /**
     * Use this, not name(), when writing the schema form. For WEEK_TRUNC it returns "Week-Trunc",
     * not "WEEK_TRUNC".
     */
    public String value() {
        return value;
    }

    /**
     * A linear scan with a case-sensitive exact match, so "year" finds nothing and "Year" gives
     * YEAR. Unknown text and null both end in IllegalArgumentException, never in a null result.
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
