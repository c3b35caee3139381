package com.vallalor.maestro.vizportal.restApi.v33;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * A background job, such as the run of a flow, as the server reports it; the client reads its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobType")
public class JobType {

    /** What the job carries out (a flow run's runFlowJobType), as the server sends it. */
    @XmlAnyElement
    protected List<Element> details;

    @XmlAttribute(name = "id")
    protected String id;

    public String getId() {
        return id;
    }
}
