package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * <value field='...' /> of a bin: the member it gathers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ValueXmlElement {
    @XmlAttribute(name = "field")
    private String field;
}
