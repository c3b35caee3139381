/*
 * Carries an upload session id and file size as attributes of a response element. JAXB binds the
 * fields directly and omits any that are null.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A file upload session.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileUploadType")
public class FileUploadType {
    @XmlAttribute(name = "uploadSessionId")
    protected String uploadSessionId;
    /**
     * Kept as the attribute's text in a String, so no number parsing or range check happens here.
     */
    @XmlAttribute(name = "fileSize")
    protected String fileSize;

    public String getUploadSessionId() {
        return uploadSessionId;
    }

    public void setUploadSessionId(String value) {
        this.uploadSessionId = value;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String value) {
        this.fileSize = value;
    }
}
