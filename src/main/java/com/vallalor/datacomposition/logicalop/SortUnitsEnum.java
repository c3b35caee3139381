package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SortUnitsEnum.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;simpleType name="SortUnitsEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="percent"/>
 *     &lt;enumeration value="records"/>
 *     &lt;enumeration value="sample-percent"/>
 *     &lt;enumeration value="sample-records"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SortUnitsEnum")
@XmlEnum
public enum SortUnitsEnum {

    @XmlEnumValue("percent")
    PERCENT("percent"),
    @XmlEnumValue("records")
    RECORDS("records"),
    /**
     * The XML text uses hyphens and the constant uses an underscore. name() gives "SAMPLE_PERCENT"
     * while value() gives "sample-percent", and only the latter is accepted by fromValue.
     */
    @XmlEnumValue("sample-percent")
    SAMPLE_PERCENT("sample-percent"),
    @XmlEnumValue("sample-records")
    SAMPLE_RECORDS("sample-records");
    private final String value;

    SortUnitsEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A case-sensitive match on the XML text; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static SortUnitsEnum fromValue(String v) {
        for (SortUnitsEnum c: SortUnitsEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
