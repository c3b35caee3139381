/*
 * Binds the fileUpload element of a response, whose only mapped value is the upload session id
 * attribute.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileUploadType")
public class FileUploadType {

    /**
     * Null if the response element lacks the attribute.
     */
    @XmlAttribute(name = "uploadSessionId")
    protected String uploadSessionId;

    public String getUploadSessionId() {
        return uploadSessionId;
    }

}
