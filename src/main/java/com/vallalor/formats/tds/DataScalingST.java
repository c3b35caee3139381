/*
 * Enumerates the scaling choices "none", "standardized" and "normalized" of the DataScaling-ST
 * schema type, and converts between each constant and its lower-case XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataScaling-ST")
@XmlEnum
public enum DataScalingST {

    @XmlEnumValue("none") NONE("none"),
    @XmlEnumValue("standardized") STANDARDIZED("standardized"),
    @XmlEnumValue("normalized") NORMALIZED("normalized");
    private final String value;

    DataScalingST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is case-sensitive, so "None" fails; unmatched or null input throws
     * IllegalArgumentException with the input as its message.
     */
    public static DataScalingST fromValue(String v) {
        for (DataScalingST c: DataScalingST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
