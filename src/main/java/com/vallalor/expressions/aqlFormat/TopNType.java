/*
 * Models a top-N logical operator in the bound XML. It has a required top element giving the
 * limit, a required orderbys element, and one nested input operator whose concrete class is chosen
 * by its element name. The nested operator may itself be another TopNType or any sibling operator,
 * so instances form a tree, and equals and hashCode recurse through it. The with* methods,
 * including the overridden withComment, return this typed as TopNType, so a chain keeps the
 * subclass type.
 */
package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopNType", propOrder = {"top", "orderbys", "logicalOp"})

public class TopNType extends LogicalOpBase {
  @XmlElement(required = true)
  protected TopType top;
  @XmlElement(required = true)
  protected OrderBysType orderbys;

  // On unmarshalling, the child's element name picks the Java class: a child named joinOp becomes
  // a JoinType, and topnOp nests another TopNType. On marshalling, the runtime class of the stored
  // object decides which element name is written.
  @XmlElements({@XmlElement(name = "tuplesOp", type = TuplesType.class),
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
      @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)})
  protected LogicalOpBase logicalOp;

  // Static and final, so every instance shares this one value; Lombok generates no setter for it.
  @XmlAttribute(name = "class", required = true)
  public static final String CLASS = "logical-operator";

  public TopNType withTop(TopType value) {
    setTop(value);
    return this;
  }

  public TopNType withOrderbys(OrderBysType value) {
    setOrderbys(value);
    return this;
  }

  public TopNType withLogicalOp(LogicalOpBase value) {
    setLogicalOp(value);
    return this;
  }

  // Overridden only to narrow the return type to TopNType, so withComment can sit in the middle of
  // a chain and later calls can still reach withTop and the other TopNType methods.
  @Override
  public TopNType withComment(String value) {
    setComment(value);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    if (object != null && getClass() == object.getClass()) {
      if (this == object) {
        return true;
      }
      // Base-class state is checked before this class's own fields, so two operators that differ
      // only in inherited data are unequal.
      if (!super.equals(object)) {
        return false;
      }
      TopNType that = (TopNType) object;
      TopType leftTop = getTop();
      TopType rightTop = that.getTop();
      if (top != null) {
        if (that.top == null) {
          return false;
        }
        if (!leftTop.equals(rightTop)) {
          return false;
        }
      } else if (that.top != null) {
        return false;
      }
      OrderBysType leftOrderbys = getOrderbys();
      OrderBysType rightOrderbys = that.getOrderbys();
      if (orderbys != null) {
        if (that.orderbys == null) {
          return false;
        }
        if (!leftOrderbys.equals(rightOrderbys)) {
          return false;
        }
      } else if (that.orderbys != null) {
        return false;
      }
      LogicalOpBase leftLogicalOp = getLogicalOp();
      LogicalOpBase rightLogicalOp = that.getLogicalOp();
      // Comparing the nested operators calls their equals, which walks the whole operator subtree
      // below this node.
      if (logicalOp != null) {
        if (that.logicalOp == null) {
          return false;
        }
        if (!leftLogicalOp.equals(rightLogicalOp)) {
          return false;
        }
      } else if (that.logicalOp != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int currentHashCode = 1;
    // Folds the base-class hash in first, then top, orderbys and logicalOp, each after a multiply
    // by 31. A null field adds nothing, and the nested operator's hash recurses down the subtree.
    currentHashCode = currentHashCode * 31 + super.hashCode();
    currentHashCode *= 31;
    TopType theTop = getTop();
    if (top != null) {
      currentHashCode += theTop.hashCode();
    }
    currentHashCode *= 31;
    OrderBysType theOrderbys = getOrderbys();
    if (orderbys != null) {
      currentHashCode += theOrderbys.hashCode();
    }
    currentHashCode *= 31;
    LogicalOpBase theLogicalOp = getLogicalOp();
    if (logicalOp != null) {
      currentHashCode += theLogicalOp.hashCode();
    }
    return currentHashCode;
  }
}
