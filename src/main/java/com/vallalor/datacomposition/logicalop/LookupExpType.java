/*
 * Holds one lookup expression as bound by JAXB: twelve optional operator children, two repeatable
 * lists (indices and schema), an output-value and a default-value element, and two attributes,
 * domain and class. With field access, JAXB reads and writes the fields directly, so the getters
 * never run during marshalling or unmarshalling. The list getters create their list on first use,
 * and getClazz substitutes "logical-expression" when no class was set. equals, hashCode and
 * appendFields all start with LogicalExpBase and then walk the same eighteen fields in the same
 * order, treating a null list and an empty list alike. The with* methods call the matching setter
 * or list getter and return this, so calls can be chained.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
 * <p>Java class for LookupExpType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LookupExpType", propOrder = {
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
    "domainOp",
    "indices",
    "schema",
    "outputValue",
    "defaultValue"
})
public class LookupExpType
    extends LogicalExpBase
    implements ToString2
{

    // The twelve operator fields are optional child elements named after their fields and written
    // in the propOrder sequence. Each stays null until a setter, a with* method or unmarshalling
    // fills it.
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
    protected DomainType domainOp;
    // There is no setter, so this stays null until getIndices, a withIndices overload or
    // unmarshalling creates it. equals, hashCode and appendFields read the field directly so that
    // a null list and an empty one count as the same value.
    protected List<Indices> indices;
    // Follows the same lazy rules as indices: it is only created by getSchema, withSchema or
    // unmarshalling, and null and empty are treated alike elsewhere in the class.
    protected List<Schema> schema;
    // The XML element name "output-value" differs from the field name. In JAXB, required only
    // shapes the generated schema, so an input document without this element still unmarshals and
    // leaves the field null unless schema validation is switched on.
    @XmlElement(name = "output-value", required = true)
    protected OutputValue outputValue;
    // Bound to the "default-value" element. Like outputValue, it can still be null after
    // unmarshalling when the element is absent and no schema validation runs.
    @XmlElement(name = "default-value", required = true)
    protected DefaultValue defaultValue;
    // Written as the "domain" attribute. Under field access a null value means the attribute is
    // simply not written.
    @XmlAttribute(name = "domain", required = true)
    protected ExpDomainTypeEnum domain;
    // Named clazz because class is a reserved word in Java; it binds to the XML attribute "class".
    // A null here is left out when marshalling, because field access skips getClazz and its
    // default.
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
     * Gets the value of the indices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the indices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIndices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Indices }
     * 
     * 
     */
    public List<Indices> getIndices() {
        // Creates the list lazily, so callers always receive a non-null list. Anything they add to
        // it goes straight into this object.
        if (indices == null) {
            indices = new ArrayList<Indices>();
        }
        return this.indices;
    }

    /**
     * Gets the value of the schema property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the schema property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSchema().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Schema }
     * 
     * 
     */
    public List<Schema> getSchema() {
        // Creates the list on first call, the same way getIndices does, and returns the live list
        // rather than a copy.
        if (schema == null) {
            schema = new ArrayList<Schema>();
        }
        return this.schema;
    }

    /**
     * Gets the value of the outputValue property.
     * 
     * @return
     *     possible object is
     *     {@link OutputValue }
     *     
     */
    public OutputValue getOutputValue() {
        return outputValue;
    }

    /**
     * Sets the value of the outputValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link OutputValue }
     *     
     */
    public void setOutputValue(OutputValue value) {
        this.outputValue = value;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return
     *     possible object is
     *     {@link DefaultValue }
     *     
     */
    public DefaultValue getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link DefaultValue }
     *     
     */
    public void setDefaultValue(DefaultValue value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the domain property.
     * 
     *  
     * @return
     *     possible object is
     *     {@link ExpDomainTypeEnum }
     *     
     */
    public ExpDomainTypeEnum getDomain() {
        return domain;
    }

    /**
     * Sets the value of the domain property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExpDomainTypeEnum }
     *     
     */
    public void setDomain(ExpDomainTypeEnum value) {
        this.domain = value;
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
        // Returns a default when the field is null but never stores it. The field therefore still
        // tells an unset class apart from an explicitly set "logical-expression", and equals,
        // hashCode and appendFields all rely on that difference.
        if (clazz == null) {
            return "logical-expression";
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

    @Override
    public boolean equals(Object object) {
        // Comparing getClass values means that an instance of a subclass is never equal to a plain
        // LookupExpType, even with identical fields. A null argument returns false before anything
        // is dereferenced.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Inherited state is compared first, so two objects that differ only in LogicalExpBase
        // fields are unequal.
        if (!super.equals(object)) {
            return false;
        }
        // The cast cannot fail, because the getClass check above has already ensured that both
        // objects have the same runtime class.
        final LookupExpType that = ((LookupExpType) object);
        {
            // Each block below follows one pattern: both fields null means equal, exactly one null
            // means unequal, and both set means the getter values are compared with equals. The
            // null checks read the fields, while the values compared come from the getters.
            DictionaryType leftDictionaryOp;
            leftDictionaryOp = this.getDictionaryOp();
            DictionaryType rightDictionaryOp;
            rightDictionaryOp = that.getDictionaryOp();
            if (this.dictionaryOp!= null) {
                if (that.dictionaryOp!= null) {
                    if (!leftDictionaryOp.equals(rightDictionaryOp)) {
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
            TuplesType leftTuplesOp;
            leftTuplesOp = this.getTuplesOp();
            TuplesType rightTuplesOp;
            rightTuplesOp = that.getTuplesOp();
            if (this.tuplesOp!= null) {
                if (that.tuplesOp!= null) {
                    if (!leftTuplesOp.equals(rightTuplesOp)) {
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
            RelateType leftRelationOp;
            leftRelationOp = this.getRelationOp();
            RelateType rightRelationOp;
            rightRelationOp = that.getRelationOp();
            if (this.relationOp!= null) {
                if (that.relationOp!= null) {
                    if (!leftRelationOp.equals(rightRelationOp)) {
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
            SelectType leftSelectOp;
            leftSelectOp = this.getSelectOp();
            SelectType rightSelectOp;
            rightSelectOp = that.getSelectOp();
            if (this.selectOp!= null) {
                if (that.selectOp!= null) {
                    if (!leftSelectOp.equals(rightSelectOp)) {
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
            ProjectType leftProjectOp;
            leftProjectOp = this.getProjectOp();
            ProjectType rightProjectOp;
            rightProjectOp = that.getProjectOp();
            if (this.projectOp!= null) {
                if (that.projectOp!= null) {
                    if (!leftProjectOp.equals(rightProjectOp)) {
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
            UnpivotType leftUnpivotOp;
            leftUnpivotOp = this.getUnpivotOp();
            UnpivotType rightUnpivotOp;
            rightUnpivotOp = that.getUnpivotOp();
            if (this.unpivotOp!= null) {
                if (that.unpivotOp!= null) {
                    if (!leftUnpivotOp.equals(rightUnpivotOp)) {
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
            AggregateType leftAggregateOp;
            leftAggregateOp = this.getAggregateOp();
            AggregateType rightAggregateOp;
            rightAggregateOp = that.getAggregateOp();
            if (this.aggregateOp!= null) {
                if (that.aggregateOp!= null) {
                    if (!leftAggregateOp.equals(rightAggregateOp)) {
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
            OrderType leftOrderOp;
            leftOrderOp = this.getOrderOp();
            OrderType rightOrderOp;
            rightOrderOp = that.getOrderOp();
            if (this.orderOp!= null) {
                if (that.orderOp!= null) {
                    if (!leftOrderOp.equals(rightOrderOp)) {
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
            TopNType leftTopnOp;
            leftTopnOp = this.getTopnOp();
            TopNType rightTopnOp;
            rightTopnOp = that.getTopnOp();
            if (this.topnOp!= null) {
                if (that.topnOp!= null) {
                    if (!leftTopnOp.equals(rightTopnOp)) {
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
            JoinType leftJoinOp;
            leftJoinOp = this.getJoinOp();
            JoinType rightJoinOp;
            rightJoinOp = that.getJoinOp();
            if (this.joinOp!= null) {
                if (that.joinOp!= null) {
                    if (!leftJoinOp.equals(rightJoinOp)) {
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
            UnionType leftUnionOp;
            leftUnionOp = this.getUnionOp();
            UnionType rightUnionOp;
            rightUnionOp = that.getUnionOp();
            if (this.unionOp!= null) {
                if (that.unionOp!= null) {
                    if (!leftUnionOp.equals(rightUnionOp)) {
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
            DomainType leftDomainOp;
            leftDomainOp = this.getDomainOp();
            DomainType rightDomainOp;
            rightDomainOp = that.getDomainOp();
            if (this.domainOp!= null) {
                if (that.domainOp!= null) {
                    if (!leftDomainOp.equals(rightDomainOp)) {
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
            // A null list and an empty list count as absent here, so an object whose getIndices
            // was merely called still equals one where it never was. Only when both lists are
            // non-empty are they compared, and ArrayList equality is element by element and
            // depends on order.
            List<Indices> leftIndices;
            leftIndices = ((this.indices!= null)&&(!this.indices.isEmpty())?this.getIndices():null);
            List<Indices> rightIndices;
            rightIndices = ((that.indices!= null)&&(!that.indices.isEmpty())?that.getIndices():null);
            if ((this.indices!= null)&&(!this.indices.isEmpty())) {
                if ((that.indices!= null)&&(!that.indices.isEmpty())) {
                    if (!leftIndices.equals(rightIndices)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.indices!= null)&&(!that.indices.isEmpty())) {
                    return false;
                }
            }
        }
        {
            // Uses the same null-or-empty rule as indices. For example, schema lists [a, b] and
            // [b, a] are unequal, while null and [] are equal.
            List<Schema> leftSchema;
            leftSchema = ((this.schema!= null)&&(!this.schema.isEmpty())?this.getSchema():null);
            List<Schema> rightSchema;
            rightSchema = ((that.schema!= null)&&(!that.schema.isEmpty())?that.getSchema():null);
            if ((this.schema!= null)&&(!this.schema.isEmpty())) {
                if ((that.schema!= null)&&(!that.schema.isEmpty())) {
                    if (!leftSchema.equals(rightSchema)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.schema!= null)&&(!that.schema.isEmpty())) {
                    return false;
                }
            }
        }
        {
            OutputValue leftOutputValue;
            leftOutputValue = this.getOutputValue();
            OutputValue rightOutputValue;
            rightOutputValue = that.getOutputValue();
            if (this.outputValue!= null) {
                if (that.outputValue!= null) {
                    if (!leftOutputValue.equals(rightOutputValue)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.outputValue!= null) {
                    return false;
                }
            }
        }
        {
            DefaultValue leftDefaultValue;
            leftDefaultValue = this.getDefaultValue();
            DefaultValue rightDefaultValue;
            rightDefaultValue = that.getDefaultValue();
            if (this.defaultValue!= null) {
                if (that.defaultValue!= null) {
                    if (!leftDefaultValue.equals(rightDefaultValue)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.defaultValue!= null) {
                    return false;
                }
            }
        }
        {
            ExpDomainTypeEnum leftDomain;
            leftDomain = this.getDomain();
            ExpDomainTypeEnum rightDomain;
            rightDomain = that.getDomain();
            if (this.domain!= null) {
                if (that.domain!= null) {
                    if (!leftDomain.equals(rightDomain)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.domain!= null) {
                    return false;
                }
            }
        }
        {
            // Nullness is judged on the raw field, not on getClazz. So an object with clazz unset
            // and one with clazz set to "logical-expression" are unequal, even though getClazz
            // returns the same string for both.
            String leftClass;
            leftClass = this.getClazz();
            String rightClass;
            rightClass = that.getClazz();
            if (this.clazz!= null) {
                if (that.clazz!= null) {
                    if (!leftClass.equals(rightClass)) {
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
        // Reached only when the superclass state and all eighteen fields have matched.
        return true;
    }

    @Override
    public int hashCode() {
        // The seed 1 is multiplied by 31 and the superclass hash is added. If super.hashCode()
        // returns 5, the running value becomes 36 before any field of this class is mixed in.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        {
            // Each block first multiplies by 31 and then adds the field's hash only if the field
            // is set, so a null field contributes 0 but still shifts the later fields. If only
            // dictionaryOp is set with hash h, then h enters here and is multiplied by 31
            // seventeen more times. int overflow wraps silently, which is expected.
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
            // Null and empty lists both add nothing, which matches equals: objects that differ
            // only by an empty versus a missing list get the same hash.
            currentHashCode *= 31;
            List<Indices> theIndices;
            theIndices = ((this.indices!= null)&&(!this.indices.isEmpty())?this.getIndices():null);
            if ((this.indices!= null)&&(!this.indices.isEmpty())) {
                currentHashCode += theIndices.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            List<Schema> theSchema;
            theSchema = ((this.schema!= null)&&(!this.schema.isEmpty())?this.getSchema():null);
            if ((this.schema!= null)&&(!this.schema.isEmpty())) {
                currentHashCode += theSchema.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            OutputValue theOutputValue;
            theOutputValue = this.getOutputValue();
            if (this.outputValue!= null) {
                currentHashCode += theOutputValue.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            DefaultValue theDefaultValue;
            theDefaultValue = this.getDefaultValue();
            if (this.defaultValue!= null) {
                currentHashCode += theDefaultValue.hashCode();
            }
        }
        {
            currentHashCode *= 31;
            ExpDomainTypeEnum theDomain;
            theDomain = this.getDomain();
            if (this.domain!= null) {
                currentHashCode += theDomain.hashCode();
            }
        }
        {
            // An unset clazz adds nothing here, even though getClazz would return the default
            // string. This keeps the hash consistent with how equals treats the raw field.
            currentHashCode *= 31;
            String theClass;
            theClass = this.getClazz();
            if (this.clazz!= null) {
                currentHashCode += theClass.hashCode();
            }
        }
        // Because the field order and null rules mirror equals, equal objects always produce the
        // same hash.
        return currentHashCode;
    }

    @Override
    public String toString() {
        // Uses the shared JAXB strategy instance and starts with a null locator, meaning this
        // object is treated as the root of the rendering.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The strategy writes the opening and closing around the field list, and appendFields
        // fills in the middle. The same buffer is returned so that a parent object can nest this
        // output inside its own.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Inherited fields are written before this class's fields, in the same order that equals
        // and hashCode use.
        super.appendFields(locator, buffer, strategy);
        {
            DictionaryType theDictionaryOp;
            theDictionaryOp = this.getDictionaryOp();
            // The final argument tells the strategy whether the field actually holds a value, so
            // it can treat unset fields differently from set ones.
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
            List<Indices> theIndices;
            // An empty list is passed as null with the flag false, matching the null-or-empty rule
            // in equals and hashCode.
            theIndices = ((this.indices!= null)&&(!this.indices.isEmpty())?this.getIndices():null);
            strategy.appendField(locator, this, "indices", buffer, theIndices, ((this.indices!= null)&&(!this.indices.isEmpty())));
        }
        {
            List<Schema> theSchema;
            theSchema = ((this.schema!= null)&&(!this.schema.isEmpty())?this.getSchema():null);
            strategy.appendField(locator, this, "schema", buffer, theSchema, ((this.schema!= null)&&(!this.schema.isEmpty())));
        }
        {
            OutputValue theOutputValue;
            theOutputValue = this.getOutputValue();
            strategy.appendField(locator, this, "outputValue", buffer, theOutputValue, (this.outputValue!= null));
        }
        {
            DefaultValue theDefaultValue;
            theDefaultValue = this.getDefaultValue();
            strategy.appendField(locator, this, "defaultValue", buffer, theDefaultValue, (this.defaultValue!= null));
        }
        {
            ExpDomainTypeEnum theDomain;
            theDomain = this.getDomain();
            strategy.appendField(locator, this, "domain", buffer, theDomain, (this.domain!= null));
        }
        {
            String theClass;
            // The value passed is getClazz's result, which may be the default string. The flag
            // still reflects the raw field, so the strategy can tell that the class was never set.
            theClass = this.getClazz();
            strategy.appendField(locator, this, "clazz", buffer, theClass, (this.clazz!= null));
        }
        return buffer;
    }

    // Each single-value with* method delegates to its setter and returns this. For example, new
    // LookupExpType().withSelectOp(s).withDomain(d) sets both fields on the same object.
    public LookupExpType withDictionaryOp(DictionaryType value) {
        setDictionaryOp(value);
        return this;
    }

    public LookupExpType withTuplesOp(TuplesType value) {
        setTuplesOp(value);
        return this;
    }

    public LookupExpType withRelationOp(RelateType value) {
        setRelationOp(value);
        return this;
    }

    public LookupExpType withSelectOp(SelectType value) {
        setSelectOp(value);
        return this;
    }

    public LookupExpType withProjectOp(ProjectType value) {
        setProjectOp(value);
        return this;
    }

    public LookupExpType withUnpivotOp(UnpivotType value) {
        setUnpivotOp(value);
        return this;
    }

    public LookupExpType withAggregateOp(AggregateType value) {
        setAggregateOp(value);
        return this;
    }

    public LookupExpType withOrderOp(OrderType value) {
        setOrderOp(value);
        return this;
    }

    public LookupExpType withTopnOp(TopNType value) {
        setTopnOp(value);
        return this;
    }

    public LookupExpType withJoinOp(JoinType value) {
        setJoinOp(value);
        return this;
    }

    public LookupExpType withUnionOp(UnionType value) {
        setUnionOp(value);
        return this;
    }

    public LookupExpType withDomainOp(DomainType value) {
        setDomainOp(value);
        return this;
    }

    // A null array is ignored, but null elements inside a non-null array are added as they are. An
    // empty array never calls getIndices, so the list can stay null; equals treats that the same
    // as an empty list.
    public LookupExpType withIndices(Indices... values) {
        if (values!= null) {
            for (Indices value: values) {
                getIndices().add(value);
            }
        }
        return this;
    }

    // addAll copies the elements into this object's own list rather than keeping the caller's
    // collection. Calling it with an empty collection still creates an empty list through
    // getIndices.
    public LookupExpType withIndices(Collection<Indices> values) {
        if (values!= null) {
            getIndices().addAll(values);
        }
        return this;
    }

    // Follows the same rules as withIndices(Indices...): a null array is skipped, and elements are
    // appended one at a time to the lazily created list.
    public LookupExpType withSchema(Schema... values) {
        if (values!= null) {
            for (Schema value: values) {
                getSchema().add(value);
            }
        }
        return this;
    }

    // Appends every element of the collection, in order, to the live schema list and leaves the
    // caller's collection separate from it. A null argument is ignored.
    public LookupExpType withSchema(Collection<Schema> values) {
        if (values!= null) {
            getSchema().addAll(values);
        }
        return this;
    }

    public LookupExpType withOutputValue(OutputValue value) {
        setOutputValue(value);
        return this;
    }

    public LookupExpType withDefaultValue(DefaultValue value) {
        setDefaultValue(value);
        return this;
    }

    public LookupExpType withDomain(ExpDomainTypeEnum value) {
        setDomain(value);
        return this;
    }

    // Passing null clears the class, after which getClazz returns its default again.
    public LookupExpType withClazz(String value) {
        setClazz(value);
        return this;
    }

}
