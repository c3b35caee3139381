/*
 * Enumerates the two evaluation contexts of EvaluationContext-ST, "static" and "dynamic"; the
 * constant names differ from the text only by case, so value() and fromValue() convert between
 * them explicitly.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EvaluationContext-ST")
@XmlEnum
public enum EvaluationContextST {

    @XmlEnumValue("static") STATIC("static"),
    @XmlEnumValue("dynamic") DYNAMIC("dynamic");
    private final String value;

    EvaluationContextST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is case-sensitive, so "STATIC" fails even though it is the constant's name;
     * unmatched or null input throws IllegalArgumentException.
     */
    public static EvaluationContextST fromValue(String v) {
        for (EvaluationContextST c: EvaluationContextST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
