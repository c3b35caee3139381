/*
 * Represents one logical-operator node as a JAXB-bound object. It holds a required column
 * description and tuple payload, an optional alias and class attribute, and optional child
 * operator slots, one of which is another node of this same type, so nodes nest into trees. Fields
 * are bound directly and marshalled in the propOrder sequence. equals, hashCode and the to-string
 * methods each first handle the LogicalOpBase state and then walk the same fields in that order,
 * treating a null field as absent. The with methods wrap the setters and return this so a node can
 * be built in one chained expression.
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
 * <p>Java class for TuplesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TuplesType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="LogicalOpBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="columns" type="MetaDataRecords"/&gt;
 *         &lt;element name="tuples" type="Tuples"/&gt;
 *         &lt;element name="dictionaryOp" type="DictionaryType" minOccurs="0"/&gt;
 *         &lt;element name="tuplesOp" type="TuplesType" minOccurs="0"/&gt;
 *         &lt;element name="relationOp" type="RelateType" minOccurs="0"/&gt;
 *         &lt;element name="selectOp" type="SelectType" minOccurs="0"/&gt;
 *         &lt;element name="projectOp" type="ProjectType" minOccurs="0"/&gt;
 *         &lt;element name="unpivotOp" type="UnpivotType" minOccurs="0"/&gt;
 *         &lt;element name="aggregateOp" type="AggregateType" minOccurs="0"/&gt;
 *         &lt;element name="orderOp" type="OrderType" minOccurs="0"/&gt;
 *         &lt;element name="topnOp" type="TopNType" minOccurs="0"/&gt;
 *         &lt;element name="joinOp" type="JoinType" minOccurs="0"/&gt;
 *         &lt;element name="unionOp" type="UnionType" minOccurs="0"/&gt;
 *         &lt;element name="domainOp" type="DomainType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="alias" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" default="logical-operator" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TuplesType", propOrder = {
    "columns",
    "tuples",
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
public class TuplesType
    extends LogicalOpBase
    implements ToString2
{

    // Column metadata for the tuple payload. It is marked required for the XML binding, yet the
    // field stays null until set or unmarshalled, and every method below treats null as absent.
    @XmlElement(required = true)
    protected MetaDataRecords columns;
    // The tuple payload itself. Required in the schema, but this is only binding metadata, since
    // setTuples stores null without complaint.
    @XmlElement(required = true)
    protected Tuples tuples;
    // Each optional operator slot from here to domainOp holds at most one child node. An unset
    // slot is null and is skipped as absent by equals, hashCode and appendFields.
    protected DictionaryType dictionaryOp;
    // Nests another node of this same type, so trees can be arbitrarily deep. The chain must end
    // in null, because equals and hashCode recurse through it; a node reachable from itself would
    // recurse without end.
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
    protected DomainType domainOp;
    // Optional attribute; stays null when not given, and null is then treated as absent everywhere
    // below.
    @XmlAttribute(name = "alias")
    protected String alias;
    // Bound to the XML attribute named class, which cannot be a Java field name because it is a
    // keyword. It stays null when not given, and getClazz then reports the schema default instead.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the columns property.
     * 
     * @return
     *     possible object is
     *     {@link MetaDataRecords }
     *     
     */
    public MetaDataRecords getColumns() {
        // Returns the raw field, so the result can be null despite the required marker; callers
        // must check before use.
        return columns;
    }

    /**
     * Sets the value of the columns property.
     * 
     * @param value
     *     allowed object is
     *     {@link MetaDataRecords }
     *     
     */
    public void setColumns(MetaDataRecords value) {
        this.columns = value;
    }

    /**
     * Gets the value of the tuples property.
     * 
     * @return
     *     possible object is
     *     {@link Tuples }
     *     
     */
    public Tuples getTuples() {
        return tuples;
    }

    /**
     * Sets the value of the tuples property.
     * 
     * @param value
     *     allowed object is
     *     {@link Tuples }
     *     
     */
    public void setTuples(Tuples value) {
        // Accepts null, which makes the node's payload absent again for equals, hashCode and
        // printing.
        this.tuples = value;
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
        // Stores the given node by reference, so later changes to that node show through this one;
        // passing null removes the nested operator.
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
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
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
        // A null field means the attribute was never set, and the schema default is returned
        // instead. Only this getter substitutes it: the field itself stays null, and equals and
        // hashCode look at the field.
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
        // Setting null brings back the default seen through getClazz. Setting the default string
        // explicitly makes the field non-null, which equals and hashCode treat as a different
        // state.
        this.clazz = value;
    }

    @Override
    public boolean equals(Object object) {
        // Requires an exact runtime class match, so an instance of a subclass never equals a
        // TuplesType even when every field matches.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut comes after the class test; for the same instance that test
        // already passes, so the order does not change the result.
        if (this == object) {
            return true;
        }
        // Inherited state from LogicalOpBase is compared first, and any difference there ends the
        // check before the local fields are read.
        if (!super.equals(object)) {
            return false;
        }
        // The cast cannot fail because the runtime classes were just found to be identical.
        final TuplesType that = ((TuplesType) object);
        {
            MetaDataRecords lhsColumns;
            // Values are read through the getters, while presence is tested on the raw fields
            // below. For every field except clazz, getter and field return the same thing.
            lhsColumns = this.getColumns();
            MetaDataRecords rhsColumns;
            rhsColumns = that.getColumns();
            // Rule applied to each field in turn: both null counts as equal, exactly one null as
            // unequal, and otherwise the values' own equals decides. The first mismatch returns at
            // once.
            if (this.columns!= null) {
                if (that.columns == null) {
                    return false;
                }
                // Both sides are non-null here because both raw fields were just checked, so the
                // call cannot start from a null receiver.
                if (!lhsColumns.equals(rhsColumns)) {
                    return false;
                }
            } else {
                if (that.columns != null) {
                    return false;
                }
            }
        }
        {
            Tuples lhsTuples;
            lhsTuples = this.getTuples();
            Tuples rhsTuples;
            rhsTuples = that.getTuples();
            if (this.tuples!= null) {
                if (that.tuples == null) {
                    return false;
                }
                if (!lhsTuples.equals(rhsTuples)) {
                    return false;
                }
            } else {
                if (that.tuples != null) {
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
                // Recurses into the nested node's equals, which compares its own inherited state
                // and slots in turn, so whole subtrees are compared.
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
            String lhsAlias;
            lhsAlias = this.getAlias();
            String rhsAlias;
            rhsAlias = that.getAlias();
            if (this.alias!= null) {
                if (that.alias == null) {
                    return false;
                }
                // Plain String equality, so alias comparison is case-sensitive.
                if (!lhsAlias.equals(rhsAlias)) {
                    return false;
                }
            } else {
                if (that.alias != null) {
                    return false;
                }
            }
        }
        {
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // Presence is judged on the raw clazz field, not on getClazz. An unset clazz and one
            // set explicitly to logical-operator therefore compare unequal, even though both
            // getters return the same string.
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
        // Reached only when the inherited state and all sixteen local fields matched in order.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash as a base-31 polynomial: first super.hashCode(), then the sixteen local
        // fields in declaration order. int overflow simply wraps.
        int currentHashCode = 1;
        // Example: if super.hashCode() returns 5, the running value becomes 1*31+5 = 36 before any
        // local field is mixed in.
        currentHashCode = (currentHashCode* 31)+super.hashCode();
        {
            // Each slot multiplies first and adds afterwards, so an absent field still shifts the
            // value. With a running value of 36 and null columns, this step leaves 1116; a columns
            // hash of 7 would give 1123.
            currentHashCode *= 31;
            MetaDataRecords theColumns;
            theColumns = this.getColumns();
            // The null test mirrors equals, so objects that are equal, and hence share the same
            // null pattern, produce the same hash.
            if (this.columns!= null) {
                currentHashCode += theColumns.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            Tuples theTuples;
            theTuples = this.getTuples();
            if (this.tuples!= null) {
                currentHashCode += theTuples.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                currentHashCode += theDictionaryOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            TuplesType theTuplesOp;
            theTuplesOp = this.getTuplesOp();
            if (this.tuplesOp!= null) {
                // Recurses through the nested node's hashCode, with the same need for the chain to
                // end in null.
                currentHashCode += theTuplesOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            RelateType theRelationOp;
            theRelationOp = this.getRelationOp();
            if (this.relationOp!= null) {
                currentHashCode += theRelationOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            SelectType theSelectOp;
            theSelectOp = this.getSelectOp();
            if (this.selectOp!= null) {
                currentHashCode += theSelectOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            ProjectType theProjectOp;
            theProjectOp = this.getProjectOp();
            if (this.projectOp!= null) {
                currentHashCode += theProjectOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            UnpivotType theUnpivotOp;
            theUnpivotOp = this.getUnpivotOp();
            if (this.unpivotOp!= null) {
                currentHashCode += theUnpivotOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            AggregateType theAggregateOp;
            theAggregateOp = this.getAggregateOp();
            if (this.aggregateOp!= null) {
                currentHashCode += theAggregateOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            OrderType theOrderOp;
            theOrderOp = this.getOrderOp();
            if (this.orderOp!= null) {
                currentHashCode += theOrderOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            TopNType theTopnOp;
            theTopnOp = this.getTopnOp();
            if (this.topnOp!= null) {
                currentHashCode += theTopnOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            JoinType theJoinOp;
            theJoinOp = this.getJoinOp();
            if (this.joinOp!= null) {
                currentHashCode += theJoinOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            UnionType theUnionOp;
            theUnionOp = this.getUnionOp();
            if (this.unionOp!= null) {
                currentHashCode += theUnionOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DomainType theDomainOp;
            theDomainOp = this.getDomainOp();
            if (this.domainOp!= null) {
                currentHashCode += theDomainOp.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            String theAlias;
            theAlias = this.getAlias();
            if (this.alias!= null) {
                // String hashCode depends only on the characters, so equal aliases contribute
                // equally.
                currentHashCode += theAlias.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            String theClazz;
            theClazz = this.getClazz();
            // Uses the raw field as equals does, so an unset clazz contributes 0 rather than the
            // hash of the default string, and hashCode stays consistent with equals.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        // Two objects with the same field values in swapped slots usually hash differently,
        // because earlier slots are multiplied by 31 more times.
        return currentHashCode;
    }

    @Override
    public String toString() {
        // Formatting is delegated to the jaxb2-commons JAXB to-string strategy; the layout of the
        // output is whatever that strategy produces.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator is passed because this call starts the printout rather than being reached
        // from a parent object.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Start and end markers bracket the field list. append prints this node as a whole unit,
        // while appendFields writes only its fields into an output already opened by a caller.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Inherited fields are written before this class's own, so the printed order is base state
        // first, then propOrder.
        super.appendFields(locator, buffer, strategy);
        {
            MetaDataRecords theColumns;
            theColumns = this.getColumns();
            // The last argument tells the strategy whether the value was set. It comes from the
            // raw field, so null slots are reported as absent.
            strategy.appendField(locator, this, "columns", buffer, theColumns, (this.columns!= null));
        }
        {
            Tuples theTuples;
            theTuples = this.getTuples();
            strategy.appendField(locator, this, "tuples", buffer, theTuples, (this.tuples!= null));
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
            String theAlias;
            theAlias = this.getAlias();
            strategy.appendField(locator, this, "alias", buffer, theAlias, (this.alias!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The value printed is the getClazz result, so an unset clazz shows the default
            // string, while the flag still reports it as not set because it is taken from the raw
            // field.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        // Returns the same buffer that was passed in, so a caller's chain keeps writing into one
        // builder.
        return buffer;
    }

    // Fluent counterparts of the setters: each delegates to its setter and returns this, e.g. new
    // TuplesType().withColumns(c).withTuples(t) sets both required elements in one expression.
    public TuplesType withColumns(MetaDataRecords value) {
        setColumns(value);
        return this;
    }

    public TuplesType withTuples(Tuples value) {
        setTuples(value);
        return this;
    }

    public TuplesType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    // The chain continues on this outer node, not the nested one passed in, so the nested node
    // should be fully built before it is passed here.
    public TuplesType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public TuplesType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public TuplesType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public TuplesType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public TuplesType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public TuplesType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public TuplesType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public TuplesType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public TuplesType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public TuplesType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public TuplesType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    public TuplesType withAlias(String value) {
        setAlias(value);
        return this;
    }

    // Goes through setClazz, so withClazz(null) returns the node to the unset state whose getter
    // reports the default.
    public TuplesType withClazz(String value) {
        setClazz(value);
        return this;
    }

    // Narrows the return type of the inherited fluent method, so a chain on a TuplesType keeps its
    // type after withComment and can go on with the methods above.
    @Override
    public TuplesType withComment(String value) {
        setComment(value);
        return this;
    }

}
