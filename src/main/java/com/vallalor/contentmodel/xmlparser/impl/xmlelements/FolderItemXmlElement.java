/*
 * Binds one folder entry to its name and its type by field access; the type is kept as raw text
 * and is not checked against any set.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * <folder-item name='[field]' type='field' /> of a folder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class FolderItemXmlElement {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "type")
    private String type;
}
