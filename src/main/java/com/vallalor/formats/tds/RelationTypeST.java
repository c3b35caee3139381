/*
 * Binds the schema's RelationType-ST simple type to a Java enum, so that JAXB maps attribute or
 * element text to constants and back. Each constant stores its exact lexical form, hyphenated
 * where the schema is (stored-proc, batch-union). value() and fromValue() convert in both
 * directions for code outside JAXB.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RelationType-ST")
@XmlEnum
public enum RelationTypeST {

    @XmlEnumValue("join")
    JOIN("join"),
    @XmlEnumValue("subquery")
    SUBQUERY("subquery"),
    @XmlEnumValue("table")
    TABLE("table"),
    @XmlEnumValue("stored-proc")
    STORED_PROC("stored-proc"),
    @XmlEnumValue("text")
    TEXT("text"),
    @XmlEnumValue("union")
    UNION("union"),
    @XmlEnumValue("batch-union")
    BATCH_UNION("batch-union"),
    @XmlEnumValue("pivot")
    PIVOT("pivot"),
    @XmlEnumValue("project")
    PROJECT("project"),
    @XmlEnumValue("text-transform")
    TEXT_TRANSFORM("text-transform"),
    @XmlEnumValue("collection")
    COLLECTION("collection");
    private final String value;

    RelationTypeST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order, comparing with case-sensitive equals. "Table", or any unknown
     * text, throws IllegalArgumentException carrying the input, and null falls through to the same
     * throw because no stored value equals it.
     */
    public static RelationTypeST fromValue(String v) {
        for (RelationTypeST c: RelationTypeST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
