/*
 * Maps the ordering-type strings of an XML schema simple type to Java constants for JAXB, which
 * uses each XmlEnumValue text when reading and writing; value() and fromValue give the same
 * mapping by hand, each constant keeping its exact schema string.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TableCalc-OrderingType-ST")
@XmlEnum
public enum TableCalcOrderingTypeST {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Table")
    TABLE("Table"),
    @XmlEnumValue("TableCol")
    TABLE_COL("TableCol"),
    @XmlEnumValue("Rows")
    ROWS("Rows"),
    @XmlEnumValue("Columns")
    COLUMNS("Columns"),
    @XmlEnumValue("Pane")
    PANE("Pane"),
    @XmlEnumValue("PaneCol")
    PANE_COL("PaneCol"),
    @XmlEnumValue("RowInPane")
    ROW_IN_PANE("RowInPane"),
    @XmlEnumValue("ColumnInPane")
    COLUMN_IN_PANE("ColumnInPane"),
    @XmlEnumValue("CellInPane")
    CELL_IN_PANE("CellInPane"),
    @XmlEnumValue("Field")
    FIELD("Field");
    private final String value;

    TableCalcOrderingTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants with case-sensitive equals, so "table" or null match nothing; a miss
     * throws IllegalArgumentException carrying the input.
     */
    public static TableCalcOrderingTypeST fromValue(String v) {
        for (TableCalcOrderingTypeST c: TableCalcOrderingTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
