/*
 * Base class for the logical operators: it holds the optional comment attribute that every
 * operator shares and tells JAXB which operator subclasses exist. Subclasses such as JoinType call
 * this equals and hashCode first and then mix in their own fields.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LogicalOpBase complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalOpBase")
@XmlSeeAlso(
    {
        // @XmlSeeAlso makes a JAXB context built for this class also bind every listed subclass,
        // so fields typed as LogicalOpBase can carry any of them.
        TuplesType.class,
        RelateType.class,
        SelectType.class,
        ProjectType.class,
        UnpivotType.class,
        ValuesToColumnsType.class,
        AggregateType.class,
        OrderType.class,
        TopNType.class,
        JoinType.class,
        UnionType.class,
        AnalyticsType.class,
        DomainType.class
        }
    )
public class LogicalOpBase extends LogicalOpExtension {

  // The field stays null when the comment attribute is absent.
  @XmlAttribute(name = "comment")
  protected String comment;

  /**
   * Gets the value of the comment property.
   *
   * @return
   *     possible object is
   *     {@link String }
   */
  public String getComment() {
    return comment;
  }

  /**
   * Sets the value of the comment property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   */
  public void setComment(String value) {
    this.comment = value;
  }

  // This returns LogicalOpBase; subclasses such as JoinType override it to return their own type
  // so chains can continue.
  public LogicalOpBase withComment(String value) {
    setComment(value);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    // The classes must match exactly, so this check also keeps two different operator kinds with
    // the same comment from being equal.
    if ((object == null)||(getClass()!= object.getClass())) {
      return false;
    }
    if (this == object) {
      return true;
    }
    final LogicalOpBase that = ((LogicalOpBase) object);
    {
      String lhsComment;
      lhsComment = this.getComment();
      String rhsComment;
      rhsComment = that.getComment();
      // Two null comments match, exactly one null is a mismatch, and otherwise String.equals
      // decides.
      if (this.comment!= null) {
        if (that.comment!= null) {
          if (!lhsComment.equals(rhsComment)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.comment!= null) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null comment gives 31, and a comment "a" gives 31 + 97 = 128; subclasses fold this value
    // into their own hash.
    int currentHashCode = 1;
    {
      currentHashCode *= 31;
      String theComment;
      theComment = this.getComment();
      if (this.comment!= null) {
        currentHashCode += theComment.hashCode();
      }
    }
    return currentHashCode;
  }

}
