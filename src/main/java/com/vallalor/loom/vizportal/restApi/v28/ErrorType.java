/*
 * Binds the error element of a 2.8 response: summary and detail are child elements in that order,
 * and code is an attribute. All three are only read and are null when absent.
 */
package com.vallalor.loom.vizportal.restApi.v28;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The error the server reports for a failed call: its code, summary and detail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "errorType", propOrder = {"summary", "detail"})
public class ErrorType {

    protected String summary;
    protected String detail;
    // A BigInteger, so a code of any length parses without overflow.
    @XmlAttribute(name = "code")
    protected BigInteger code;

    public String getSummary() {
        return summary;
    }

    public String getDetail() {
        return detail;
    }

    public BigInteger getCode() {
        return code;
    }
}
