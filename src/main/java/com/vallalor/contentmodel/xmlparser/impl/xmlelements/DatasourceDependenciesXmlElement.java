/*
 * Records one datasource's dependencies: its name attribute plus any repeated column and
 * column-instance children, bound by field to their element classes.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@XmlAccessorType(XmlAccessType.FIELD)
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class DatasourceDependenciesXmlElement {

    @XmlAttribute(name = "datasource")
    private String datasource;

    /**
     * There is no wrapper, so each column child sits directly under this element; with none
     * present the list stays empty.
     */
    @XmlElement(name = "column")
    private List<ColumnXmlElement> columnXmlElements = new ArrayList<>();

    @XmlElement(name = "column-instance")
    private List<ColumnInstanceXmlElement> columnInstanceXmlElements = new ArrayList<>();
}
