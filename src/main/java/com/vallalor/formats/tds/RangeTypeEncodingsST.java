/*
 * Binds the ten literals of the RangeTypeEncodings-ST schema type to enum constants for JAXB. Each
 * constant stores its literal through the constructor. value() returns it for writing, and
 * fromValue maps a literal read from XML back to its constant.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RangeTypeEncodings-ST")
@XmlEnum
public enum RangeTypeEncodingsST {

    @XmlEnumValue("automatic")
    AUTOMATIC("automatic"),
    @XmlEnumValue("independent")
    INDEPENDENT("independent"),
    @XmlEnumValue("uniform")
    UNIFORM("uniform"),
    @XmlEnumValue("fixed")
    FIXED("fixed"),
    @XmlEnumValue("fixedmin")
    FIXEDMIN("fixedmin"),
    @XmlEnumValue("fixedmax")
    FIXEDMAX("fixedmax"),
    /**
     * Compound literals are run together with no separators. Here the constant name is the
     * upper-case literal, but lookups from XML still go through fromValue.
     */
    @XmlEnumValue("fixedminindependentmax")
    FIXEDMININDEPENDENTMAX("fixedminindependentmax"),
    @XmlEnumValue("fixedmaxindependentmin")
    FIXEDMAXINDEPENDENTMIN("fixedmaxindependentmin"),
    @XmlEnumValue("fixedminuniformmax")
    FIXEDMINUNIFORMMAX("fixedminuniformmax"),
    @XmlEnumValue("fixedmaxuniformmin")
    FIXEDMAXUNIFORMMIN("fixedmaxuniformmin");
    private final String value;

    RangeTypeEncodingsST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search in declaration order. For example, "fixedmin" is matched at the fifth constant
     * and is not confused with "fixedminindependentmax", because equals compares whole strings.
     */
    public static RangeTypeEncodingsST fromValue(String v) {
        for (RangeTypeEncodingsST c: RangeTypeEncodingsST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
