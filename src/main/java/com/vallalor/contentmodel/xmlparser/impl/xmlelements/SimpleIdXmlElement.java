/*
 * Binds a simple id element to its uuid attribute, kept as raw text exactly as written.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * <simple-id uuid='{...}' />
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class SimpleIdXmlElement {
    @XmlAttribute(name = "uuid")
    private String uuid;
}
