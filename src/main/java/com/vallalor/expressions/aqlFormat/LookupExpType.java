package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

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
 * <p>Java class for LookupExpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LookupExpType">
 *   &lt;complexContent>
 *     &lt;extension base="CompiledExpression">
 *       &lt;sequence>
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
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element ref="indices"/>
 *           &lt;element ref="schema"/>
 *         &lt;/choice>
 *         &lt;element ref="output-value"/>
 *         &lt;element ref="default-value"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="domain use="required""/>
 *       &lt;attribute ref="class use="required" fixed="logical-expression""/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "LookupExpType",
    propOrder = {
        "logicalOp",
        "indices",
        "schema",
        "outputValue",
        "defaultValue"
    }
)
public class LookupExpType extends CompiledExpression {

    // Only one of these operator elements is kept. The element name maps to the class created on
    // input, and the runtime class maps back to the name on output.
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

    // These lists have no annotation, so field access maps them as repeated elements named
    // "indices" and "schema". They are kept as two separate lists. On output, every indices
    // element is written before any schema element, following the propOrder.
    protected List<Indices> indices;

    protected List<Schema> schema;

    // Marked required for the schema only. The setter still accepts null, and equals and hashCode
    // handle null.
    @XmlElement(name = "output-value", required = true)
    protected OutputValue outputValue;

    @XmlElement(name = "default-value", required = true)
    protected DefaultValue defaultValue;

    @XmlAttribute(name = "domain", required = true)
    protected ExpDomainTypeEnum domain;

    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-expression";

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
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     * 
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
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
        // Created on first access, so this getter never returns null. The returned list is the
        // stored one, so callers add to it directly.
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
        // Created on first access, so this getter never returns null. The returned list is the
        // stored one, so callers add to it directly.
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

    public LookupExpType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Appends to the existing list and does not replace it. A null array is ignored, but null
    // elements inside the array are added.
    public LookupExpType withIndices(Indices... values) {
        if (values != null) {
            for (Indices value: values) {
                getIndices().add(value);
            }
        }
        return this;
    }

    // Appends to the existing list and does not replace it. A null collection is ignored.
    public LookupExpType withIndices(Collection<Indices> values) {
        if (values!= null) {
            getIndices().addAll(values);
        }
        return this;
    }

    // Appends to the existing list and does not replace it. A null array is ignored, but null
    // elements inside the array are added.
    public LookupExpType withSchema(Schema... values) {
        if (values != null) {
            for (Schema value: values) {
                getSchema().add(value);
            }
        }
        return this;
    }

    // Appends to the existing list and does not replace it. A null collection is ignored.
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

    // Subclasses never equal this class because getClass is compared. Unlike the other fields, the
    // inherited CompiledExpression state is included through super.equals. A null list and an
    // empty list count as equal. Non-empty lists compare element by element, in order.
    public boolean equals(final Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        final LookupExpType that = (LookupExpType) object;
        {
            final LogicalOpBase lhsLogicalOp = this.getLogicalOp();
            final LogicalOpBase rhsLogicalOp = that.getLogicalOp();
            if (this.logicalOp != null) {
                if (that.logicalOp == null) {
                    return false;
                }
                if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                    return false;
                }
            } else if (that.logicalOp != null) {
                return false;
            }
        }
        {
            List<Indices> lhsIndices;
            // The field is tested before the getter is called, so comparing never creates an empty
            // list as a side effect.
            lhsIndices = ((this.indices != null)&&(!this.indices.isEmpty()) ? this.getIndices(): null);
            List<Indices> rhsIndices;
            rhsIndices = ((that.indices != null)&&(!that.indices.isEmpty()) ? that.getIndices(): null);
            if ((this.indices != null)&&(!this.indices.isEmpty())) {
                if ((that.indices == null)||(that.indices.isEmpty())) {
                    return false;
                }
                if (!lhsIndices.equals(rhsIndices)) {
                    return false;
                }
            } else if ((that.indices != null)&&(!that.indices.isEmpty())) {
                return false;
            }
        }
        {
            List<Schema> lhsSchema;
            // The field is tested before the getter is called, so comparing never creates an empty
            // list as a side effect.
            lhsSchema = ((this.schema != null)&&(!this.schema.isEmpty())? this.getSchema(): null);
            List<Schema> rhsSchema;
            rhsSchema = ((that.schema != null)&&(!that.schema.isEmpty()) ? that.getSchema(): null);
            if ((this.schema != null)&&(!this.schema.isEmpty())) {
                if ((that.schema == null)||(that.schema.isEmpty())) {
                    return false;
                }
                if (!lhsSchema.equals(rhsSchema)) {
                    return false;
                }
            } else if ((that.schema != null)&&(!that.schema.isEmpty())) {
                return false;
            }
        }
        {
            final OutputValue lhsOutputValue = this.getOutputValue();
            final OutputValue rhsOutputValue = that.getOutputValue();
            if (this.outputValue != null) {
                if (that.outputValue == null) {
                    return false;
                }
                if (!lhsOutputValue.equals(rhsOutputValue)) {
                    return false;
                }
            } else if (that.outputValue != null) {
                return false;
            }
        }
        {
            final DefaultValue lhsDefaultValue = this.getDefaultValue();
            final DefaultValue rhsDefaultValue = that.getDefaultValue();
            if (this.defaultValue != null) {
                if (that.defaultValue == null) {
                    return false;
                }
                if (!lhsDefaultValue.equals(rhsDefaultValue)) {
                    return false;
                }
            } else if (that.defaultValue != null) {
                return false;
            }
        }
        {
            final ExpDomainTypeEnum lhsDomain = this.getDomain();
            final ExpDomainTypeEnum rhsDomain = that.getDomain();
            if (this.domain != null) {
                if (that.domain == null) {
                    return false;
                }
                if (!lhsDomain.equals(rhsDomain)) {
                    return false;
                }
            } else if (that.domain != null) {
                return false;
            }
        }
        return true;
    }

    // Must match equals. It includes super.hashCode, and a null field or empty list adds 0. That
    // way a null list and an empty list hash the same, just as they compare equal.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode = currentHashCode * 31 + super.hashCode();
        currentHashCode *= 31;
        {
            final LogicalOpBase theLogicalOp;
            theLogicalOp = this.getLogicalOp();
            if (this.logicalOp != null) {
                currentHashCode += theLogicalOp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            List<Indices> theIndices;
            // The field is tested before the getter is called, so hashing never creates an empty
            // list.
            theIndices = ((this.indices != null)&&(!this.indices.isEmpty()) ? this.getIndices(): null);
            if ((this.indices != null)&&(!this.indices.isEmpty())) {
                currentHashCode += theIndices.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            List<Schema> theSchema;
            theSchema = ((this.schema != null)&&(!this.schema.isEmpty()) ? this.getSchema(): null);
            if ((this.schema != null)&&(!this.schema.isEmpty())) {
                currentHashCode += theSchema.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            final OutputValue theOutputValue;
            theOutputValue = this.getOutputValue();
            if (this.outputValue != null) {
                currentHashCode += theOutputValue.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            final DefaultValue theDefaultValue;
            theDefaultValue = this.getDefaultValue();
            if (this.defaultValue != null) {
                currentHashCode += theDefaultValue.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            final ExpDomainTypeEnum theDomain;
            theDomain = this.getDomain();
            if (this.domain != null) {
                currentHashCode += theDomain.hashCode();
            }
        }
        return currentHashCode;
    }

}
