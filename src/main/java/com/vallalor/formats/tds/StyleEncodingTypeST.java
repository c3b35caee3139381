/*
 * Binds the XML names of style encoding kinds to constants. The annotation text and the
 * constructor text must match so that JAXB, value() and fromValue agree.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StyleEncodingType-ST")
@XmlEnum
public enum StyleEncodingTypeST {

    @XmlEnumValue("diverging")
    DIVERGING("diverging"),
    @XmlEnumValue("palette")
    PALETTE("palette"),
    @XmlEnumValue("interpolated")
    INTERPOLATED("interpolated"),
    @XmlEnumValue("shape")
    SHAPE("shape"),
    @XmlEnumValue("space")
    SPACE("space"),
    @XmlEnumValue("catsize")
    CATSIZE("catsize"),
    @XmlEnumValue("cat-highlight")
    CAT_HIGHLIGHT("cat-highlight"),
    @XmlEnumValue("quantsize")
    QUANTSIZE("quantsize"),
    @XmlEnumValue("rangesize")
    RANGESIZE("rangesize"),
    @XmlEnumValue("centersize")
    CENTERSIZE("centersize"),
    @XmlEnumValue("text")
    TEXT("text"),
    @XmlEnumValue("custom-interpolated")
    CUSTOM_INTERPOLATED("custom-interpolated");
    private final String value;

    StyleEncodingTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does an exact, case-sensitive linear scan. Text shared with StyleAttributeST, such as
     * "palette", resolves to this enum's PALETTE only when this method is called.
     */
    public static StyleEncodingTypeST fromValue(String v) {
        for (StyleEncodingTypeST c: StyleEncodingTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched text or null ends here, with v as the message.
        throw new IllegalArgumentException(v);
    }

}
