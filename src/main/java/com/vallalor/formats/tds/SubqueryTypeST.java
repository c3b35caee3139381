/*
 * Binds the XML names of the clauses where a subquery sits to constants. fromValue matches the
 * text exactly.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SubqueryType-ST")
@XmlEnum
public enum SubqueryTypeST {

    @XmlEnumValue("from")
    FROM("from"),
    /**
     * name() returns GROUP_BY while value() returns group-by, so fromValue("GROUP_BY") throws.
     */
    @XmlEnumValue("group-by")
    GROUP_BY("group-by"),
    @XmlEnumValue("having")
    HAVING("having"),
    @XmlEnumValue("order-by")
    ORDER_BY("order-by"),
    @XmlEnumValue("select")
    SELECT("select"),
    @XmlEnumValue("where")
    WHERE("where");
    private final String value;

    SubqueryTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SubqueryTypeST fromValue(String v) {
        for (SubqueryTypeST c: SubqueryTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for any text that is not listed exactly, and also for null.
        throw new IllegalArgumentException(v);
    }

}
