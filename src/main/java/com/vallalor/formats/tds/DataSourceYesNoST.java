/*
 * Models the yes/no flag type DataSource-YesNo-ST as two constants mapped to lower-case "yes" and
 * "no", with conversion in both directions.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataSource-YesNo-ST")
@XmlEnum
public enum DataSourceYesNoST {

    @XmlEnumValue("yes") YES("yes"),
    @XmlEnumValue("no") NO("no");
    private final String value;

    DataSourceYesNoST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Inputs such as "Yes" or "true" do not match; any value other than the two exact spellings
     * throws IllegalArgumentException.
     */
    public static DataSourceYesNoST fromValue(String v) {
        for (DataSourceYesNoST c: DataSourceYesNoST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
