package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.TuplesBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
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
 * Java class for TuplesType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  &lt;complexType name="TuplesType">
 *    &lt;complexContent>
 *      &lt;extension base="{}LogicalOpBase">
 *        &lt;sequence>
 *          &lt;element name="columns" type="{}Columns"/>
 *          &lt;element name="tuples" type="{}Tuples"/>
 *          &lt;element name="logicalOp" type="{}LogicalOpBase" minOccurs="0"/>
 *        &lt;/sequence>
 *        &lt;attribute name="alias" type="{http://www.w3.org/2001/XMLSchema}string" />
 *      &lt;/extension>
 *    &lt;/complexContent>
 *  &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TuplesType", propOrder = { "columns", "tuples", "logicalOp" })
public class TuplesType extends LogicalOpBase {

    // Required by the schema, but both children() and createExternalRepresentation skip it when
    // null.
    @XmlElement(required = true)
    protected Columns columns;

    @XmlElement(required = true)
    protected Tuples tuples;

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
    protected LogicalOpBase logicalOp;

    // Optional in the schema, so this may be null.
    @XmlAttribute(name = "alias")
    protected String alias;

    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the columns property.
     * 
     * @return possible object is {@link Columns }
     * 
     */
    public Columns getColumns() {
        return columns;
    }

    /**
     * Sets the value of the columns property.
     * 
     * @param value allowed object is {@link Columns }
     * 
     */
    public void setColumns(Columns value) {
        columns = value;
    }

    /**
     * Gets the value of the tuples property.
     * 
     * @return possible object is {@link Tuples }
     * 
     */
    public Tuples getTuples() {
        return tuples;
    }

    /**
     * Sets the value of the tuples property.
     * 
     * @param value allowed object is {@link Tuples }
     * 
     */
    public void setTuples(Tuples value) {
        tuples = value;
    }

    /**
     * Gets the value of the logicalOp property.
     * 
     * @return possible object is {@link LogicalOpBase }
     * 
     */
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     * 
     * @param value allowed object is {@link LogicalOpBase }
     * 
     */
    public void setLogicalOp(LogicalOpBase value) {
        logicalOp = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAlias(String value) {
        alias = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    // A stored hash of 0 means "not yet computed", so an object hashing to 0 recomputes on every
    // call.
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
        // Resetting hash forces a recompute from the current fields; caching stays on from here.
        hash = 0;
        cacheHashCode = true;
    }

    // Lists columns, tuples, then logicalOp, leaving out nulls; createExternalRepresentation pops
    // in exactly this order and count.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> stack = new ArrayDeque<Visitable>();

        if (columns != null) {
            stack.add(columns);
        }

        if (tuples != null) {
            stack.add(tuples);
        }

        if (logicalOp != null) {
            stack.add(logicalOp);
        }

        return stack;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        TuplesBuilder tuplesBuilder = new TuplesBuilder();
        if (columns != null) {
            tuplesBuilder.addChild(children.pop());
        }
        if (tuples != null) {
            tuplesBuilder.addChild(children.pop());
        }
        if (logicalOp != null) {
            tuplesBuilder.addChild(children.pop());
        }
        // Set after the children and passed on even when null.
        tuplesBuilder.setAlias(alias);
        return tuplesBuilder.build();
    }
}
