/*
 * Maps each string token of an XML simple type to an enum constant for JAXB, and value() returns
 * the token a constant stands for. fromValue is the reverse lookup, scanning the constants in
 * declaration order for an exact, case-sensitive match.
 */
package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MetadataRecord-Class-ST")
@XmlEnum
public enum MetadataRecordClassST {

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

    MetadataRecordClassST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MetadataRecordClassST fromValue(String v) {
        for (MetadataRecordClassST c: MetadataRecordClassST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unknown token, a differently cased token or null, because no stored
        // value equals null. The exception message is the rejected input itself.
        throw new IllegalArgumentException(v);
    }

}
