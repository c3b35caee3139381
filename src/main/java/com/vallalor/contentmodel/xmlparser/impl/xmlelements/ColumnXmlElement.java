/*
 * Holds one column definition read from XML by JAXB. With field access, each attribute and child
 * element binds directly to the field annotated for it, and Lombok supplies accessors, equals,
 * hashCode and toString. The no-argument constructor lets JAXB create an instance before filling
 * its fields.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import com.vallalor.contentmodel.xmlparser.IDescribableXmlElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
public class ColumnXmlElement implements IDescribableXmlElement {

  @XmlAttribute(name = "name")
  private String name;

  @XmlAttribute(name = "default-format")
  private String defaultFormat;

  /**
   * This is a primitive boolean, so a missing hidden attribute leaves it false rather than null;
   * the same holds for layered below.
   */
  @XmlAttribute(name = "hidden")
  private boolean hidden;

  @XmlAttribute(name = "layered")
  private boolean layered;

  @XmlAttribute(name = "role")
  private String role;

  @XmlAttribute(name = "default-role")
  private String defaultRole;

  @XmlAttribute(name = "type")
  private String type;

  @XmlAttribute(name = "datatype")
  private String datatype;

  @XmlAttribute(name = "caption")
  private String caption;

  @XmlAttribute(name = "semantic-role")
  private String semanticRole;

  @XmlAttribute(name = "aggregate-role-from")
  private String aggregateRoleFrom;

  @XmlAttribute(name = "parent-model")
  private String parentModel;

  @XmlAttribute(name = "aggregation")
  private String aggregation;

  @XmlAttribute(name = "aggregation-param")
  private String aggregationParam;

  @XmlElement(name = "calculation")
  private CalculationXmlElement calculation;

  @XmlElement(name = "desc")
  private DescXmlElement desc;

  /**
   * Alias children are read only from inside an aliases wrapper element. The initializer keeps the
   * list empty, not null, when no wrapper appears.
   */
  @XmlElementWrapper(name = "aliases")
  @XmlElement(name = "alias")
  private List<AliasXmlElement> aliasList = new ArrayList<>();

  /**
   * This binds only to the namespace-qualified auto-column attribute; an unprefixed auto-column
   * attribute does not reach this field.
   */
  @XmlAttribute(namespace = "http://www.elverel.com/xml/user", name = "auto-column")
  private String userAutoColumn;
}
