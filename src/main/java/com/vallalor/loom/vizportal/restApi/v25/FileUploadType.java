package com.vallalor.loom.vizportal.restApi.v25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The upload session the server opens for a file sent in chunks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileUploadType")
public class FileUploadType {

    @XmlAttribute(name = "uploadSessionId")
    protected String uploadSessionId;
    @XmlAttribute(name = "fileSize")
    protected String fileSize;

    public String getUploadSessionId() {
        return uploadSessionId;
    }
}
