/*
 * Binds SortDirection-ST, whose XML text is exactly ASC or DESC, the constant names.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortDirection-ST")
@XmlEnum
public enum SortDirectionST {

    ASC,
    DESC;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so lowercase input throws IllegalArgumentException.
     */
    public static SortDirectionST fromValue(String v) {
        return valueOf(v);
    }

}
