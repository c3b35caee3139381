package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * <field name='[Table].[Column]' /> of a pivot group or a group field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class FieldXmlElement {
    @XmlAttribute(name = "name")
    private String name;
}
