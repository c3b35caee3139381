package com.vallalor.maestro.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A background job, such as the run of a flow, as the server reports it; the client reads its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobType")
public class JobType {

    @XmlAttribute(name = "id")
    protected String id;

    public String getId() {
        return id;
    }
}
