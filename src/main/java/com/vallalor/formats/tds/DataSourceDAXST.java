/*
 * Single-value enum for DataSource-DAX-ST whose XML text is the constant name itself, so value()
 * returns "DAX" through name(), and fromValue() relies on Enum.valueOf.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataSource-DAX-ST")
@XmlEnum
public enum DataSourceDAXST {

    DAX;

    public String value() {
        return name();
    }

    public static DataSourceDAXST fromValue(String v) {
        return valueOf(v);
    }

}
