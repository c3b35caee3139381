/*
 * Binds the fourteen literals of the MetadataRecord-Class-ST schema type to constants for JAXB.
 * Each constant stores its literal through the constructor. value() returns the literal for
 * writing, and fromValue finds the constant for a literal read from XML.
 */
package com.vallalor.formats.tds;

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
    /**
     * Hyphenated literals map to underscored names, so "primary-key" is accepted only by
     * fromValue, not by valueOf.
     */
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
     * Tries the 14 literals in declaration order. "table-statistic" is the last one checked, and
     * any string not among them throws IllegalArgumentException.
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
