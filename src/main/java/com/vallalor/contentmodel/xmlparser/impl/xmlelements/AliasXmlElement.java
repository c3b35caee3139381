/*
 * Maps one alias element to a key and value pair through JAXB field access; an absent attribute
 * leaves its field null.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * <alias key='...' value='...' />
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class AliasXmlElement {
    @XmlAttribute(name = "key")
    private String key;

    @XmlAttribute(name = "value")
    private String value;
}
