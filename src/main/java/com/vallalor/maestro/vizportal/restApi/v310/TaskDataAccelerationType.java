/*
 * Binds a task that links an optional schedule and workbook, written as elements in that order,
 * with id, consecutiveFailedCount and type carried as attributes. Every field starts null and is
 * read or written by JAXB directly.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taskDataAccelerationType", propOrder = {
    "schedule",
    "workbook"
})
public class TaskDataAccelerationType {

    // Neither element is marked required, so either may be null and is then left out of the XML.
    protected ScheduleType schedule;
    protected WorkbookType workbook;
    @XmlAttribute(name = "id")
    protected String id;
    // Declared as xs:nonNegativeInteger for the schema, but the setter accepts any BigInteger,
    // negatives included; BigInteger puts no upper bound on the count.
    @XmlAttribute(name = "consecutiveFailedCount")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger consecutiveFailedCount;
    @XmlAttribute(name = "type")
    protected String type;

    public ScheduleType getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleType value) {
        this.schedule = value;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public BigInteger getConsecutiveFailedCount() {
        return consecutiveFailedCount;
    }

    public void setConsecutiveFailedCount(BigInteger value) {
        this.consecutiveFailedCount = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
