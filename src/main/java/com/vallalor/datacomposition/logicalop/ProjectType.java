/*
 * Holds a projection operator made of a required expressions binding list, twelve optional
 * operator child fields of other operator types including a nested ProjectType, and a required
 * class attribute whose getter reports "logical-operator" when it is unset. JAXB binds it by
 * field, with elements ordered by propOrder. equals and hashCode first call the LogicalOpBase
 * versions and then walk the thirteen child fields and clazz in one fixed order. appendFields
 * prints the superclass fields before that same sequence, so all three must change together when a
 * field is added. The with-methods wrap the setters, including the inherited setComment, for
 * chained construction.
 */
package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for ProjectType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProjectType", propOrder = {
    "expressions",
    "dictionaryOp",
    "tuplesOp",
    "relationOp",
    "selectOp",
    "projectOp",
    "unpivotOp",
    "aggregateOp",
    "orderOp",
    "topnOp",
    "joinOp",
    "unionOp",
    "domainOp"
})
public class ProjectType
    extends LogicalOpBase
    implements ToString2
{

    // required = true is schema metadata only. The setter still accepts null, and equals, hashCode
    // and toString all treat a null list as simply absent.
    @XmlElement(required = true)
    protected ListOfBindingsType expressions;
    // Twelve optional input operator slots, one per operator type, where null means that child
    // element is absent. Any number of them may be set together, and no code here limits them.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    protected SelectType selectOp;
    // projectOp has this same type, so equals, hashCode and toString recurse into a nested
    // projection, and their cost grows with nesting depth.
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    protected AggregateType aggregateOp;
    protected OrderType orderOp;
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    protected DomainType domainOp;
    // Bound as the XML attribute "class"; the field is named clazz because class is a Java
    // keyword. It stays null unless the input or a setter supplies it, and getClazz substitutes a
    // default.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the expressions property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfBindingsType }
     *     
     */
    public ListOfBindingsType getExpressions() {
        // Returns the held reference, which is null when the required element was absent from the
        // input or was never set.
        return expressions;
    }

    /**
     * Sets the value of the expressions property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfBindingsType }
     *     
     */
    public void setExpressions(ListOfBindingsType value) {
        // Holds the same list object the caller passed, not a copy.
        this.expressions = value;
    }

    /**
     * Gets the value of the dictionaryOp property.
     * 
     * @return
     *     possible object is
     *     {@link DictionaryType }
     *     
     */
    public DictionaryType getDictionaryOp() {
        return dictionaryOp;
    }

    /**
     * Sets the value of the dictionaryOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DictionaryType }
     *     
     */
    public void setDictionaryOp(DictionaryType value) {
        // Like every operator setter here, it replaces only its own slot and leaves the other
        // slots as they are.
        this.dictionaryOp = value;
    }

    /**
     * Gets the value of the tuplesOp property.
     * 
     * @return
     *     possible object is
     *     {@link TuplesType }
     *     
     */
    public TuplesType getTuplesOp() {
        return tuplesOp;
    }

    /**
     * Sets the value of the tuplesOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TuplesType }
     *     
     */
    public void setTuplesOp(TuplesType value) {
        this.tuplesOp = value;
    }

    /**
     * Gets the value of the relationOp property.
     * 
     * @return
     *     possible object is
     *     {@link RelateType }
     *     
     */
    public RelateType getRelationOp() {
        return relationOp;
    }

    /**
     * Sets the value of the relationOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelateType }
     *     
     */
    public void setRelationOp(RelateType value) {
        this.relationOp = value;
    }

    /**
     * Gets the value of the selectOp property.
     * 
     * @return
     *     possible object is
     *     {@link SelectType }
     *     
     */
    public SelectType getSelectOp() {
        return selectOp;
    }

    /**
     * Sets the value of the selectOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectType }
     *     
     */
    public void setSelectOp(SelectType value) {
        this.selectOp = value;
    }

    /**
     * Gets the value of the projectOp property.
     * 
     * @return
     *     possible object is
     *     {@link ProjectType }
     *     
     */
    public ProjectType getProjectOp() {
        return projectOp;
    }

    /**
     * Sets the value of the projectOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProjectType }
     *     
     */
    public void setProjectOp(ProjectType value) {
        this.projectOp = value;
    }

    /**
     * Gets the value of the unpivotOp property.
     * 
     * @return
     *     possible object is
     *     {@link UnpivotType }
     *     
     */
    public UnpivotType getUnpivotOp() {
        return unpivotOp;
    }

    /**
     * Sets the value of the unpivotOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnpivotType }
     *     
     */
    public void setUnpivotOp(UnpivotType value) {
        this.unpivotOp = value;
    }

    /**
     * Gets the value of the aggregateOp property.
     * 
     * @return
     *     possible object is
     *     {@link AggregateType }
     *     
     */
    public AggregateType getAggregateOp() {
        return aggregateOp;
    }

    /**
     * Sets the value of the aggregateOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link AggregateType }
     *     
     */
    public void setAggregateOp(AggregateType value) {
        this.aggregateOp = value;
    }

    /**
     * Gets the value of the orderOp property.
     * 
     * @return
     *     possible object is
     *     {@link OrderType }
     *     
     */
    public OrderType getOrderOp() {
        return orderOp;
    }

    /**
     * Sets the value of the orderOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderType }
     *     
     */
    public void setOrderOp(OrderType value) {
        this.orderOp = value;
    }

    /**
     * Gets the value of the topnOp property.
     * 
     * @return
     *     possible object is
     *     {@link TopNType }
     *     
     */
    public TopNType getTopnOp() {
        return topnOp;
    }

    /**
     * Sets the value of the topnOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopNType }
     *     
     */
    public void setTopnOp(TopNType value) {
        this.topnOp = value;
    }

    /**
     * Gets the value of the joinOp property.
     * 
     * @return
     *     possible object is
     *     {@link JoinType }
     *     
     */
    public JoinType getJoinOp() {
        return joinOp;
    }

    /**
     * Sets the value of the joinOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JoinType }
     *     
     */
    public void setJoinOp(JoinType value) {
        this.joinOp = value;
    }

    /**
     * Gets the value of the unionOp property.
     * 
     * @return
     *     possible object is
     *     {@link UnionType }
     *     
     */
    public UnionType getUnionOp() {
        return unionOp;
    }

    /**
     * Sets the value of the unionOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnionType }
     *     
     */
    public void setUnionOp(UnionType value) {
        this.unionOp = value;
    }

    /**
     * Gets the value of the domainOp property.
     * 
     * @return
     *     possible object is
     *     {@link DomainType }
     *     
     */
    public DomainType getDomainOp() {
        return domainOp;
    }

    /**
     * Sets the value of the domainOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainType }
     *     
     */
    public void setDomainOp(DomainType value) {
        this.domainOp = value;
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        // The fallback to "logical-operator" happens only in this getter, and the field itself
        // stays null. Because JAXB reads the field directly under field access, marshalling a null
        // clazz writes no class attribute, even though this method reports the default.
        if (clazz == null) {
            return "logical-operator";
        } else {
            return clazz;
        }
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        // Passing null restores the default as seen through getClazz. It also makes equals,
        // hashCode and printing treat the attribute as unset.
        this.clazz = value;
    }

    // Equal only for exactly the same runtime class, a true superclass equals, and matching
    // presence and value in all fourteen fields. The fields are checked in declaration order, and
    // the method stops at the first difference.
    public boolean equals(Object object) {
        if (object == null || (this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            // Identity is tested only after the class check; the same instance always passes that
            // check anyway.
            return true;
        }
        // The superclass check runs before any field here, so a difference in inherited state ends
        // the comparison first. Its rules belong to LogicalOpBase.
        if (!super.equals(object)) {
            return false;
        }
        // The cast is sound because the class check above guarantees that object is a ProjectType.
        final ProjectType that = ((ProjectType) object);
        {
            ListOfBindingsType lhsExpressions;
            lhsExpressions = this.getExpressions();
            ListOfBindingsType rhsExpressions;
            rhsExpressions = that.getExpressions();
            // Presence is tested on the raw fields. For these object fields the getters return the
            // same references, so each block reduces to this rule: both null, or both non-null and
            // equal by the child's equals.
            if (this.expressions!= null) {
                if (that.expressions!= null) {
                    if (!lhsExpressions.equals(rhsExpressions)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.expressions!= null) {
                    return false;
                }
            }
        }
        {
            DictionaryType lhsDictionaryOp;
            lhsDictionaryOp = this.getDictionaryOp();
            DictionaryType rhsDictionaryOp;
            rhsDictionaryOp = that.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                if (that.dictionaryOp!= null) {
                    if (!lhsDictionaryOp.equals(rhsDictionaryOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.dictionaryOp!= null) {
                    return false;
                }
            }
        }
        {
            TuplesType lhsTuplesOp;
            lhsTuplesOp = this.getTuplesOp();
            TuplesType rhsTuplesOp;
            rhsTuplesOp = that.getTuplesOp();
            if (this.tuplesOp!= null) {
                if (that.tuplesOp!= null) {
                    if (!lhsTuplesOp.equals(rhsTuplesOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.tuplesOp!= null) {
                    return false;
                }
            }
        }
        {
            RelateType lhsRelationOp;
            lhsRelationOp = this.getRelationOp();
            RelateType rhsRelationOp;
            rhsRelationOp = that.getRelationOp();
            if (this.relationOp!= null) {
                if (that.relationOp!= null) {
                    if (!lhsRelationOp.equals(rhsRelationOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.relationOp!= null) {
                    return false;
                }
            }
        }
        {
            SelectType lhsSelectOp;
            lhsSelectOp = this.getSelectOp();
            SelectType rhsSelectOp;
            rhsSelectOp = that.getSelectOp();
            if (this.selectOp!= null) {
                if (that.selectOp!= null) {
                    if (!lhsSelectOp.equals(rhsSelectOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.selectOp!= null) {
                    return false;
                }
            }
        }
        {
            ProjectType lhsProjectOp;
            lhsProjectOp = this.getProjectOp();
            ProjectType rhsProjectOp;
            rhsProjectOp = that.getProjectOp();
            if (this.projectOp!= null) {
                if (that.projectOp!= null) {
                    // Comparing projectOp calls this same method on the nested projection, so
                    // equality is checked down the whole chain of nested projects.
                    if (!lhsProjectOp.equals(rhsProjectOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.projectOp!= null) {
                    return false;
                }
            }
        }
        {
            UnpivotType lhsUnpivotOp;
            lhsUnpivotOp = this.getUnpivotOp();
            UnpivotType rhsUnpivotOp;
            rhsUnpivotOp = that.getUnpivotOp();
            if (this.unpivotOp!= null) {
                if (that.unpivotOp!= null) {
                    if (!lhsUnpivotOp.equals(rhsUnpivotOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.unpivotOp!= null) {
                    return false;
                }
            }
        }
        {
            AggregateType lhsAggregateOp;
            lhsAggregateOp = this.getAggregateOp();
            AggregateType rhsAggregateOp;
            rhsAggregateOp = that.getAggregateOp();
            if (this.aggregateOp!= null) {
                if (that.aggregateOp!= null) {
                    if (!lhsAggregateOp.equals(rhsAggregateOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.aggregateOp!= null) {
                    return false;
                }
            }
        }
        {
            OrderType lhsOrderOp;
            lhsOrderOp = this.getOrderOp();
            OrderType rhsOrderOp;
            rhsOrderOp = that.getOrderOp();
            if (this.orderOp!= null) {
                if (that.orderOp!= null) {
                    if (!lhsOrderOp.equals(rhsOrderOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.orderOp!= null) {
                    return false;
                }
            }
        }
        {
            TopNType lhsTopnOp;
            lhsTopnOp = this.getTopnOp();
            TopNType rhsTopnOp;
            rhsTopnOp = that.getTopnOp();
            if (this.topnOp!= null) {
                if (that.topnOp!= null) {
                    if (!lhsTopnOp.equals(rhsTopnOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.topnOp!= null) {
                    return false;
                }
            }
        }
        {
            JoinType lhsJoinOp;
            lhsJoinOp = this.getJoinOp();
            JoinType rhsJoinOp;
            rhsJoinOp = that.getJoinOp();
            if (this.joinOp!= null) {
                if (that.joinOp!= null) {
                    if (!lhsJoinOp.equals(rhsJoinOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.joinOp!= null) {
                    return false;
                }
            }
        }
        {
            UnionType lhsUnionOp;
            lhsUnionOp = this.getUnionOp();
            UnionType rhsUnionOp;
            rhsUnionOp = that.getUnionOp();
            if (this.unionOp!= null) {
                if (that.unionOp!= null) {
                    if (!lhsUnionOp.equals(rhsUnionOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.unionOp!= null) {
                    return false;
                }
            }
        }
        {
            DomainType lhsDomainOp;
            lhsDomainOp = this.getDomainOp();
            DomainType rhsDomainOp;
            rhsDomainOp = that.getDomainOp();
            // domainOp is the last operator slot; clazz follows it as the only attribute compared
            // here.
            if (this.domainOp!= null) {
                if (that.domainOp!= null) {
                    if (!lhsDomainOp.equals(rhsDomainOp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.domainOp!= null) {
                    return false;
                }
            }
        }
        {
            // clazz is compared with String.equals, so any difference in case or whitespace makes
            // two operators unequal.
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // Here the null test reads the field while the comparison uses getClazz, so presence
            // is judged on what was set, not on the default. A null clazz and an explicit
            // "logical-operator" therefore count as different, while two null values count as
            // equal.
            if (this.clazz!= null) {
                if (that.clazz!= null) {
                    if (!lhsClazz.equals(rhsClazz)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.clazz!= null) {
                    return false;
                }
            }
        }
        // Reached only after the superclass and all fourteen field pairs agreed.
        return true;
    }

    // Starts from 31 plus the superclass hash. Then, for each of the fourteen fields in equals
    // order, it multiplies by 31 and adds the child's hash if the field is set. With a superclass
    // hash of s and every field null, the result is (31 + s) times 31 to the fourteenth power,
    // wrapping on int overflow.
    public int hashCode() {
        int currentHashCode = 1;
        // Mixing in super.hashCode mirrors the super.equals call in equals, so inherited state
        // affects both.
        currentHashCode = currentHashCode*31 + super.hashCode();
        // The multiply comes before each field is added, so a field's contribution is scaled by 31
        // once for every field after it. expressions, first in order, is scaled by 31 to the
        // thirteenth power.
        currentHashCode *= 31;
        {
            ListOfBindingsType theExpressions;
            theExpressions = this.getExpressions();
            if (this.expressions!= null) {
                currentHashCode += theExpressions.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                currentHashCode += theDictionaryOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            if (this.tuplesOp!= null) {
                currentHashCode += theTuplesOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            if (this.relationOp!= null) {
                currentHashCode += theRelationOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            if (this.selectOp!= null) {
                currentHashCode += theSelectOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            if (this.projectOp!= null) {
                currentHashCode += theProjectOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            if (this.unpivotOp!= null) {
                currentHashCode += theUnpivotOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            if (this.aggregateOp!= null) {
                currentHashCode += theAggregateOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            if (this.orderOp!= null) {
                currentHashCode += theOrderOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            if (this.topnOp!= null) {
                currentHashCode += theTopnOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            if (this.joinOp!= null) {
                currentHashCode += theJoinOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            if (this.unionOp!= null) {
                currentHashCode += theUnionOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            if (this.domainOp!= null) {
                currentHashCode += theDomainOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theClazz;
            theClazz = this.getClazz();
            // As in equals, a null clazz adds nothing even though getClazz would return
            // "logical-operator". The hash follows the stored field, matching how equals judges
            // presence.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        // Equal operators return equal codes. Because fields are only summed after scaling,
        // different operators can still share a code.
        return currentHashCode;
    }

    // Builds the text with the shared JAXBToStringStrategy instance and a null locator, going
    // through append and then appendFields.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field output in the strategy's start and end markers for this object and returns
    // the caller's buffer for further appending.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        // appendFields runs between start and end, so both the inherited fields and this class's
        // fields appear inside this object's markers.
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Superclass fields are written first, so the printed order is the inherited fields, then
        // expressions, the twelve operator slots, and clazz.
        super.appendFields(locator, buffer, strategy);
        {
            ListOfBindingsType theExpressions;
            theExpressions = this.getExpressions();
            strategy.appendField(locator, this, "expressions", buffer, theExpressions, (this.expressions!= null));
        }
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            strategy.appendField(locator, this, "dictionaryOp", buffer, theDictionaryOp, (this.dictionaryOp!= null));
        }
        {
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            strategy.appendField(locator, this, "tuplesOp", buffer, theTuplesOp, (this.tuplesOp!= null));
        }
        {
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            strategy.appendField(locator, this, "relationOp", buffer, theRelationOp, (this.relationOp!= null));
        }
        {
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            strategy.appendField(locator, this, "selectOp", buffer, theSelectOp, (this.selectOp!= null));
        }
        {
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            strategy.appendField(locator, this, "projectOp", buffer, theProjectOp, (this.projectOp!= null));
        }
        {
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            strategy.appendField(locator, this, "unpivotOp", buffer, theUnpivotOp, (this.unpivotOp!= null));
        }
        {
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            strategy.appendField(locator, this, "aggregateOp", buffer, theAggregateOp, (this.aggregateOp!= null));
        }
        {
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            strategy.appendField(locator, this, "orderOp", buffer, theOrderOp, (this.orderOp!= null));
        }
        {
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            strategy.appendField(locator, this, "topnOp", buffer, theTopnOp, (this.topnOp!= null));
        }
        {
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            strategy.appendField(locator, this, "joinOp", buffer, theJoinOp, (this.joinOp!= null));
        }
        {
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            strategy.appendField(locator, this, "unionOp", buffer, theUnionOp, (this.unionOp!= null));
        }
        {
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            strategy.appendField(locator, this, "domainOp", buffer, theDomainOp, (this.domainOp!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // theClazz holds the defaulted getter value, while the flag reports whether the field
            // itself was set. How an unset value is shown is up to the strategy.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        // Returns the same buffer it was given, so append can pass it straight on to appendEnd.
        return buffer;
    }

    // Each with-method calls the matching setter and returns this, so a whole operator can be
    // assembled in one chained expression. Repeating a call replaces the earlier value.
    public ProjectType withExpressions(ListOfBindingsType value) {
        setExpressions(value);
        return this;
    }

    public ProjectType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public ProjectType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public ProjectType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public ProjectType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    // A projection nested this way takes part in this one's equals, hashCode and toString.
    public ProjectType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public ProjectType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public ProjectType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public ProjectType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public ProjectType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public ProjectType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public ProjectType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public ProjectType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // withClazz(null) leaves getClazz reporting the default but marks the attribute as unset for
    // equals, hashCode and printing.
    public ProjectType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // withComment is the only with-method here for inherited state. It calls the superclass
    // setComment and returns this typed as ProjectType, so chaining can continue with the methods
    // above.
    public ProjectType withComment(String value) {
        setComment(value);
        return this;
    }

}
