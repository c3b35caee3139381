package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MetadataRecord-Class-ST.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MetadataRecord-Class-ST">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="column"/>
 *     &lt;enumeration value="measure"/>
 *     &lt;enumeration value="level"/>
 *     &lt;enumeration value="dimension"/>
 *     &lt;enumeration value="hierarchy"/>
 *     &lt;enumeration value="remote-set"/>
 *     &lt;enumeration value="granularity"/>
 *     &lt;enumeration value="pair-hierarchy"/>
 *     &lt;enumeration value="capability"/>
 *     &lt;enumeration value="primary-key"/>
 *     &lt;enumeration value="foreign-key"/>
 *     &lt;enumeration value="sampled-data"/>
 *     &lt;enumeration value="unique-constraint"/>
 *     &lt;enumeration value="table-statistic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MetadataRecord-Class-ST")
@XmlEnum
public enum MetadataRecordClassST {

    /**
     * The text in XmlEnumValue is what binding reads and writes. The constructor string feeds
     * value() and fromValue. Both must stay identical, or the two lookups disagree.
     */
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

    /**
     * The string is stored as given. value() returns exactly the schema token.
     */
    MetadataRecordClassST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all 14 constants looking for an exact, case-sensitive match. Unknown text throws
     * IllegalArgumentException, and so does null, since a stored value never equals null.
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
