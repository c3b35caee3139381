package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.TopNBuilder;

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
 * Java class for TopNType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  &lt;complexType name="TopNType">
 *    &lt;complexContent>
 *      &lt;extension base="{}LogicalOpBase">
 *        &lt;sequence>
 *          &lt;element name="top" type="{}TopType"/>
 *          &lt;element name="orderbys" type="{}OrderBysType"/>
 *          &lt;element name="logicalOp" type="{}LogicalOpBase" minOccurs="0"/>
 *        &lt;/sequence>
 *      &lt;/extension>
 *    &lt;/complexContent>
 *  &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopNType", propOrder = { "top", "orderbys", "logicalOp" })
public class TopNType extends LogicalOpBase {

    // Required by the schema, yet children() and createExternalRepresentation still skip it when
    // null, so an unset top just drops out of both.
    @XmlElement(required = true)
    protected TopType top;

    @XmlElement(required = true)
    protected OrderBysType orderbys;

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

    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the top property.
     * 
     * @return possible object is {@link TopType }
     * 
     */
    public TopType getTop() {
        return top;
    }

    /**
     * Sets the value of the top property.
     * 
     * @param value allowed object is {@link TopType }
     * 
     */
    public void setTop(TopType value) {
        top = value;
    }

    /**
     * Gets the value of the orderbys property.
     * 
     * @return possible object is {@link OrderBysType }
     * 
     */
    public OrderBysType getOrderbys() {
        return orderbys;
    }

    /**
     * Sets the value of the orderbys property.
     * 
     * @param value allowed object is {@link OrderBysType }
     * 
     */
    public void setOrderbys(OrderBysType value) {
        orderbys = value;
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

    @XmlTransient
    private boolean cacheHashCode = false;

    @XmlTransient
    private int hash = 0;

    // A stored hash of 0 means "not yet computed", so an object whose reflective hash happens to
    // be 0 recomputes it on every call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = new HashCodeBuilder().reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode() {
        // Once caching is on, later field changes are not seen until cacheHashCode() is called
        // again.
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
        // Clearing hash makes the next hashCode() or equals() recompute from the current fields.
        hash = 0;
        cacheHashCode = true;
    }

    // Children are listed in field order (top, orderbys, logicalOp) with nulls left out;
    // createExternalRepresentation depends on this same order and count.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> stack = new ArrayDeque<Visitable>();

        if (top != null) {
            stack.add(top);
        }

        if (orderbys != null) {
            stack.add(orderbys);
        }

        if (logicalOp != null) {
            stack.add(logicalOp);
        }

        return stack;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        TopNBuilder topNBuilder = new TopNBuilder();
        if (top != null) {
            topNBuilder.addChild(children.pop());
        }

        if (orderbys != null) {
            topNBuilder.addChild(children.pop());
        }

        if (logicalOp != null) {
            topNBuilder.addChild(children.pop());
        }

        return topNBuilder.build();
    }
}
