/*
 * Maps a column-instance element through JAXB field access into a Lombok data object, keeping two
 * attributes and one nested table-calc child.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * column-instance element with its optional table-calc child
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ColumnInstanceXmlElement {
    @XmlAttribute(name = "column")
    private String column;

    @XmlAttribute(name = "name")
    private String name;

    /**
     * Null when the element has no table-calc child.
     */
    @XmlElement(name = "table-calc")
    private TableCalcXmlElement tableCalcXmlElement;

}
