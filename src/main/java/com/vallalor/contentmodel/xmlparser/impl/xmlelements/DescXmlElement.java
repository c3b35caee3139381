/*
 * Holds the single formatted-text child of a description, with Lombok generating the constructor,
 * accessors, equality and toString.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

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
public class DescXmlElement {

    /**
     * Null when the formatted-text child is absent; with no root annotation, this class is bound
     * only as a nested element.
     */
    @XmlElement(name = "formatted-text")
    private FormattedTextXmlElement formattedText;
}
