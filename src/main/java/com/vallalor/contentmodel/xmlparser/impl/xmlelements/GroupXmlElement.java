/*
 * Binds a group XML element through JAXB field access. It holds naming and visibility attributes,
 * two string attributes from a separate user namespace, an optional description, one optional
 * group filter tree and a list of field children. Lombok generates accessors, equality, hashing
 * and string output over all of these fields.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import com.vallalor.contentmodel.xmlparser.IDescribableXmlElement;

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

@Getter
@Setter
@EqualsAndHashCode
@ToString
@XmlAccessorType(XmlAccessType.FIELD)
public class GroupXmlElement implements IDescribableXmlElement {
	@XmlAttribute(name = "name")
	private String name;

	@XmlAttribute(name = "name-style")
	private String nameStyle;

	/**
	 * The hidden, layered and auto-hidden flags stay false when their attributes are omitted.
	 */
	@XmlAttribute(name = "hidden")
	private boolean hidden;

	@XmlAttribute(name = "layered")
	private boolean layered;

	@XmlAttribute(name = "auto-hidden")
	private boolean autoHidden;

	@XmlAttribute(name = "caption")
	private String caption;

	@XmlAttribute(name = "delimiter")
	private String delimiter;


	/**
	 * Attributes From User Namespace
	 */
	@XmlAttribute(name = "auto-column", namespace = "http://www.elverel.com/xml/user")
	private String userAutoColumn;

	@XmlAttribute(name = "ui-builder", namespace = "http://www.elverel.com/xml/user")
	private String userUiBuilder;

	/**
	 * Child Elements
	 */
	@XmlElement(name = "desc")
	private DescXmlElement desc;

	@XmlElement(name = "groupfilter")
	private GroupFilterXmlElement groupFilterXmlElement;


	/**
	 * Starts empty, so a group without field children yields an empty list instead of null.
	 */
	@XmlElement(name = "field")
	private List<FieldXmlElement> fields = new ArrayList<>();
}
