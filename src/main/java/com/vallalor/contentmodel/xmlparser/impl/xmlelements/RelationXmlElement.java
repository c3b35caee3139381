/*
 * Binds one relation element, and relations nest: each child is itself a RelationXmlElement, so a
 * whole relation tree is read at once. Which fields are filled depends on the type text; for
 * example, a join carries a clause and child relations, while a text relation carries its query as
 * mixed text content.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlMixed;

import lombok.Data;

/**
 * <relation name='...' type='table|text|join|union|pivot|collection' table='...' connection='...' join='...'>
 * with its clause, child relations, pivot groups and, for a text relation, the query as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class RelationXmlElement {
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "type")
    private String type;

    @XmlAttribute(name = "table")
    private String table;

    @XmlAttribute(name = "connection")
    private String connection;

    @XmlAttribute(name = "join")
    private String join;

    @XmlElement(name = "clause")
    private ClauseXmlElement clause;

    /**
     * Children under either element name go into this one list, in document order.
     */
    @XmlElements({@XmlElement(name = "relation"),
            @XmlElement(name = "_.fcp.ObjectModelEncapsulateLegacy.true...relation")})
    private List<RelationXmlElement> relations = new ArrayList<>();

    /**
     * Read from group elements inside a groups wrapper; the list starts empty, so it is never null
     * when the wrapper is absent.
     */
    @XmlElementWrapper(name = "groups")
    @XmlElement(name = "group")
    private List<GroupXmlElement> groups = new ArrayList<>();

    @XmlElementWrapper(name = "columns")
    @XmlElement(name = "column")
    private List<ColumnXmlElement> columns = new ArrayList<>();

    /**
     * Collects the element's own text pieces between child elements; for a text relation this is
     * the query, which can arrive split over several strings.
     */
    @XmlMixed
    private List<String> query = new ArrayList<>();
}
