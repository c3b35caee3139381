package com.vallalor.expressions.aqlFormat;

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
     * The XmlEnumValue text and the constructor argument must stay identical, because the XML
     * binding uses one and fromValue uses the other.
     */
    @XmlEnumValue("partial")
    PARTIAL("partial"),
    @XmlEnumValue("total")
    TOTAL("total");
    private final String value;

    ExpDomainTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and is case-sensitive. "Total", any unknown text, or null throws
     * IllegalArgumentException with the input as its message.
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
