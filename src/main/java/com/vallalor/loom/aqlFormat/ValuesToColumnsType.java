package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ValuesToColumnsBuilder;
import com.elverel.maestro.logicalQuery.builder.ValuesToColumnsGroupBysBuilder;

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
 * Pivot Column Types and Literals
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValuesToColumnsType")
public class ValuesToColumnsType
		extends LogicalOpBase
{
	/**
	 * Each required element must be present in the schema; a null member is skipped by both
	 * children() and createExternalRepresentation, so the two stay in step.
	 */
	@XmlElement(required = true)
	protected AggregateColumnType aggregateColumn;
	@XmlElement(required = true)
	protected PivotColumnType pivotColumn;
	@XmlElement(required = true)
	protected ListOfFieldValuePair newColumns;
	@XmlElement(required = true)
	protected Groupbys groupbys;
    /**
     * The XML element name picks the concrete operator type on unmarshal. An input operator whose
     * class has no entry here has no element name in this slot. valuesToColumnsOp lets this
     * operator take another of its own kind as input.
     */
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
	@XmlAttribute(name = "function")
	protected String function;
	/**
	 * Static constant, so every instance carries the same class value.
	 */
	@XmlAttribute(name = "class", required = true)
	public final static String CLASS = "logical-operator";

	/**
	 * Gets the value of the aggregateColumn property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AggregateColumnType }
	 *     
	 */
	public AggregateColumnType getAggregateColumn() {
		return aggregateColumn;
	}

	/**
	 * Sets the value of the aggregateColumn property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AggregateColumnType }
	 *     
	 */
	public void setAggregateColumn(AggregateColumnType value) {
		this.aggregateColumn = value;
	}

	/**
	 * Gets the value of the pivotColumn property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PivotColumnType }
	 *     
	 */
	public PivotColumnType getPivotColumn() {
		return pivotColumn;
	}

	/**
	 * Sets the value of the pivotColumn property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link PivotColumnType }
	 *     
	 */
	public void setPivotColumn(PivotColumnType value) {
		this.pivotColumn = value;
	}

	/**
	 * Gets the value of the newColumns property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ListOfFieldValuePair }
	 *     
	 */
	public ListOfFieldValuePair getNewColumns() {
		return newColumns;
	}

	/**
	 * Sets the value of the newColumns property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ListOfFieldValuePair }
	 *     
	 */
	public void setNewColumns(ListOfFieldValuePair value) {
		this.newColumns = value;
	}

	/**
	 * Gets the value of the groupbys property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Groupbys }
	 *     
	 */
	public Groupbys getGroupbys() {
		return groupbys;
	}

	/**
	 * Sets the value of the groupbys property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Groupbys }
	 *     
	 */
	public void setGroupbys(Groupbys value) {
		this.groupbys = value;
	}

	/**
	 * Gets the value of the logicalOp property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link LogicalOpBase }
	 *     
	 */
	public LogicalOpBase getLogicalOp() {
		return logicalOp;
	}

	/**
	 * Sets the value of the logicalOp property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link LogicalOpBase }
	 *     
	 */
	public void setLogicalOp(LogicalOpBase value) {
		this.logicalOp = value;
	}

	/**
	 * Gets the value of the function property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * Sets the value of the function property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFunction(String value) {
		this.function = value;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"field"
	})
	public static class Groupbys
            implements Visitable, ExternallyRepresentable
	{

		@XmlElement(required = true)
		protected List<String> field;

		/**
		 * Gets the value of the field property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getField().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link String }
		 * 
		 * 
		 */
		public List<String> getField() {
			// The list is created on first access, so callers can always add to the result. A null
			// stored through setField is replaced here on the next get.
			if (field == null) {
				field = new ArrayList<String>();
			}
			return this.field;
		}

        public void setField(List<String> list)
        {
            // Stores the given reference, so later changes the caller makes to that list show up
            // in this object.
            this.field = list;
        }

        // These two fields are not marked with the transient keyword, so reflectionHashCode and
        // reflectionEquals exclude them by name.
        @XmlTransient
        private boolean cacheHashCode = false;

        @XmlTransient
        private int hash = 0;

        private void updateHashCode()
        {
            // 0 means "not yet computed", so a content hash that is really 0 is recomputed on
            // every call.
            if (hash == 0)
            {
                hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
            }
        }

        @Override
        public int hashCode()
        {
            // In caching mode the value is frozen at first use, and later edits to field are not
            // reflected until cacheHashCode() is called again.
            if (cacheHashCode)
            {
                updateHashCode();
                return hash;
            }
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }

        @Override
        public boolean equals(Object obj)
        {
            // With caching on, a matching hash is confirmed field by field.
            if (cacheHashCode)
            {
                updateHashCode();
                return obj != null && hash == obj.hashCode()
                    && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
            }
            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }

        @Override
        public void cacheHashCode()
        {
            // Zeroing the hash forces a recompute on the next use, so calling this again after
            // edits refreshes the cached value.
            hash = 0;
            cacheHashCode = true;
        }

        @Override
        public Deque<Visitable> children()
        {
            // Group-by fields have no visitable children.
            return new ArrayDeque<Visitable>();
        }

        // children() is always empty, so the stack is not read; fields are added in list order.
        @Override
        public com.elverel.maestro.logicalQuery.Element createExternalRepresentation(Stack<Element> children)
        {
            ValuesToColumnsGroupBysBuilder builder = new ValuesToColumnsGroupBysBuilder();
            for (String t : getField()) {
                builder.addField(t);
            }
            return builder.build();
        }
    }

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    private void updateHashCode()
    {
        if (hash == 0)
        {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode()
    {
        if (cacheHashCode)
        {
            updateHashCode();
            return hash;
        }
        return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public boolean equals(Object obj)
    {
        if (cacheHashCode)
        {
            updateHashCode();
            return obj != null && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    @Override
    public void cacheHashCode()
    {
        hash = 0;
        cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children()
    {
        // The order here (aggregate, pivot, newColumns, groupbys, input op) must match the pop
        // order in createExternalRepresentation.
        Deque<Visitable> deque = new ArrayDeque<Visitable>();
        if (aggregateColumn != null) {
            deque.add(aggregateColumn);
        }
        if (pivotColumn != null) {
            deque.add(pivotColumn);
        }
        if (newColumns != null) {
            deque.add(newColumns);
        }
        if (groupbys != null) {
            deque.add(groupbys);
        }
        if (logicalOp != null) {
            deque.add(logicalOp);
        }
        return deque;
    }

    @Override
    public com.elverel.maestro.logicalQuery.Element createExternalRepresentation(Stack<Element> children)
    {
        // Each non-null member takes exactly one element off the stack. The top element is taken
        // as aggregateColumn's, the next as pivotColumn's, and so on. A member set to null between
        // children() and this call would shift every later pop.
        ValuesToColumnsBuilder builder = new ValuesToColumnsBuilder();
        if (aggregateColumn != null) {
            builder.addChild(children.pop());
        }
        if (pivotColumn != null) {
            builder.addChild(children.pop());
        }
        if (newColumns != null) {
            builder.addChild(children.pop());
        }
        if (groupbys != null) {
            builder.addChild(children.pop());
        }
        if (logicalOp != null) {
            builder.addChild(children.pop());
        }
        // Set even when null.
        builder.setFunction(function);
        return builder.build();
    }
}
