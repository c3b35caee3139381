package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.JoinBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Describes a logical operator that represents the 'JOIN' SQL keyword.
 * 
 * <p>Java class for JoinType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="JoinType">
 *   &lt;complexContent>
 *     &lt;extension base="LogicalOpBase">
 *       &lt;choice maxOccurs="unbounded" minOccurs="2">
 *         &lt;element ref="tuplesOp"/>
 *         &lt;element ref="relationOp"/>
 *         &lt;element ref="selectOp"/>
 *         &lt;element ref="projectOp"/>
 *         &lt;element ref="unpivotOp"/>
 *         &lt;element ref="aggregateOp"/>
 *         &lt;element ref="analyticOp"/>
 *         &lt;element ref="orderOp"/>
 *         &lt;element ref="topnOp"/>
 *         &lt;element ref="joinOp"/>
 *         &lt;element ref="unionOp"/>
 *         &lt;element ref="domainOp"/>
 *         &lt;element ref="valuesToColumnsOp"/>
 *       &lt;/choice>
 *       &lt;element ref="conditions"/>
 *       &lt;element ref="imports" minOccurs="0"/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JoinType", propOrder = {
    "logicalOp",
    "conditions",
    "imports"
})
public class JoinType extends LogicalOpBase {

    // Each element name maps to one operator subclass. An operator class not listed here cannot be
    // read or written as a join input.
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
    protected ConditionsType conditions;
    protected ImportsType imports;
    @XmlAttribute(name = "lookup", required = true)
    protected String lookup;
    @XmlAttribute(name = "comparison")
    protected String comparison;
    @XmlAttribute(name = "join")
    protected JoinEnum join;
    @XmlAttribute(name = "join-constraints")
    protected JoinConstraintEnum joinConstraints;
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * The non-lookup relations of the Join. Must be more than 1.
     * Gets the value of the logicalOp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalOp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalOp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TuplesType }
     * {@link RelateType }
     * {@link SelectType }
     * {@link ProjectType }
     * {@link UnpivotType }
     * {@link AggregateType }
     * {@link AnalyticsType }
     * {@link OrderType }
     * {@link TopNType }
     * {@link JoinType }
     * {@link UnionType }
     * {@link DomainType }
     * {@link ValuesToColumnsType }
     * 
     * 
     */
    public List<LogicalOpBase> getLogicalOp() {
        // The list is created on first access, so callers always get a list they can add to. Until
        // then the field stays null, and children() treats null and empty alike.
        if (logicalOp == null) {
            logicalOp = new ArrayList<>();
        }
        return this.logicalOp;
    }

    /**
     * Gets the value of the conditions property.
     * 
     * @return
     *     possible object is
     *     {@link ConditionsType }
     *     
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
     *     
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
     *     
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
     *     
     */
    public void setImports(ImportsType value) {
        this.imports = value;
    }

    /**
     * The single 'lookup' relation of the Join.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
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
     *     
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
     *     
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
     *     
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
     *     
     */
    public JoinEnum getJoin() {
        // An absent join attribute reads as INNER. The field itself stays null, so marshalling
        // still omits the attribute.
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
     *     
     */
    public void setJoin(JoinEnum value) {
        this.join = value;
    }

    /**
     * Gets the optional constraint for a join.
     * 
     * @return
     *     possible object is
     *     {@link JoinConstraintEnum }
     *     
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
     *     
     */
    public void setJoinConstraints(JoinConstraintEnum value) {
        this.joinConstraints = value;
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
        // Zero marks the hash as not yet computed. A computed hash that happens to be zero is
        // recomputed on each call.
        if (this.hash == 0)
            this.hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public int hashCode() {
        // Once cacheHashCode() has run, the first value computed is kept and returned even if
        // fields change afterwards.
        if (this.cacheHashCode) {
            updateHashCode();
            return this.hash;
        }

        // reflectionHashCode reads every non-static field that lacks the transient modifier,
        // superclass fields included. @XmlTransient does not exclude cacheHashCode or hash from
        // it, so they are excluded by name.
        return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public boolean equals(Object obj) {
        // With caching on, a matching hash is confirmed field by field.
        if (this.cacheHashCode) {
            updateHashCode();
            return obj != null && this.hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }

        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    // Resetting hash forces one fresh computation on the next hashCode() or equals() call, made
    // with the flag already set.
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
        // The order is inputs, then conditions, then imports. createExternalRepresentation pops
        // with the same sequence and null checks, so the two methods must change together.
        Deque<Visitable> children = new ArrayDeque<Visitable>();
        if (this.logicalOp != null) {
            for (LogicalOpBase op : this.logicalOp) {
                if (op != null) {
                    children.add(op);
                }
            }
        }
        if (this.conditions != null) {
            children.add(this.conditions);
        }
        if (this.imports != null) {
            children.add(this.imports);
        }
        return children;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        JoinBuilder eb = new JoinBuilder();

        // This follows the same skip rules as children(): one pop per non-null input, then one
        // each for conditions and imports when present. A mismatch would consume elements that
        // belong to another node.
        for (LogicalOpBase op : getLogicalOp()) {
            if (op != null) {
                eb.addChild(children.pop());
            }
        }

        if (this.conditions != null) {
            eb.addChild(children.pop());
        }
        if (this.imports != null) {
            eb.addChild(children.pop());
        }

        /// Set the scalar properties.
        eb.reverseLists();
        eb.setLookup(this.lookup);
        eb.setComparison(this.comparison);
        // getJoin() supplies INNER when the attribute is absent, so the builder always gets a join
        // value. A missing constraint is passed on as null.
        eb.setJoin(getJoin().value());
        eb.setJoinConstraints(this.joinConstraints == null ? null : this.joinConstraints.value());

        return eb.build();
    }
}
