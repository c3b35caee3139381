package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.SelectBuilder;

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
 * Java class for SelectType complex type.
 * 
 * <pre>
 * &lt;complexType name="SelectType">
 *   &lt;complexContent>
 *     &lt;extension base="{}LogicalOpBase">
 *       &lt;sequence>
 *         &lt;element ref="{}predicate"/>
 *         &lt;element ref="{}logicalOp"/>
 *       &lt;/sequence>
 *       &lt;attribute name="alias" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectType", propOrder = { "predicate", "logicalOp" })
public class SelectType extends LogicalOpBase 
{

    // Required in the schema. It is the first child in both children() and
    // createExternalRepresentation.
    @XmlElement(required = true)
    protected Predicate predicate;
    // The XML element name decides which operator subclass is created. A select can wrap another
    // select, so the tree can nest.
    @XmlElements({ @XmlElement(name = "tuplesOp", type = TuplesType.class),
            @XmlElement(name = "relationOp", type = RelateType.class), @XmlElement(name = "selectOp", type = SelectType.class),
            @XmlElement(name = "projectOp", type = ProjectType.class), @XmlElement(name = "unpivotOp", type = UnpivotType.class),
            @XmlElement(name = "aggregateOp", type = AggregateType.class), @XmlElement(name = "analyticOp", type = AnalyticsType.class),
            @XmlElement(name = "orderOp", type = OrderType.class), @XmlElement(name = "topnOp", type = TopNType.class),
            @XmlElement(name = "joinOp", type = JoinType.class), @XmlElement(name = "unionOp", type = UnionType.class),
            @XmlElement(name = "domainOp", type = DomainType.class), @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class) })
    protected LogicalOpBase logicalOp;
    @XmlAttribute(name = "alias")
    protected java.lang.String alias;
    // Static final, so every instance writes the same class attribute value.
    @XmlAttribute(name = "class", required = true)
    public final static String CLASS = "logical-operator";
    /**
     * Gets the value of the predicate property.
     * 
     * @return possible object is {@link Predicate }
     * 
     */
    public Predicate getPredicate() {
        return predicate;
    }

    /**
     * Sets the value of the predicate property.
     * 
     * @param value
     *            allowed object is {@link Predicate }
     * 
     */
    public void setPredicate(Predicate value) {
        this.predicate = value;
    }

    /**
     * Gets the value of the logicalOp property.
     * 
     * @return possible object is {@link TuplesType } {@link RelateType }
     *         {@link SelectType } {@link ProjectType } {@link UnpivotType }
     *         {@link AggregateType } {@link AnalyticsType } {@link OrderType }
     *         {@link TopNType } {@link JoinType } {@link UnionType }
     *         {@link DomainType } {@link ValuesToColumnsType }
     * 
     */
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     * 
     * @param value
     *            allowed object is {@link TuplesType } {@link RelateType }
     *            {@link SelectType } {@link ProjectType } {@link UnpivotType }
     *            {@link AggregateType } {@link AnalyticsType } {@link OrderType
     *            } {@link TopNType } {@link JoinType } {@link UnionType }
     *            {@link DomainType } {@link ValuesToColumnsType }
     * 
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return possible object is {@link java.lang.String }
     * 
     */
    public java.lang.String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *            allowed object is {@link java.lang.String }
     * 
     */
    public void setAlias(java.lang.String value) {
        this.alias = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // A hash of 0 means "not yet computed". An object whose hash really is 0 recomputes it on
    // every call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // After cacheHashCode(), the value stays fixed even if predicate, logicalOp or alias change.
    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // With caching on, equality reduces to comparing obj.hashCode() with the cached hash.
    @Override
    public boolean equals(Object obj) {
        if (cacheHashCode) {
            updateHashCode();
            return obj != null && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    // Resets the cached hash so it is recomputed from the current fields.
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }

    // Order is predicate, then logicalOp, with nulls left out. createExternalRepresentation must
    // pop in this same order.
    @Override
    public Deque<Visitable> children() {

        Deque<Visitable> theChildren = new ArrayDeque<Visitable>();
        if (predicate != null) {
            theChildren.add(predicate);
        }
        if (logicalOp != null) {
            theChildren.add(logicalOp);
        }

        return theChildren;
    }

    // Pops once for predicate, then once for logicalOp, each only when non-null. With both null,
    // the stack is left untouched.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        SelectBuilder selectBuilder = new SelectBuilder();

        if (predicate != null) {
            selectBuilder.addChild(children.pop());
        }
        if (logicalOp != null) {
            selectBuilder.addChild(children.pop());
        }
        return selectBuilder.build();
    }
}
