/*
 * Read-only binding of one flow run, made only of attributes: its id, the id of its flow, a status
 * string and two dateTime timestamps.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * startedAt and completedAt stay null until the run has started or finished.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowRunType")
public class FlowRunType {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "flowId")
    protected String flowId;
    /**
     * Kept as a free string; no set of allowed values is checked here.
     */
    @XmlAttribute(name = "status")
    protected String status;
    /**
     * Parsed as an xsd dateTime into an XMLGregorianCalendar, which keeps any zone offset the
     * server sends; use toGregorianCalendar to convert it to a Java calendar.
     */
    @XmlAttribute(name = "startedAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startedAt;
    @XmlAttribute(name = "completedAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar completedAt;

    public String getId() {
        return id;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getStatus() {
        return status;
    }

    public XMLGregorianCalendar getStartedAt() {
        return startedAt;
    }

    public XMLGregorianCalendar getCompletedAt() {
        return completedAt;
    }

}
