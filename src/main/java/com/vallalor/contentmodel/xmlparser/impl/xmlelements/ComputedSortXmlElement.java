/*
 * Binds the using and column attributes of its element to strings through JAXB field access, with
 * Lombok-generated accessors; an absent attribute leaves its field null.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ComputedSortXmlElement {

  @XmlAttribute(name = "using")
  private String using;

  @XmlAttribute(name = "column")
  private String column;
}
