/*
 * Binds one metadata record from XML through JAXB field access, mapping child elements and the
 * class attribute onto fields, while Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class MetadataRecordXmlElement {
    @XmlElement(name = "aggregation")
    private String aggregation;

    @XmlElement(name = "caption")
    private String caption;

    @XmlElement(name = "local-name")
    private String localName;

    @XmlElement(name = "remote-name")
    private String remoteName;

    /**
     * Boxed, so a missing remote-type element leaves null, not zero.
     */
    @XmlElement(name = "remote-type")
    private Integer remoteType;

    @XmlElement(name = "parent-name")
    private String parentName;

    @XmlElement(name = "local-type")
    private String localType;

    @XmlElement(name = "remote-alias")
    private String remoteAlias;

    /**
     * Like hidden and nullable, a primitive boolean reads false when its element is absent.
     */
    @XmlElement(name = "layered")
    private boolean layered;

    @XmlElement(name = "hidden")
    private boolean hidden;

    /**
     * Read from an attribute of the record element itself, not from a child element.
     */
    @XmlAttribute(name = "class")
    private String classAttribute;

    @XmlElement(name = "family")
    private String family;

    @XmlElement(name = "contains-null")
    private boolean nullable;

    /**
     * Entries are attribute elements nested inside one attributes wrapper.
     */
    @XmlElementWrapper(name = "attributes")
    @XmlElement(name = "attribute")
    private List<MetadataRecordAttributeXmlElement> attributes = new ArrayList<>();
}
