/*
 * Distinguishes the two calculated-member kinds, "member" and "measure", allowed by
 * DataSource-CalculatedMemberType-ST, with conversion to and from the XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataSource-CalculatedMemberType-ST")
@XmlEnum
public enum DataSourceCalculatedMemberTypeST {

    @XmlEnumValue("member") MEMBER("member"),
    @XmlEnumValue("measure") MEASURE("measure");
    private final String value;

    DataSourceCalculatedMemberTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares the input against each stored spelling in declaration order and returns the first
     * match; anything else, including null, throws IllegalArgumentException.
     */
    public static DataSourceCalculatedMemberTypeST fromValue(String v) {
        for (DataSourceCalculatedMemberTypeST c: DataSourceCalculatedMemberTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
