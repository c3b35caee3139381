/*
 * Recursive JAXB binding for a zone: nested zone elements unmarshal into the child list, building
 * a tree whose nodes may carry a name and an add-in element.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
public class ZoneXmlElement {
    @XmlAttribute(name = "name", required = false)
    private String worksheetName;

    /**
     * This list has no initializer, so it stays null for a zone without nested zones.
     */
    @XmlElement(name = "zone")
    private List<ZoneXmlElement> zoneXmlChildElements;

    @XmlElement(name = "_.fcp.AskDataDashboardExtension.true...add-in")
    private AskDataDashboardExtensionXmlElement askDataDashboardExtensionXmlElement;

}
