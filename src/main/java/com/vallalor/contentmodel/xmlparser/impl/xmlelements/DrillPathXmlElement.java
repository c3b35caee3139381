/*
 * Binds a named drill path to its name, its layered flag, an optional description and the ordered
 * field names it steps through, all through JAXB field access.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import com.vallalor.contentmodel.xmlparser.IDescribableXmlElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * <drill-path name='...'><field>[a]</field><field>[b]</field></drill-path>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class DrillPathXmlElement implements IDescribableXmlElement {
    @XmlAttribute(name = "name")
    private String name;

    /**
     * A primitive, so a missing attribute leaves it false.
     */
    @XmlAttribute(name = "layered")
    private boolean layered;

    @XmlElement(name = "desc")
    private DescXmlElement desc;

    /**
     * Each field child adds its text in document order; the list starts empty, so a path without
     * fields yields an empty list, not null.
     */
    @XmlElement(name = "field")
    private List<String> fields = new ArrayList<>();
}
