package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DomainTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="separate"/>
 *     &lt;enumeration value="snowflake"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DomainTypeEnum")
@XmlEnum
public enum DomainTypeEnum {

    /**
     * The XmlEnumValue text and the constructor argument must stay identical, because the XML
     * binding uses one and fromValue uses the other.
     */
    @XmlEnumValue("separate")
    SEPARATE("separate"),
    @XmlEnumValue("snowflake")
    SNOWFLAKE("snowflake");
    private final String value;

    DomainTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and is case-sensitive. "Separate", any unknown text, or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static DomainTypeEnum fromValue(String v) {
        for (DomainTypeEnum c: DomainTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
