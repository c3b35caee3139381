/*
 * Lists the kinds of metadata record, each tied to its lowercase, hyphenated XML token.
 * InputUnionType's MetadataRecord uses this type for its required class attribute.
 */
package com.vallalor.loom.unionFormat;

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

    /**
     * Matches the stored token exactly and case-sensitively. "primary-key" returns PRIMARY_KEY,
     * while "PRIMARY_KEY" or "Primary-Key" throws IllegalArgumentException with the input as its
     * message.
     */
    public static MetadataRecordClassST fromValue(String v) {
        for (MetadataRecordClassST c: MetadataRecordClassST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
