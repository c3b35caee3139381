package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** The date period unit of a relative date filter or range. */
@XmlType(name = "PeriodType-ST")
@XmlEnum
public enum PeriodTypeST {

    @XmlEnumValue("year")
    YEAR("year"),
    @XmlEnumValue("quarter")
    QUARTER("quarter"),
    @XmlEnumValue("month")
    MONTH("month"),
    @XmlEnumValue("week")
    WEEK("week"),
    @XmlEnumValue("day")
    DAY("day"),
    @XmlEnumValue("hour")
    HOUR("hour"),
    @XmlEnumValue("minute")
    MINUTE("minute"),
    @XmlEnumValue("second")
    SECOND("second");
    private final String value;

    PeriodTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /** The constant for its XML text; unknown text throws IllegalArgumentException. */
    public static PeriodTypeST fromValue(String v) {
        for (PeriodTypeST c : PeriodTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
