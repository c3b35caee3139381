/*
 * Binds one encoding entry and keeps only its column attribute. Lombok supplies the constructor
 * and accessors that JAXB needs.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
@XmlAccessorType(XmlAccessType.FIELD)
public class EncodingXmlElement {

    /**
     * Null when the element has no column attribute.
     */
    @XmlAttribute(name = "column")
    private String column;
}
