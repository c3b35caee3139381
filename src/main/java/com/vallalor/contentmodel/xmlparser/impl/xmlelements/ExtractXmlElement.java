/*
 * Maps an extract XML element to a Java object through JAXB, holding its single connection child.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ExtractXmlElement {
    /**
     * Stays null when the extract element has no connection child.
     */
    @XmlElement(name = "connection")
    private ConnectionXmlElement connectionXmlElement;
}
