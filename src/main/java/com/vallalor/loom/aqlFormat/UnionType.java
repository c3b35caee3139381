package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.UnionBuilder;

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
 * <p>
 * Java class for unionType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  &lt;complexType name="unionType">
 *    &lt;complexContent>
 *      &lt;extension base="{}LogicalOpBase">
 *        &lt;sequence>
 *          &lt;element name="columns" type="{}Fields"/>
 *          &lt;element name="logicalOp" type="{}LogicalOpBase" maxOccurs="unbounded"/>
 *        &lt;/sequence>
 *      &lt;/extension>
 *    &lt;/complexContent>
 *  &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unionType", propOrder = { "columns", "logicalOp" })
public class UnionType extends LogicalOpBase {

    // Field access binds this as element "columns" even without an annotation.
    protected Fields columns;

    @XmlElements({ @XmlElement(name = "tuplesOp", type = TuplesType.class),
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
            @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class) })
    protected List<LogicalOpBase> logicalOp;

    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the columns property.
     * 
     * @return possible object is {@link Fields }
     * 
     */
    public Fields getColumns() {
        return columns;
    }

    /**
     * Sets the value of the columns property.
     * 
     * @param value allowed object is {@link Fields }
     * 
     */
    public void setColumns(Fields value) {
        columns = value;
    }

    /**
     * Gets the value of the logicalOp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the logicalOp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLogicalOp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LogicalOpBase }
     * 
     * 
     */
    public List<LogicalOpBase> getLogicalOp() {
        // The getter never returns null, and items added to the returned list stay in this object.
        if (logicalOp == null) {
            logicalOp = new ArrayList<LogicalOpBase>();
        }
        return this.logicalOp;
    }

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    // A stored hash of 0 is treated as not yet computed, so a reflective hash of 0 is recomputed
    // each call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = new HashCodeBuilder().reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return new HashCodeBuilder().reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        // With caching on, a matching hash is confirmed field by field.
        if (cacheHashCode) {
            updateHashCode();
            return obj != null && hash == obj.hashCode()
                && new EqualsBuilder().reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return new EqualsBuilder().reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }

    // Lists columns first, then each non-null logicalOp entry in list order;
    // createExternalRepresentation must pop the same count in the same order.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> stack = new ArrayDeque<Visitable>();
        if (columns != null) {
            stack.add(columns);
        }
        // getLogicalOp() creates the list when absent, so this loop never meets a null list.
        for (LogicalOpBase logicalOpBase : getLogicalOp()) {
            if (logicalOpBase != null) {
                stack.add(logicalOpBase);
            }
        }
        return stack;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        UnionBuilder bldr = new UnionBuilder();
        if (columns != null) {
            bldr.addChild(children.pop());
        }

        // The same null-entry check as children(), so each skipped null consumes no stack element.
        for (LogicalOpBase logicalOpBase : getLogicalOp()) {
            if (logicalOpBase != null) {
                bldr.addChild(children.pop());
            }
        }
        // Runs only after columns and every operand have been added.
        bldr.reverseLists();
        return bldr.build();
    }
}
