/*
 * Binds a sort-direction simple type whose lexical forms are the constant names themselves.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SetFunction-OrderSortDirection-ST")
@XmlEnum
public enum SetFunctionOrderSortDirectionST {

    ASC,
    DESC,
    BASC,
    BDESC;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf matches names exactly, so "asc" throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static SetFunctionOrderSortDirectionST fromValue(String v) {
        return valueOf(v);
    }

}
