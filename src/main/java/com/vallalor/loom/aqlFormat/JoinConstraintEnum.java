package com.vallalor.loom.aqlFormat;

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
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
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
     * Defines a Foreign Key/Primary Key relationship between join fields of relations.
     * 
     */
    @XmlEnumValue("fk-pk")
    FK_PK("fk-pk"),

    /**
     * Defines a Primary Key/Foreign Key relationship between join fields of relations.
     * 
     */
    @XmlEnumValue("pk-fk")
    PK_FK("pk-fk"),

    /**
     * Defines no relationship between join fields of relations.
     * 
     */
    @XmlEnumValue("none")
    NONE("none");
    /**
     * The exact token written to and read from XML; fromValue matches against this field.
     */
    private final String value;

    JoinConstraintEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "FK-PK" is rejected. A null or unknown token
     * throws IllegalArgumentException carrying that token as its message.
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
