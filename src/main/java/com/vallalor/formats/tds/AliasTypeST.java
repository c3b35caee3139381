/*
 * Lists the alias display modes accepted by the AliasType-ST schema type and pairs each constant
 * with its hyphenated XML spelling; value() and fromValue() convert between constant and spelling.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AliasType-ST")
@XmlEnum
public enum AliasTypeST {

    @XmlEnumValue("alias-key") ALIAS_KEY("alias-key"),
    @XmlEnumValue("alias-key-name") ALIAS_KEY_NAME("alias-key-name"),
    @XmlEnumValue("alias-key-medname") ALIAS_KEY_MEDNAME("alias-key-medname"),
    @XmlEnumValue("alias-key-longname") ALIAS_KEY_LONGNAME("alias-key-longname"),
    @XmlEnumValue("alias-name") ALIAS_NAME("alias-name"),
    @XmlEnumValue("alias-name-key") ALIAS_NAME_KEY("alias-name-key"),
    @XmlEnumValue("alias-medname") ALIAS_MEDNAME("alias-medname"),
    @XmlEnumValue("alias-medname-key") ALIAS_MEDNAME_KEY("alias-medname-key"),
    @XmlEnumValue("alias-longname") ALIAS_LONGNAME("alias-longname"),
    @XmlEnumValue("alias-longname-key") ALIAS_LONGNAME_KEY("alias-longname-key");
    /**
     * Hyphenated XML spelling; the constant name is that text upper-cased with underscores, so
     * ALIAS_KEY_NAME stands for "alias-key-name".
     */
    private final String value;

    AliasTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a case-sensitive scan of all constants; unknown input or null ends in
     * IllegalArgumentException rather than a null return.
     */
    public static AliasTypeST fromValue(String v) {
        for (AliasTypeST c: AliasTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
