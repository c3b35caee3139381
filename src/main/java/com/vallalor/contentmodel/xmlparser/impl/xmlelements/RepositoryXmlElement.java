/*
 * Binds a repository location to its id, path, revision and site attributes, each kept as raw text
 * by field access; an absent attribute leaves its field null.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import lombok.Data;

/**
 * <repository-location id='...' path='...' revision='...' site='...' />
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class RepositoryXmlElement {
    @XmlAttribute(name = "id")
    private String id;

    @XmlAttribute(name = "path")
    private String path;

    @XmlAttribute(name = "revision")
    private String revision;

    @XmlAttribute(name = "site")
    private String site;
}
