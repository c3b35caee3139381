/*
 * Enumerates the domain kinds "any", "list" and "range" allowed by DomainType-ST, with conversion
 * between constant and XML text.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DomainType-ST")
@XmlEnum
public enum DomainTypeST {

    @XmlEnumValue("any") ANY("any"),
    @XmlEnumValue("list") LIST("list"),
    @XmlEnumValue("range") RANGE("range");
    private final String value;

    DomainTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Accepts an exact match only; an unmatched string or null throws IllegalArgumentException
     * carrying the input.
     */
    public static DomainTypeST fromValue(String v) {
        for (DomainTypeST c: DomainTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
