/*
 * JAXB binding for one worksheet, read through its fields: the name attribute is marked required,
 * while the simple-id, repository-location and table children each map to their own binding class
 * and stay null when absent.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "worksheet")
public class WorksheetXmlElement {
    @XmlAttribute(name = "name", required = true)
    private String name;

    @XmlElement(name = "simple-id")
    private SimpleIdXmlElement simpleIdXmlElement;

    @XmlElement(name = "repository-location")
    private RepositoryXmlElement repositoryXmlElement;

    @XmlElement(name = "table")
    private TableXmlElement tableXmlElement;

}
