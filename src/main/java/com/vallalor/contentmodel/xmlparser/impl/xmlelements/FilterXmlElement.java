/*
 * Binds a filter XML element through JAXB field access: two string attributes plus any number of
 * groupfilter children.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class FilterXmlElement {
    /**
     * The field is renamed because class is a reserved Java word.
     */
    @XmlAttribute(name = "class")
    private String classAttribute;

    @XmlAttribute(name = "column")
    private String column;

    /**
     * Each groupfilter child becomes one entry in document order, and the list stays empty when
     * there are none.
     */
    @XmlElement(name = "groupfilter")
    private List<GroupFilterXmlElement> groupFilterXmlElements = new ArrayList<>();
}
