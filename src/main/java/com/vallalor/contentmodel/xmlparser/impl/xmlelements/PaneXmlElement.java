/*
 * Binds a pane element, whose only mapped child is its encodings element.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PaneXmlElement {
    @XmlElement(name = "encodings")
    private EncodingsXmlElement encodingsXmlElement;
}
