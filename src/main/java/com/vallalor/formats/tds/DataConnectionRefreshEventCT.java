/*
 * Records one refresh event as XML attributes: the refresh type, a start timestamp, the number of
 * rows inserted, a source file path and an increment value. The class only stores what JAXB reads
 * or what callers set; it checks and derives nothing.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataConnection-RefreshEvent-CT")
public class DataConnectionRefreshEventCT {

    @XmlAttribute(name = "refresh-type", required = true)
    protected RefreshTypeST refreshType;
    /**
     * Stored as the raw attribute text; no date parsing happens here, so any string round-trips
     * unchanged.
     */
    @XmlAttribute(name = "timestamp-start")
    protected String timestampStart;
    /**
     * This is a primitive long, so a missing attribute leaves 0, which cannot be told apart from
     * an explicit rows-inserted="0".
     */
    @XmlAttribute(name = "rows-inserted", required = true)
    protected long rowsInserted;
    @XmlAttribute(name = "add-from-file-path", required = true)
    protected String addFromFilePath;
    @XmlAttribute(name = "increment-value", required = true)
    protected String incrementValue;

    public RefreshTypeST getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(RefreshTypeST value) {
        this.refreshType = value;
    }

    public String getTimestampStart() {
        return timestampStart;
    }

    public void setTimestampStart(String value) {
        this.timestampStart = value;
    }

    public long getRowsInserted() {
        return rowsInserted;
    }

    public void setRowsInserted(long value) {
        this.rowsInserted = value;
    }

    public String getAddFromFilePath() {
        return addFromFilePath;
    }

    public void setAddFromFilePath(String value) {
        this.addFromFilePath = value;
    }

    public String getIncrementValue() {
        return incrementValue;
    }

    public void setIncrementValue(String value) {
        this.incrementValue = value;
    }

}
