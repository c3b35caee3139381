/*
 * Enumerates the four calculation kinds allowed by DataSource-CalculationType-ST and maps each one
 * to its exact XML text, for JAXB and for lookup by hand.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataSource-CalculationType-ST")
@XmlEnum
public enum DataSourceCalculationTypeST {

    @XmlEnumValue("tableau") TABLEAU("tableau"),
    @XmlEnumValue("passthrough") PASSTHROUGH("passthrough"),
    @XmlEnumValue("bin") BIN("bin"),
    /**
     * This is the only constant whose XML text contains a hyphen; its Java name replaces the
     * hyphen with an underscore.
     */
    @XmlEnumValue("categorical-bin") CATEGORICAL_BIN("categorical-bin");
    private final String value;

    DataSourceCalculationTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is case-sensitive; unknown or null input throws IllegalArgumentException instead of
     * returning null.
     */
    public static DataSourceCalculationTypeST fromValue(String v) {
        for (DataSourceCalculationTypeST c: DataSourceCalculationTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
