/*
 * Binds the twenty-one literals of the Function-ST schema type to enum constants for JAXB. Each
 * constant passes its literal to the constructor, which stores it in the final value field.
 * value() gives that literal back when writing, and fromValue turns a literal read from XML into
 * its constant.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Function-ST")
@XmlEnum
public enum FunctionST {

    @XmlEnumValue("ancestors")
    ANCESTORS("ancestors"),
    @XmlEnumValue("crossjoin")
    CROSSJOIN("crossjoin"),
    @XmlEnumValue("descendants")
    DESCENDANTS("descendants"),
    /**
     * Hyphenated literals become underscored constant names, so name() and value() differ for
     * these constants. Code that writes XML must use value().
     */
    @XmlEnumValue("empty-level")
    EMPTY_LEVEL("empty-level"),
    @XmlEnumValue("end")
    END("end"),
    @XmlEnumValue("except")
    EXCEPT("except"),
    @XmlEnumValue("extract")
    EXTRACT("extract"),
    @XmlEnumValue("filter")
    FILTER("filter"),
    @XmlEnumValue("hierarchy-members")
    HIERARCHY_MEMBERS("hierarchy-members"),
    @XmlEnumValue("intersection")
    INTERSECTION("intersection"),
    @XmlEnumValue("level-members")
    LEVEL_MEMBERS("level-members"),
    @XmlEnumValue("member")
    MEMBER("member"),
    @XmlEnumValue("named-set")
    NAMED_SET("named-set"),
    @XmlEnumValue("order")
    ORDER("order"),
    @XmlEnumValue("range")
    RANGE("range"),
    @XmlEnumValue("relative-date-range")
    RELATIVE_DATE_RANGE("relative-date-range"),
    @XmlEnumValue("reference")
    REFERENCE("reference"),
    @XmlEnumValue("reorder-dimensionality")
    REORDER_DIMENSIONALITY("reorder-dimensionality"),
    @XmlEnumValue("tuples")
    TUPLES("tuples"),
    @XmlEnumValue("union")
    UNION("union"),
    @XmlEnumValue("visual-totals")
    VISUAL_TOTALS("visual-totals");
    private final String value;

    FunctionST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v against each of the 21 literals in declaration order. For example, "range" is
     * found at the fifteenth constant, while an unmatched string costs 21 equals calls before
     * IllegalArgumentException is thrown.
     */
    public static FunctionST fromValue(String v) {
        for (FunctionST c: FunctionST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
