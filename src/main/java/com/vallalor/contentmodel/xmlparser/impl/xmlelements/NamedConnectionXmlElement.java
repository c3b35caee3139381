/*
 * Binds a named connection to its display caption, its name and the nested connection element that
 * holds the connection's own details.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * <named-connection caption='...' name='...'><connection .../></named-connection>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class NamedConnectionXmlElement {
    @XmlAttribute(name = "caption")
    private String caption;

    @XmlAttribute(name = "name")
    private String name;

    /**
     * Null when the named connection has no connection child.
     */
    @XmlElement(name = "connection")
    private ConnectionXmlElement connectionXmlElement;
}
