/*
 * Binds a filter element's attributes and nested groupfilter children, and implements IFilter so a
 * visitor can branch on this concrete filter class.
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
public class DatasourceFilterXmlElement implements IFilter {

    @Override
    public <T> T accept(IFilterVisitor<T> visitor) {
        // Double dispatch selects the visitor's overload for this class at compile time and hands
        // its T result straight back.
        return visitor.visit(this);
    }

    @XmlAttribute(name = "column")
    private String column;
    /**
     * The primitive boolean and int attributes default to false and zero when absent, so a missing
     * value looks the same as an explicit one.
     */
    @XmlAttribute(name = "context")
    private boolean context;
    @XmlAttribute(name = "filter-group")
    private int filterGroup;
    @XmlAttribute(name = "affect-totals")
    private boolean affectTotals;
    /**
     * The attribute is named class, which is not a legal Java field name.
     */
    @XmlAttribute(name = "class")
    private String filterClass;

    @XmlAttribute(name = "included-values")
    private String includedValues;
    @XmlAttribute(name = "period-type")
    private String periodType;
    @XmlAttribute(name = "period-anchor")
    private String periodAnchor;
    @XmlAttribute(name = "first-period")
    private int firstPeriod;
    @XmlAttribute(name = "last-period")
    private int lastPeriod;
    @XmlAttribute(name = "include-future")
    private boolean includeFuture;
    @XmlAttribute(name = "include-null")
    private boolean includeNull;

    @XmlElement(name = "groupfilter")
    private List<GroupFilterXmlElement> groupFilterXmlElements = new ArrayList<>();

}
