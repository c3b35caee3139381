/*
 * Binds the three literals of the Filter-Class-ST schema type to constants for JAXB. The
 * constructor stores each literal, value() returns it, and fromValue does the reverse lookup.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Filter-Class-ST")
@XmlEnum
public enum FilterClassST {

    @XmlEnumValue("categorical")
    CATEGORICAL("categorical"),
    @XmlEnumValue("quantitative")
    QUANTITATIVE("quantitative"),
    /**
     * The XML literal has a hyphen where the Java name has an underscore. So "relative-date" must
     * go through fromValue, because valueOf would reject it.
     */
    @XmlEnumValue("relative-date")
    RELATIVE_DATE("relative-date");
    private final String value;

    FilterClassST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static FilterClassST fromValue(String v) {
        for (FilterClassST c: FilterClassST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
