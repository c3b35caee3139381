/*
 * Maps the table-calculation type strings of an XML schema simple type to Java constants, with
 * JAXB using each XmlEnumValue text in both directions.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TableCalcType-ST")
@XmlEnum
public enum TableCalcTypeST {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("CumTotal")
    CUM_TOTAL("CumTotal"),
    @XmlEnumValue("WindowTotal")
    WINDOW_TOTAL("WindowTotal"),
    @XmlEnumValue("Difference")
    DIFFERENCE("Difference"),
    @XmlEnumValue("PctDiff")
    PCT_DIFF("PctDiff"),
    @XmlEnumValue("PctValue")
    PCT_VALUE("PctValue"),
    @XmlEnumValue("PctTotal")
    PCT_TOTAL("PctTotal"),
    @XmlEnumValue("Rank")
    RANK("Rank"),
    @XmlEnumValue("PctRank")
    PCT_RANK("PctRank"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    TableCalcTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Reverses value(): fromValue("PctRank") scans the constants in declaration order and returns
     * PCT_RANK; any string that is not an exact match, including null or "pctrank", ends in
     * IllegalArgumentException.
     */
    public static TableCalcTypeST fromValue(String v) {
        for (TableCalcTypeST c: TableCalcTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
