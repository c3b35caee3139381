/*
 * Binds the pagination element, where totalAvailable is the only attribute mapped.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paginationType")
public class PaginationType {

    /**
     * BigInteger avoids overflow for large counts; the field is null when the attribute is
     * missing.
     */
    @XmlAttribute(name = "totalAvailable")
    protected BigInteger totalAvailable;

    public BigInteger getTotalAvailable() {
        return totalAvailable;
    }

}
