package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base class of the logical operators.
 * 
 * <p>Java class for LogicalOpBase complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LogicalOpBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@JsonTypeInfo(
  use = JsonTypeInfo.Id.MINIMAL_CLASS,
  include = JsonTypeInfo.As.PROPERTY,
  property = "logicalOpBaseType"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalOpBase")
@XmlSeeAlso({
    // Registers every operator subclass with JAXB. A new operator must be listed here to be bound
    // through this base type.
    OrderType.class,
    JoinType.class,
    ValuesToColumnsType.class,
    DomainType.class,
    RelateType.class,
    AggregateType.class,
    UnpivotType.class,
    TuplesType.class,
    AnalyticsType.class,
    ProjectType.class,
    SelectType.class,
    TopNType.class,
    UnionType.class
})
public class LogicalOpBase implements Visitable, ExternallyRepresentable {

    // The optional comment attribute, shared by every operator.
    @XmlAttribute(name = "comment")
    protected String comment;

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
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
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

  /**
   * Caches the hashCode for this node.
   */
  @Override
  public void cacheHashCode() {
    // Every operator that supports hash caching must override this; the base class throws instead
    // of silently skipping.
    throw new RuntimeException("Missing cacheHashCode in logical operator.");
  }

  /**
   * This method returns the direct children of this object in an ordered list.
   */
  @Override
  public Deque<Visitable> children() {
    // Most logical ops won't have children.
    Deque<Visitable> children = new ArrayDeque<Visitable>();
    // Operators with no child nodes inherit this empty deque.
    return children;
  }

  /**
   * Creates an external representation of this object.
   *
   * Some classes that are sub classes of this class will NOT have a corresponding element.
   *
   * @param children Generated children of this object
   * @return The external representation of this object
   */
  @Override
  public Element createExternalRepresentation(Stack<Element> children) {
    // Subclasses that produce an element override this. Calling it on an operator that does not
    // override it throws a RuntimeException.
    throw new RuntimeException("Missing external representation.");
  }

}
