/*
 * Binds a run of formatted text to its plain text content; attributes on the run have no field and
 * are skipped.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * <run>text</run> of a formatted text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class RunXmlElement {
    @XmlValue
    private String value;
}
