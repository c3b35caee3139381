package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.AnalyticsBuilder;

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
 * Analytic functions clause.
 * 
 * <p>Java class for AnalyticsType complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AnalyticsType">
 *   &lt;complexContent>
 *     &lt;extension base="{com.elverel}logicalOpBase">
 *       &lt;sequence>
 *         &lt;element name="bindings" type="{com.elverel}list-of-bindings"/>
 *         &lt;element ref="{com.elverel}tuplesOp"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnalyticsType", propOrder = {
    "bindings",
    "logicalOp"
})
public class AnalyticsType
    extends LogicalOpBase
{

    @XmlElement(required = true)
    protected ListOfBindingsType bindings;
    // The element name written depends on the runtime class of logicalOp. For example, an
    // OrderType is written as orderOp. A class outside this list has no element name here.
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
    // Fixed value for the required class attribute. Because the field is static, it is the same
    // for every instance.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the bindings property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfBindingsType }
     *     
     */
    public ListOfBindingsType getBindings() {
        return bindings;
    }

    /**
     * Sets the value of the bindings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfBindingsType }
     *     
     */
    public void setBindings(ListOfBindingsType value) {
        this.bindings = value;
    }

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
     * @param value
     *     allowed object is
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
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    // Stays false until cacheHashCode() is called. After that, hashCode and equals use the stored
    // hash.
    @XmlTransient
    private boolean cacheHashCode = false;
    // A value of 0 means "not computed yet". A reflection hash of exactly 0 is recomputed on every
    // call.
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // only compute if we haven't already done so
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (cacheHashCode) {
            updateHashCode();
            // With caching on, a matching hash is confirmed field by field.
            return obj != null && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    // The cached hash does not follow later changes to bindings or logicalOp. Call this again to
    // recompute.
    @Override
    public void cacheHashCode() {
        hash = 0; // invalidate the cache
        cacheHashCode = true;
    }

    // Children are listed in the order bindings, then logicalOp, and nulls are skipped.
    // createExternalRepresentation relies on this same order and count.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> children = new ArrayDeque<>();
        if (bindings != null) {
            children.add(bindings);
        }
        if (logicalOp != null) {
            children.add(logicalOp);
        }
        return children;
    }

    // Pops one Element per non-null field, with the same checks as children(). For example, if
    // bindings is null, only one Element is popped, and it is taken as logicalOp.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        AnalyticsBuilder analyticsBuilder = new AnalyticsBuilder();
        if (bindings != null) {
            analyticsBuilder.addChild(children.pop());
        }
        if (logicalOp != null) {
            analyticsBuilder.addChild(children.pop());
        }
        return analyticsBuilder.build();
    }

}
