/*
 * Maps a dashboard XML element onto a JAXB-bound object whose fields are read directly, with
 * Lombok supplying accessors, equality and string form; nested elements and the zone list bind to
 * their own element classes.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@XmlRootElement(name = "dashboard")
@XmlAccessorType(XmlAccessType.FIELD)
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class DashboardXmlElement {
    /**
     * The required flag only affects schema generation and validation; unmarshalling without a
     * schema leaves a missing name as null.
     */
    @XmlAttribute(name = "name", required = true)
    private String name;

    @XmlElement(name = "simple-id")
    private SimpleIdXmlElement simpleIdXmlElement;

    @XmlAttribute(name = "type")
    private DashboardType type;

    @XmlElement(name = "repository-location")
    private RepositoryXmlElement repositoryXmlElement;

    /**
     * Zone children sit inside a zones wrapper; the empty initial list keeps the field non-null
     * when no wrapper appears.
     */
    @XmlElementWrapper(name = "zones")
    @XmlElement(name = "zone")
    private List<ZoneXmlElement> zoneXmlElements = new ArrayList<>();

    public enum DashboardType {
        /**
         * Only storyboard maps to a constant; any other type value unmarshals to null.
         */
        @XmlEnumValue("storyboard")
        STORYBOARD
    }

}
