package com.vallalor.datacomposition.logicalop;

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

    @XmlEnumValue("fk-pk")
    FK_PK("fk-pk"),
    @XmlEnumValue("pk-fk")
    PK_FK("pk-fk"),
    @XmlEnumValue("none")
    NONE("none");
    /**
     * Holds the XML literal, which differs from name(). For example, FK_PK is written as "fk-pk".
     */
    private final String value;

    JoinConstraintEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML literal exactly, including case. Unknown or null input throws
     * IllegalArgumentException carrying that input.
     */
    public static JoinConstraintEnum fromValue(String v) {
        for (JoinConstraintEnum c: JoinConstraintEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
