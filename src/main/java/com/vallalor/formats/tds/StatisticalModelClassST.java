/*
 * Binds StatisticalModelClass-ST, which currently allows a single model class serialized as
 * cluster-k-means.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StatisticalModelClass-ST")
@XmlEnum
public enum StatisticalModelClassST {

    @XmlEnumValue("cluster-k-means")
    CLUSTER_K_MEANS("cluster-k-means");
    private final String value;

    StatisticalModelClassST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * With one constant, only the exact string cluster-k-means succeeds. Anything else, including
     * null or a different case, throws IllegalArgumentException carrying the input.
     */
    public static StatisticalModelClassST fromValue(String v) {
        for (StatisticalModelClassST c: StatisticalModelClassST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
