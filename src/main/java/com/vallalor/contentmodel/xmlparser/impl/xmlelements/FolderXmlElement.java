/*
 * Binds a folder XML element by field through JAXB: a name, a layered flag and its folder-item
 * children in document order.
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
public class FolderXmlElement {
    @XmlAttribute(name = "name")
    private String name;

    @XmlElement(name = "folder-item")
    private List<FolderItemXmlElement> folderItemXmlElements = new ArrayList<>();

    /**
     * This is a primitive, so a missing layered attribute reads as false.
     */
    @XmlAttribute(name = "layered")
    private boolean layered;
}
