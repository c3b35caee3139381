package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExpDomainTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExpDomainTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="partial"/>
 *     &lt;enumeration value="total"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExpDomainTypeEnum")
@XmlEnum
public enum ExpDomainTypeEnum {


    /**
     * partial
     * 
     */
    @XmlEnumValue("partial")
    PARTIAL("partial"),

    /**
     * total
     * 
     */
    @XmlEnumValue("total")
    TOTAL("total");
    /**
     * This is the exact spelling written to and read from XML for the constant.
     */
    private final String value;

    ExpDomainTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case sensitive against the XML spelling. Null or any other string
     * throws IllegalArgumentException carrying the input.
     */
    public static ExpDomainTypeEnum fromValue(String v) {
        for (ExpDomainTypeEnum c: ExpDomainTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
