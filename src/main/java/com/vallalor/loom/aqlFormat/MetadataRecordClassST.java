/*
 * Maps each string of the metadata record class vocabulary to one enum constant, so JAXB can read
 * and write the class attribute as an enum, while value() and fromValue() convert between a
 * constant and its string by hand.
 */
package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

//<xs:simpleType name="MetadataRecord-Class-ST">
//  <xs:restriction base="xs:string">
//    <xs:enumeration value="column"/>
//    <xs:enumeration value="measure"/>
//    <xs:enumeration value="level"/>
//    <xs:enumeration value="dimension"/>
//    <xs:enumeration value="hierarchy"/>
//    <xs:enumeration value="remote-set"/>
//    <xs:enumeration value="granularity"/>
//    <xs:enumeration value="pair-hierarchy"/>
//    <xs:enumeration value="capability"/>
//    <xs:enumeration value="primary-key"/>
//    <xs:enumeration value="foreign-key"/>
//    <xs:enumeration value="sampled-data"/>
//    <xs:enumeration value="unique-constraint"/>
//    <xs:enumeration value="table-statistic"/>
//  </xs:restriction>
//</xs:simpleType>
@XmlType(name = "MetadataRecord-Class-ST")
@XmlEnum
public enum  MetadataRecordClassST {

    @XmlEnumValue("column")
    COLUMN("column"),
    @XmlEnumValue("measure")
    MEASURE("measure"),
    @XmlEnumValue("level")
    LEVEL("level"),
    @XmlEnumValue("dimension")
    DIMENSION("dimension"),
    @XmlEnumValue("hierarchy")
    HIERARCHY("hierarchy"),
    @XmlEnumValue("remote-set")
    REMOTE_SET("remote-set"),
    @XmlEnumValue("granularity")
    GRANULARITY("granularity"),
    @XmlEnumValue("pair-hierarchy")
    PAIR_HIERARCHY("pair-hierarchy"),
    @XmlEnumValue("capability")
    CAPABILITY("capability"),
    @XmlEnumValue("primary-key")
    PRIMARY_KEY("primary-key"),
    @XmlEnumValue("foreign-key")
    FOREIGN_KEY("foreign-key"),
    @XmlEnumValue("sampled-data")
    SAMPLED_DATA("sampled-data"),
    @XmlEnumValue("unique-constraint")
    UNIQUE_CONSTRAINT("unique-constraint"),
    @XmlEnumValue("table-statistic")
    TABLE_STATISTIC("table-statistic");

    private final String value;

    @JsonCreator
    MetadataRecordClassST(@JsonProperty("value") String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares with equals, so matching is exact and
     * case sensitive: "primary-key" gives PRIMARY_KEY, while "Primary-Key" or "primary_key" find
     * nothing.
     */
    public static MetadataRecordClassST fromValue(String v) {
        for (MetadataRecordClassST c: MetadataRecordClassST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any string no constant holds, including null, because equals never matches
        // null; the unmatched string becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
