package com.vallalor.datacomposition.logicalop;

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
     * separate
     * 
     */
    @XmlEnumValue("separate")
    SEPARATE("separate"),

    /**
     * snowflake
     * 
     */
    @XmlEnumValue("snowflake")
    SNOWFLAKE("snowflake");
    /**
     * This is the exact spelling written to and read from XML for the constant.
     */
    private final String value;

    DomainTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case sensitive against the XML spelling. Null or any other string
     * throws IllegalArgumentException carrying the input.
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
