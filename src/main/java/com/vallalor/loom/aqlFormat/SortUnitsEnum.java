/*
 * Maps the four sort-unit strings of the XML format, including the hyphenated sample forms, onto
 * enum constants and back; JAXB uses the XmlEnumValue text, not the constant names.
 */
package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortUnitsEnum")
@XmlEnum
public enum SortUnitsEnum {

    @XmlEnumValue("percent")
    PERCENT("percent"), @XmlEnumValue("records")
    RECORDS("records"), @XmlEnumValue("sample-percent")
    SAMPLE_PERCENT("sample-percent"), @XmlEnumValue("sample-records")
    SAMPLE_RECORDS("sample-records");
    private final String value;

    SortUnitsEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact text, so "sample_percent" or "SAMPLE-PERCENT" throws
     * IllegalArgumentException.
     */
    public static SortUnitsEnum fromValue(String v) {
        for (SortUnitsEnum c : SortUnitsEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
