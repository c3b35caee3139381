/*
 * Binds one tag element, whose label is an XML attribute.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tagType")
public class TagType {

    /**
     * Null when absent; only unmarshalling fills it, since no accessor exists.
     */
    @XmlAttribute(name = "label")
    protected String label;
}
