/*
 * Binds a metadata record attribute: its name and declared datatype come from attributes and its
 * body text from the element content, all kept as strings.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * <attribute datatype='string' name='...'>value</attribute> of a metadata record.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class MetadataRecordAttributeXmlElement {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "datatype")
    private String datatype;

    /**
     * Holds the element's text content; the datatype is not applied to it.
     */
    @XmlValue
    private String value;
}
