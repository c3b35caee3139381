/*
 * Reads the paging attributes of a list response, so a caller can tell whether more pages remain.
 * All three are BigInteger, so any size the server writes parses without overflow. Each stays null
 * when its attribute is absent.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Paging of a list response: totalAvailable counts the items of all pages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paginationType")
public class PaginationType {
    @XmlAttribute(name = "pageNumber")
    protected BigInteger pageNumber;
    @XmlAttribute(name = "pageSize")
    protected BigInteger pageSize;
    /**
     * Example: 250 items at pageSize 100 fill three pages, and the last page holds 50 items.
     */
    @XmlAttribute(name = "totalAvailable")
    protected BigInteger totalAvailable;

    public BigInteger getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(BigInteger value) {
        this.pageNumber = value;
    }

    public BigInteger getPageSize() {
        return pageSize;
    }

    public void setPageSize(BigInteger value) {
        this.pageSize = value;
    }

    public BigInteger getTotalAvailable() {
        return totalAvailable;
    }

    public void setTotalAvailable(BigInteger value) {
        this.totalAvailable = value;
    }
}
