/*
 * Holds one join node of an operator tree that JAXB binds to and from XML: a list of child
 * operators, optional conditions and imports elements, and attributes for lookup, comparison, join
 * kind and join constraints. On unmarshalling, JAXB fills the fields directly, and each child's
 * element name decides which LogicalOpBase subclass it becomes; on marshalling, the elements are
 * written in propOrder order. Callers build or edit a node through the setters, through the
 * chaining with-methods, or by changing the live list returned by getLogicalOp. equals and
 * hashCode treat an empty child list like an absent one and compare raw fields, so a defaulted
 * join is not the same as an explicit one.
 */
package com.vallalor.expressions.aqlFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JoinType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "JoinType",
    propOrder = {
        "logicalOp",
        "conditions",
        "imports"
        })
public class JoinType extends LogicalOpBase {

  // The element name picks each child's class on reading; for example, a joinOp element yields a
  // nested JoinType. On writing, the runtime class of each entry picks the element name back, so
  // the list can mix any of these operator kinds in any order.
  @XmlElements({
      @XmlElement(name = "tuplesOp", type = TuplesType.class),
      @XmlElement(name = "relationOp", type = RelateType.class),
      @XmlElement(name = "selectOp", type = SelectType.class),
      @XmlElement(name = "projectOp", type = ProjectType.class),
      @XmlElement(name = "unpivotOp", type = UnpivotType.class),
      @XmlElement(name = "aggregateOp", type = AggregateType.class),
      @XmlElement(name = "analyticOp", type = AnalyticsType.class),
      @XmlElement(name = "orderOp", type = OrderType.class),
      @XmlElement(name = "topnOp", type = TopNType.class),
      @XmlElement(name = "joinOp", type = JoinType.class),
      @XmlElement(name = "unionOp", type = UnionType.class),
      @XmlElement(name = "domainOp", type = DomainType.class),
      @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)
      })
  protected List<LogicalOpBase> logicalOp;
  // These are optional single child elements, written after the operator list as propOrder
  // requires; each stays null when its element is absent.
  protected ConditionsType conditions;
  protected ImportsType imports;
  // The attribute is declared required for the schema, but setLookup and withLookup accept null,
  // and nothing in this class checks that a value is present.
  @XmlAttribute(name = "lookup", required = true)
  protected String lookup;
  @XmlAttribute(name = "comparison")
  protected String comparison;
  // The field stays null when the attribute is absent; getJoin then reports INNER, but equals and
  // hashCode still see the null.
  @XmlAttribute(name = "join")
  protected JoinEnum join;
  // The XML attribute name is fixed here as join-constraints, so the field name can change without
  // changing the document format.
  @XmlAttribute(name = "join-constraints")
  protected JoinConstraintEnum joinConstraints;
  // This final constant has the same value for every join node; no setter or with-method touches
  // it.
  @XmlAttribute(name = "class", required = true)
  public static final String CLASS = "logical-operator";

  /**
   * Gets the value of the logicalOp property.
   */
  public List<LogicalOpBase> getLogicalOp() {
    // The list is created on first access so callers can add to it straight away. The returned
    // list is the field itself, so any change to it changes this node.
    if (logicalOp == null) {
      logicalOp = new ArrayList<LogicalOpBase>();
    }
    return this.logicalOp;
  }

  /**
   * Gets the value of the conditions property.
   *
   * @return
   *     possible object is
   *     {@link ConditionsType }
   */
  public ConditionsType getConditions() {
    return conditions;
  }

  /**
   * Sets the value of the conditions property.
   *
   * @param value
   *     allowed object is
   *     {@link ConditionsType }
   */
  public void setConditions(ConditionsType value) {
    this.conditions = value;
  }

  /**
   * Gets the value of the imports property.
   *
   * @return
   *     possible object is
   *     {@link ImportsType }
   */
  public ImportsType getImports() {
    return imports;
  }

  /**
   * Sets the value of the imports property.
   *
   * @param value
   *     allowed object is
   *     {@link ImportsType }
   */
  public void setImports(ImportsType value) {
    this.imports = value;
  }

  /**
   * Gets the value of the lookup property.
   *
   * @return
   *     possible object is
   *     {@link String }
   */
  public String getLookup() {
    return lookup;
  }

  /**
   * Sets the value of the lookup property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   */
  public void setLookup(String value) {
    this.lookup = value;
  }

  /**
   * Gets the value of the comparison property.
   *
   * @return
   *     possible object is
   *     {@link String }
   */
  public String getComparison() {
    return comparison;
  }

  /**
   * Sets the value of the comparison property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   */
  public void setComparison(String value) {
    this.comparison = value;
  }

  /**
   * Gets the value of the join property.
   *
   * @return
   *     possible object is
   *     {@link JoinEnum }
   */
  public JoinEnum getJoin() {
    // An absent join attribute reads as INNER. For example, a node parsed without join returns
    // INNER here while its field stays null.
    if (join == null) {
      return JoinEnum.INNER;
    } else {
      return join;
    }
  }

  /**
   * Sets the value of the join property.
   *
   * @param value
   *     allowed object is
   *     {@link JoinEnum }
   */
  public void setJoin(JoinEnum value) {
    this.join = value;
  }

  /**
   * Gets the value of the joinConstraints property.
   *
   * @return
   *     possible object is
   *     {@link JoinConstraintEnum }
   */
  public JoinConstraintEnum getJoinConstraints() {
    return joinConstraints;
  }

  /**
   * Sets the value of the joinConstraints property.
   *
   * @param value
   *     allowed object is
   *     {@link JoinConstraintEnum }
   */
  public void setJoinConstraints(JoinConstraintEnum value) {
    this.joinConstraints = value;
  }

  // A null array adds nothing, while null entries inside a non-null array are added as they are.
  // Entries keep their argument order, and the method returns this so calls can chain.
  public JoinType withLogicalOp(LogicalOpBase... values) {
    if (values!= null) {
      for (LogicalOpBase value: values) {
        getLogicalOp().add(value);
      }
    }
    return this;
  }

  // Entries are appended in the collection's iteration order after any existing children; a null
  // collection is ignored instead of causing an error.
  public JoinType withLogicalOp(Collection<LogicalOpBase> values) {
    if (values!= null) {
      getLogicalOp().addAll(values);
    }
    return this;
  }

  // Each with-method calls its setter and returns this, so a node can be built in one expression,
  // such as withLookup(x).withJoin(j).withConditions(c).
  public JoinType withConditions(ConditionsType value) {
    setConditions(value);
    return this;
  }

  public JoinType withImports(ImportsType value) {
    setImports(value);
    return this;
  }

  public JoinType withLookup(String value) {
    setLookup(value);
    return this;
  }

  public JoinType withComparison(String value) {
    setComparison(value);
    return this;
  }

  public JoinType withJoin(JoinEnum value) {
    setJoin(value);
    return this;
  }

  public JoinType withJoinConstraints(JoinConstraintEnum value) {
    setJoinConstraints(value);
    return this;
  }

  // This override exists only to narrow the return type to JoinType, so a chain that sets a
  // comment can go on calling JoinType methods.
  @Override
  public JoinType withComment(String value) {
    setComment(value);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    // The classes must match exactly, so a JoinType never equals an object of any other class,
    // even one with the same field values.
    if ((object == null)||(getClass()!= object.getClass())) {
      return false;
    }
    if (this == object) {
      return true;
    }
    // The comment stored in LogicalOpBase is compared first; a mismatch there ends the comparison
    // before any field here is read.
    if (!super.equals(object)) {
      return false;
    }
    final JoinType that = ((JoinType) object);
    {
      List<LogicalOpBase> lhsLogicalOp;
      // Reading the fields, rather than calling getLogicalOp unconditionally, keeps equals from
      // creating a list as a side effect. A null list and an empty list compare as equal, so a
      // fresh node equals one whose list was filled and then cleared.
      lhsLogicalOp = (((this.logicalOp!= null)&&(!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
      List<LogicalOpBase> rhsLogicalOp;
      rhsLogicalOp = (((that.logicalOp!= null)&&(!that.logicalOp.isEmpty()))?that.getLogicalOp():null);
      if ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())) {
        if ((that.logicalOp!= null)&&(!that.logicalOp.isEmpty())) {
          if (!lhsLogicalOp.equals(rhsLogicalOp)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if ((that.logicalOp!= null)&&(!that.logicalOp.isEmpty())) {
          return false;
        }
      }
    }
    {
      ConditionsType lhsConditions;
      lhsConditions = this.getConditions();
      ConditionsType rhsConditions;
      rhsConditions = that.getConditions();
      // Each remaining block follows the same rule: both null is a match, exactly one null is a
      // mismatch, and otherwise the values' own equals decides.
      if (this.conditions!= null) {
        if (that.conditions!= null) {
          if (!lhsConditions.equals(rhsConditions)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.conditions!= null) {
          return false;
        }
      }
    }
    {
      ImportsType lhsImports;
      lhsImports = this.getImports();
      ImportsType rhsImports;
      rhsImports = that.getImports();
      if (this.imports!= null) {
        if (that.imports!= null) {
          if (!lhsImports.equals(rhsImports)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.imports!= null) {
          return false;
        }
      }
    }
    {
      String lhsLookup;
      lhsLookup = this.getLookup();
      String rhsLookup;
      rhsLookup = that.getLookup();
      if (this.lookup!= null) {
        if (that.lookup!= null) {
          if (!lhsLookup.equals(rhsLookup)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.lookup!= null) {
          return false;
        }
      }
    }
    {
      String lhsComparison;
      lhsComparison = this.getComparison();
      String rhsComparison;
      rhsComparison = that.getComparison();
      if (this.comparison!= null) {
        if (that.comparison!= null) {
          if (!lhsComparison.equals(rhsComparison)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.comparison!= null) {
          return false;
        }
      }
    }
    {
      JoinEnum lhsJoin;
      lhsJoin = this.getJoin();
      JoinEnum rhsJoin;
      rhsJoin = that.getJoin();
      // This tests the raw field, not getJoin, so a node whose join was never set and one set
      // explicitly to INNER are unequal, although getJoin returns INNER for both.
      if (this.join!= null) {
        if (that.join!= null) {
          if (!lhsJoin.equals(rhsJoin)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.join!= null) {
          return false;
        }
      }
    }
    {
      JoinConstraintEnum lhsJoinConstraints;
      lhsJoinConstraints = this.getJoinConstraints();
      JoinConstraintEnum rhsJoinConstraints;
      rhsJoinConstraints = that.getJoinConstraints();
      if (this.joinConstraints!= null) {
        if (that.joinConstraints!= null) {
          if (!lhsJoinConstraints.equals(rhsJoinConstraints)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.joinConstraints!= null) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int currentHashCode = 1;
    // The hash starts from the base hash, which covers the comment. Then, for each field in
    // declaration order, it multiplies by 31 and adds that field's hash, adding nothing for null;
    // int overflow simply wraps around.
    currentHashCode = ((currentHashCode * 31) + super.hashCode());
    {
      currentHashCode *= 31;
      List<LogicalOpBase> theLogicalOp;
      // A null list and an empty list both add nothing here, which matches equals, so equal nodes
      // always hash alike.
      theLogicalOp = (((this.logicalOp!= null)&&(!this.logicalOp.isEmpty()))?this.getLogicalOp():null);
      if ((this.logicalOp!= null)&&(!this.logicalOp.isEmpty())) {
        currentHashCode += theLogicalOp.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      ConditionsType theConditions;
      theConditions = this.getConditions();
      if (this.conditions!= null) {
        currentHashCode += theConditions.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      ImportsType theImports;
      theImports = this.getImports();
      if (this.imports!= null) {
        currentHashCode += theImports.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      String theLookup;
      theLookup = this.getLookup();
      if (this.lookup!= null) {
        currentHashCode += theLookup.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      String theComparison;
      theComparison = this.getComparison();
      if (this.comparison!= null) {
        currentHashCode += theComparison.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      JoinEnum theJoin;
      theJoin = this.getJoin();
      // Like equals, this uses the raw field, so an unset join adds nothing even though getJoin
      // would report INNER.
      if (this.join!= null) {
        currentHashCode += theJoin.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      JoinConstraintEnum theJoinConstraints;
      theJoinConstraints = this.getJoinConstraints();
      if (this.joinConstraints!= null) {
        currentHashCode += theJoinConstraints.hashCode();
      }
    }
    return currentHashCode;
  }

}
