/*
 * Groups encoding entries by element name, with each of the eight child names filling its own
 * list. Every list holds the same EncodingXmlElement type, so the list an entry lands in is the
 * only record of which name it came from. Entries keep document order within one list, but their
 * order across lists is not kept.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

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
public class EncodingsXmlElement {

    @XmlElement(name = "color")
    private List<EncodingXmlElement> colorXmlElements = new ArrayList<>();

    @XmlElement(name = "size")
    private List<EncodingXmlElement> sizeXmlElements = new ArrayList<>();

    @XmlElement(name = "tooltip")
    private List<EncodingXmlElement> tooltipXmlElements = new ArrayList<>();

    @XmlElement(name = "text")
    private List<EncodingXmlElement> textXmlElements = new ArrayList<>();

    @XmlElement(name = "lod")
    private List<EncodingXmlElement> lodXmlElements = new ArrayList<>();

    @XmlElement(name = "shape")
    private List<EncodingXmlElement> shapeXmlElements = new ArrayList<>();

    @XmlElement(name = "geometry")
    private List<EncodingXmlElement> geometryXmlElements = new ArrayList<>();

    /**
     * Child names not declared here are not bound, so a new encoding name needs its own list field
     * and element name.
     */
    @XmlElement(name = "path")
    private List<EncodingXmlElement> pathXmlElements = new ArrayList<>();
}
