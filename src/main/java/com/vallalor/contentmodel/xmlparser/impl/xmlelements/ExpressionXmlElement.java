package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * It is used to perform low level parsing of an expression XML string.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ExpressionXmlElement {

    /**
     * Stays null when the element has no op attribute.
     */
    @XmlAttribute(name="op")
    private String op;

    /**
     * Nested expression children map recursively to this class; a leaf expression keeps the empty
     * list rather than null.
     */
    @XmlElement(name="expression")
    private List<ExpressionXmlElement> expressions = new LinkedList<>();

}
