package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for DomainType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DomainType">
 *   &lt;complexContent>
 *     &lt;extension base="{}LogicalOpBase">
 *       &lt;sequence>
 *         &lt;element name="dictionaryOp" type="{}DictionaryType" minOccurs="0"/>
 *         &lt;element name="tuplesOp" type="{}TuplesType" minOccurs="0"/>
 *         &lt;element name="relationOp" type="{}RelateType" minOccurs="0"/>
 *         &lt;element name="selectOp" type="{}SelectType" minOccurs="0"/>
 *         &lt;element name="projectOp" type="{}ProjectType" minOccurs="0"/>
 *         &lt;element name="unpivotOp" type="{}UnpivotType" minOccurs="0"/>
 *         &lt;element name="aggregateOp" type="{}AggregateType" minOccurs="0"/>
 *         &lt;element name="orderOp" type="{}OrderType" minOccurs="0"/>
 *         &lt;element name="topnOp" type="{}TopNType" minOccurs="0"/>
 *         &lt;element name="joinOp" type="{}JoinType" minOccurs="0"/>
 *         &lt;element name="unionOp" type="{}UnionType" minOccurs="0"/>
 *         &lt;element name="domainOp" type="{}DomainType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{}DomainTypeEnum" />
 *       &lt;attribute name="class" type="{http://www.w3.org/2001/XMLSchema}string" default="logical-operator" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainType", propOrder = {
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
public class DomainType
    extends LogicalOpBase
    implements ToString2
{

    // Access is by field, so each unannotated field here becomes an XML element named after the
    // field. Renaming a field renames its element. The propOrder list on the class must name every
    // such field, or JAXB rejects the class. Each may be null, because the schema gives every
    // element minOccurs 0.
    protected DictionaryType dictionaryOp;
    protected TuplesType tuplesOp;
    protected RelateType relationOp;
    protected SelectType selectOp;
    protected ProjectType projectOp;
    protected UnpivotType unpivotOp;
    protected AggregateType aggregateOp;
    protected OrderType orderOp;
    protected TopNType topnOp;
    protected JoinType joinOp;
    protected UnionType unionOp;
    // This field holds the same type as its owner, so equals, hashCode and appendFields recurse
    // through it. The chain must end in null. A DomainType reachable from itself recurses until
    // StackOverflowError.
    protected DomainType domainOp;
    // This stays null when the attribute is absent. Null counts as its own value in equals and
    // hashCode.
    @XmlAttribute(name = "type")
    protected DomainTypeEnum type;
    // The field is called clazz because class is a Java keyword; it maps to the XML attribute
    // "class". When unset it stays null, and only getClazz supplies the schema default.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DomainTypeEnum }
     *     
     */
    public DomainTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainTypeEnum }
     *     
     */
    public void setType(DomainTypeEnum value) {
        this.type = value;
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
        // Null means the attribute was never set. The schema default is returned instead, so this
        // getter never returns null even though the field may be.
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
        this.clazz = value;
    }

    // Equality walks every field in propOrder order and then the two attributes. It stops at the
    // first difference.
    public boolean equals(Object object) {
        // This requires the exact same runtime class, so a subclass instance is never equal to a
        // DomainType, and symmetry holds.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Fields held by LogicalOpBase are compared first, by that class's own rules.
        if (!super.equals(object)) {
            return false;
        }
        final DomainType that = ((DomainType) object);
        {
            DictionaryType lhsDictionaryOp;
            lhsDictionaryOp = this.getDictionaryOp();
            DictionaryType rhsDictionaryOp;
            rhsDictionaryOp = that.getDictionaryOp();
            // Null-ness is tested on the field while the value is compared through the getter.
            // Both sides null counts as equal, and one side null counts as unequal. Every block
            // below follows the same rule.
            if (this.dictionaryOp!= null) {
                if (that.dictionaryOp == null) {
                    return false;
                }
                if (!lhsDictionaryOp.equals(rhsDictionaryOp)) {
                    return false;
                }
            } else {
                if (that.dictionaryOp != null) {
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
                if (that.tuplesOp == null) {
                    return false;
                }
                if (!lhsTuplesOp.equals(rhsTuplesOp)) {
                    return false;
                }
            } else {
                if (that.tuplesOp != null) {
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
                if (that.relationOp == null) {
                    return false;
                }
                if (!lhsRelationOp.equals(rhsRelationOp)) {
                    return false;
                }
            } else {
                if (that.relationOp != null) {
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
                if (that.selectOp == null) {
                    return false;
                }
                if (!lhsSelectOp.equals(rhsSelectOp)) {
                    return false;
                }
            } else {
                if (that.selectOp != null) {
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
                if (that.projectOp == null) {
                    return false;
                }
                if (!lhsProjectOp.equals(rhsProjectOp)) {
                    return false;
                }
            } else {
                if (that.projectOp != null) {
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
                if (that.unpivotOp == null) {
                    return false;
                }
                if (!lhsUnpivotOp.equals(rhsUnpivotOp)) {
                    return false;
                }
            } else {
                if (that.unpivotOp != null) {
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
                if (that.aggregateOp == null) {
                    return false;
                }
                if (!lhsAggregateOp.equals(rhsAggregateOp)) {
                    return false;
                }
            } else {
                if (that.aggregateOp != null) {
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
                if (that.orderOp == null) {
                    return false;
                }
                if (!lhsOrderOp.equals(rhsOrderOp)) {
                    return false;
                }
            } else {
                if (that.orderOp != null) {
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
                if (that.topnOp == null) {
                    return false;
                }
                if (!lhsTopnOp.equals(rhsTopnOp)) {
                    return false;
                }
            } else {
                if (that.topnOp != null) {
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
                if (that.joinOp == null) {
                    return false;
                }
                if (!lhsJoinOp.equals(rhsJoinOp)) {
                    return false;
                }
            } else {
                if (that.joinOp != null) {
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
                if (that.unionOp == null) {
                    return false;
                }
                if (!lhsUnionOp.equals(rhsUnionOp)) {
                    return false;
                }
            } else {
                if (that.unionOp != null) {
                    return false;
                }
            }
        }
        {
            DomainType lhsDomainOp;
            lhsDomainOp = this.getDomainOp();
            DomainType rhsDomainOp;
            rhsDomainOp = that.getDomainOp();
            // This recurses into the nested DomainType, so the cost grows with the depth of the
            // chain.
            if (this.domainOp!= null) {
                if (that.domainOp == null) {
                    return false;
                }
                if (!lhsDomainOp.equals(rhsDomainOp)) {
                    return false;
                }
            } else {
                if (that.domainOp != null) {
                    return false;
                }
            }
        }
        {
            DomainTypeEnum lhsType;
            lhsType = this.getType();
            DomainTypeEnum rhsType;
            rhsType = that.getType();
            if (this.type!= null) {
                if (that.type == null) {
                    return false;
                }
                if (!lhsType.equals(rhsType)) {
                    return false;
                }
            } else {
                if (that.type != null) {
                    return false;
                }
            }
        }
        {
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // The test is on the raw field, not on getClazz. An unset clazz and one set explicitly
            // to "logical-operator" are therefore unequal, even though getClazz returns the same
            // string for both.
            if (this.clazz!= null) {
                if (that.clazz == null) {
                    return false;
                }
                if (!lhsClazz.equals(rhsClazz)) {
                    return false;
                }
            } else {
                if (that.clazz != null) {
                    return false;
                }
            }
        }
        return true;
    }

    // The hash must agree with equals: fields that compare equal must add the same amount. It
    // follows the same field order as equals.
    public int hashCode() {
        int currentHashCode = 1;
        // The base class hash is folded in first, matching the super.equals call in equals.
        currentHashCode = ((currentHashCode * 31)+ super.hashCode());
        // The running value is multiplied by 31 before each field, so a field's position counts
        // even when it adds nothing. The same operator placed in two different slots gives two
        // different hashes. Overflow simply wraps in int arithmetic.
        currentHashCode *= 31;
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            // A null field adds 0 but still takes its multiply step.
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
                // The nested DomainType is hashed recursively, so the chain must not loop back.
                currentHashCode += theDomainOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            DomainTypeEnum theType;
            theType = this.getType();
            if (this.type!= null) {
                currentHashCode += theType.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theClazz;
            theClazz = this.getClazz();
            // This matches equals. An unset clazz adds 0, while an explicit "logical-operator"
            // adds that string's hash.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        return currentHashCode;
    }

    // The text comes from the JAXB2 Basics strategy. A null locator marks this object as the root
    // of the path.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Base class fields are printed before this class's own.
        super.appendFields(locator, buffer, strategy);
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            // The last argument tells the strategy whether the field was actually set, so it can
            // treat an unset field differently from a set one.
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
            // This recurses into the nested DomainType, so it shares the same need for an acyclic
            // chain.
            strategy.appendField(locator, this, "domainOp", buffer, theDomainOp, (this.domainOp!= null));
        }
        {
            DomainTypeEnum theType;
            theType = this.getType();
            strategy.appendField(locator, this, "type", buffer, theType, (this.type!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The value passed is getClazz, which is the default when unset, but the flag reports
            // the raw field. An unset clazz is handed over as "logical-operator" marked as not
            // set.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    /**
     * Sets the value of the dictionaryOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DictionaryType }
     *     
     */
    public DomainType withDictionaryOp(DictionaryType value) {
        // Each with method delegates to its setter and returns this for chaining. Overriding a
        // setter changes the matching with method too.
        setDictionaryOp(value);
        return this;
    }

    /**
     * Sets the value of the tuplesOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TuplesType }
     *     
     */
    public DomainType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    /**
     * Sets the value of the relationOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelateType }
     *     
     */
    public DomainType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    /**
     * Sets the value of the selectOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link SelectType }
     *     
     */
    public DomainType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    /**
     * Sets the value of the projectOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProjectType }
     *     
     */
    public DomainType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    /**
     * Sets the value of the unpivotOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnpivotType }
     *     
     */
    public DomainType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    /**
     * Sets the value of the aggregateOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link AggregateType }
     *     
     */
    public DomainType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    /**
     * Sets the value of the orderOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderType }
     *     
     */
    public DomainType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    /**
     * Sets the value of the topnOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TopNType }
     *     
     */
    public DomainType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    /**
     * Sets the value of the joinOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JoinType }
     *     
     */
    public DomainType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    /**
     * Sets the value of the unionOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnionType }
     *     
     */
    public DomainType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    /**
     * Sets the value of the domainOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainType }
     *     
     */
    public DomainType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainTypeEnum }
     *     
     */
    public DomainType withType(DomainTypeEnum value) {
        setType(value);
        return this;
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public DomainType withClazz(String value) {
        setClazz(value);
        return this;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public DomainType withComment(String value) {
        // The comment property is inherited. This override narrows the return type so a chain
        // stays typed as DomainType.
        setComment(value);
        return this;
    }

}
