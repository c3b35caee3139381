package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JoinConstraintEnum.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="JoinConstraintEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="fk-pk"/>
 *     &lt;enumeration value="pk-fk"/>
 *     &lt;enumeration value="none"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "JoinConstraintEnum")
@XmlEnum
public enum JoinConstraintEnum {

    /**
     * The XML spelling uses lowercase with a hyphen and differs from the constant name. Use
     * value() rather than name() when writing XML text.
     */
    @XmlEnumValue("fk-pk")
    FK_PK("fk-pk"),
    @XmlEnumValue("pk-fk")
    PK_FK("pk-fk"),
    @XmlEnumValue("none")
    NONE("none");
    private final String value;

    JoinConstraintEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive against the XML spelling, so "FK-PK" or "FK_PK" is
     * rejected.
     */
    public static JoinConstraintEnum fromValue(String v) {
        for (JoinConstraintEnum c: JoinConstraintEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unknown string and for null, since no constant's value equals null.
        throw new IllegalArgumentException(v);
    }

}
