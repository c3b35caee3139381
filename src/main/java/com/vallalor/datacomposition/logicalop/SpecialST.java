package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Special-ST.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;simpleType name="Special-ST">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="%null%"/>
 *     &lt;enumeration value="%all%"/>
 *     &lt;enumeration value="%wildcard%"/>
 *     &lt;enumeration value="%skipped%"/>
 *     &lt;enumeration value="%no-access%"/>
 *     &lt;enumeration value="%ragged%"/>
 *     &lt;enumeration value="%error%"/>
 *     &lt;enumeration value="%many-values%"/>
 *     &lt;enumeration value="%missing%"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Special-ST")
@XmlEnum
public enum SpecialST {

    /**
     * Each XML value is wrapped in percent signs, and the constant name drops them and uses
     * underscores for hyphens, as NO_ACCESS does for "%no-access%". NULL here is an ordinary
     * constant, not a Java null.
     */
    @XmlEnumValue("%null%")
    NULL("%null%"),
    @XmlEnumValue("%all%")
    ALL("%all%"),
    @XmlEnumValue("%wildcard%")
    WILDCARD("%wildcard%"),
    @XmlEnumValue("%skipped%")
    SKIPPED("%skipped%"),
    @XmlEnumValue("%no-access%")
    NO_ACCESS("%no-access%"),
    @XmlEnumValue("%ragged%")
    RAGGED("%ragged%"),
    @XmlEnumValue("%error%")
    ERROR("%error%"),
    @XmlEnumValue("%many-values%")
    MANY_VALUES("%many-values%"),
    @XmlEnumValue("%missing%")
    MISSING("%missing%");
    private final String value;

    SpecialST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Requires the full text with both percent signs. fromValue("%null%") returns NULL, while
     * "null" or "NULL" throws IllegalArgumentException, as does a null argument.
     */
    public static SpecialST fromValue(String v) {
        for (SpecialST c: SpecialST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
