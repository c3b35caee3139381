/*
 * Binds formatted text through JAXB, keeping each run child as one list entry in document order.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class FormattedTextXmlElement {

    /**
     * Starts empty, so text without runs gives an empty list rather than null.
     */
    @XmlElement(name = "run")
    private List<RunXmlElement> runList = new ArrayList<>();
}
