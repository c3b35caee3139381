package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.LogicalQueryBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for LogicalQueryType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LogicalQueryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="selects"/>
 *         &lt;choice>
 *           &lt;element ref="tuplesOp"/>
 *           &lt;element ref="relationOp"/>
 *           &lt;element ref="selectOp"/>
 *           &lt;element ref="projectOp"/>
 *           &lt;element ref="unpivotOp"/>
 *           &lt;element ref="aggregateOp"/>
 *           &lt;element ref="analyticOp"/>
 *           &lt;element ref="orderOp"/>
 *           &lt;element ref="topnOp"/>
 *           &lt;element ref="joinOp"/>
 *           &lt;element ref="unionOp"/>
 *           &lt;element ref="domainOp"/>
 *           &lt;element ref="valuesToColumnsOp"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalQueryType", propOrder = {
    "selects",
    "logicalOp"
})
public class LogicalQueryType implements Visitable, ExternallyRepresentable {

  // The schema requires this element, yet the class accepts null; children() and
  // createExternalRepresentation skip it when absent.
  @XmlElement(required = true)
  protected SelectsType selects;
  // Holds exactly one operator, chosen by element name. Unlike JoinType, this is a single field,
  // not a list.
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
  protected LogicalOpBase logicalOp;

  /**
   * Gets the value of the selects property.
   * 
   * @return
   *     possible object is
   *     {@link SelectsType }
   *     
   */
  public SelectsType getSelects() {
      return selects;
  }

  /**
   * Sets the value of the selects property.
   * 
   * @param value
   *     allowed object is
   *     {@link SelectsType }
   *     
   */
  public void setSelects(SelectsType value) {
      this.selects = value;
  }

  /**
   * Gets the value of the logicalOp property.
   * 
   * @return
   *     possible object is
   *     {@link TuplesType }
   *     {@link RelateType }
   *     {@link SelectType }
   *     {@link ProjectType }
   *     {@link UnpivotType }
   *     {@link AggregateType }
   *     {@link AnalyticsType }
   *     {@link OrderType }
   *     {@link TopNType }
   *     {@link JoinType }
   *     {@link UnionType }
   *     {@link DomainType }
   *     {@link ValuesToColumnsType }
   *     
   */

  public LogicalOpBase getLogicalOp(){
    return logicalOp;
  }

  /**
   * Sets the value of the logicalOp property.
   * 
   * @param value
   *     allowed object is
   *     {@link TuplesType }
   *     {@link RelateType }
   *     {@link SelectType }
   *     {@link ProjectType }
   *     {@link UnpivotType }
   *     {@link AggregateType }
   *     {@link AnalyticsType }
   *     {@link OrderType }
   *     {@link TopNType }
   *     {@link JoinType }
   *     {@link UnionType }
   *     {@link DomainType }
   *     {@link ValuesToColumnsType }
   *     
   */

  public void setLogicalOp(LogicalOpBase value){
       this.logicalOp = value;
  }

  /**
   * Caches the hashCode for this node.
   */
  @XmlTransient
  private boolean cacheHashCode = false;

  /**
   * If cacheHashCode is set, then hash will contain the
   * hashcode for this node.
   */
  @XmlTransient
  private int hash = 0;

  /**
    * Store the hashcode in the hash field.
    */
  private void updateHashCode() {
    // Zero marks the hash as not yet computed, so a real hash of zero is recomputed each time.
    if (this.hash == 0)
        this.hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
  }

  @Override
  public int hashCode() {
    // After cacheHashCode(), the first computed hash is frozen; later changes to selects or the
    // operator do not alter it.
    if (this.cacheHashCode) {
      updateHashCode();
      return this.hash;
    }

    // Reflection excludes the cacheHashCode and hash fields by name, since @XmlTransient does not
    // mark them transient for HashCodeBuilder.
    return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
  }

  @Override
  public boolean equals(Object obj) {
    // With caching on, differing hash codes mean the objects are unequal.
    if (this.cacheHashCode) {
      updateHashCode();
      if (obj == null || this.hash != obj.hashCode()) {
        return false;
      }
    }

    return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
  }

  // Clearing hash makes the next hashCode() or equals() call compute it once, with the flag
  // already set.
  @Override
  public void cacheHashCode() {
    /// Set up the hash field.
    this.hash = 0;
    /// Make sure none of the children or nodes reachable from this object
    /// are modified from now on.
    this.cacheHashCode = true;
  }

  /**
   * This method returns the direct children of this object in an ordered list.
   */
  @Override
  public Deque<Visitable> children() {
    // The order is selects, then the operator. createExternalRepresentation pops using the same
    // null checks, so both methods must change together.
    Deque<Visitable> children = new ArrayDeque<Visitable>();

    if (this.selects != null) {
      children.add(this.selects);
    }

    if (this.logicalOp != null) {
      children.add(this.logicalOp);
    }

    return children;
  }

  /**
   * Creates an external representation of this object.
   *
   * @param children Generated children of this object
   * @return The external representation of this object
   */
  @Override
  public Element createExternalRepresentation(Stack<Element> children) {
    LogicalQueryBuilder lqt = new LogicalQueryBuilder();
    // One pop per child that is present, matching children(). The popped elements go to the
    // builder in pop order.
    if (this.selects != null) {
      lqt.addChild(children.pop());
    }
    if (this.logicalOp != null) {
      lqt.addChild(children.pop());
    }

    return lqt.build();
  }
}
