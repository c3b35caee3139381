/*
 * Binds one groupfilter XML element through JAXB field access. Most attributes are kept as raw
 * strings, while the period bounds and two flags are converted to int and boolean. Nested
 * groupfilter children bind recursively into this same type, so one element can carry a whole
 * filter tree. Lombok's generated equality, hashing and string output cover every field, so they
 * also walk that tree. The accept method hands this object to the visitor's visit overload for
 * group filters.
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
public class GroupFilterXmlElement implements IFilter {
	@XmlAttribute(name = "function")
	private String function;
	@XmlAttribute(name = "expression")
	private String expression;
	@XmlAttribute(name = "level")
	private String level;
	@XmlAttribute(name = "field")
	private String field;
	@XmlAttribute(name = "flag")
	private String flag;
	@XmlAttribute(name = "slice")
	private String slice;
	@XmlAttribute(name = "member")
	private String member;
	@XmlAttribute(name = "end")
	private String end;
	@XmlAttribute(name = "count")
	private String count;
	@XmlAttribute(name = "units")
	private String units;
	@XmlAttribute(name = "perspective-type")
	private String perspectiveType;
	@XmlAttribute(name = "hierarchy")
	private String hierarchy;
	@XmlAttribute(name = "name")
	private String name;
	@XmlAttribute(name = "remote-expression")
	private String remoteExpression;
	@XmlAttribute(name = "evaluation-context")
	private String evaluationContext;
	@XmlAttribute(name = "direction")
	private String direction;
	@XmlAttribute(name = "from")
	private String from;
	@XmlAttribute(name = "to")
	private String to;
	@XmlAttribute(name = "period-type")
	private String periodType;
	/**
	 * When these attributes are absent, the primitives keep their defaults of 0 and false, so an
	 * omitted value looks the same as an explicit zero or false.
	 */
	@XmlAttribute(name = "first-period")
	private int firstPeriod;
	@XmlAttribute(name = "last-period")
	private int lastPeriod;
	@XmlAttribute(name = "include-future")
	private boolean includeFuture;
	@XmlAttribute(name = "period-anchor")
	private String periodAnchor;
	@XmlAttribute(name = "keep-duplicates")
	private boolean keepDuplicates;

	/**
	 * Starts empty, so a filter without nested children reports an empty list instead of null.
	 */
	@XmlElement(name = "groupfilter")
	private List<GroupFilterXmlElement> groupFilterXmlElements = new ArrayList<>();

	@Override
	public <T> T accept(IFilterVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
