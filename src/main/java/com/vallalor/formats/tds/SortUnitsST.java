/*
 * Binds SortUnits-ST to four unit kinds; the two sample variants serialize with a hyphen, for
 * example sample-percent for SAMPLE_PERCENT.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortUnits-ST")
@XmlEnum
public enum SortUnitsST {

    @XmlEnumValue("percent")
    PERCENT("percent"),
    @XmlEnumValue("records")
    RECORDS("records"),
    @XmlEnumValue("sample-percent")
    SAMPLE_PERCENT("sample-percent"),
    @XmlEnumValue("sample-records")
    SAMPLE_RECORDS("sample-records");
    private final String value;

    SortUnitsST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares against the hyphenated stored strings, not constant names, so "SAMPLE_PERCENT"
     * throws IllegalArgumentException while "sample-percent" returns SAMPLE_PERCENT.
     */
    public static SortUnitsST fromValue(String v) {
        for (SortUnitsST c: SortUnitsST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
