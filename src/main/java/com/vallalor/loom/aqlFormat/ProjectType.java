package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ProjectBuilder;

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

/**
 * <p>Java class for ProjectType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProjectType", propOrder = {
    "expressions",
    "logicalOp"
})
public class ProjectType
    extends LogicalOpBase
{

    // The schema marks expressions as required, but nothing here enforces it. Both children() and
    // createExternalRepresentation skip it when it is null.
    @XmlElement(required = true)
    protected ListOfBindingsType expressions;
    // The XML element name that is read back picks the concrete operator class stored in
    // logicalOp, for example projectOp gives ProjectType.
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
    // This is a static constant, so every instance reports the same class value.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the expressions property.
     *
     * @return
     *     possible object is
     *     {@link ListOfBindingsType }
     *
     */
    public ListOfBindingsType getExpressions() {
        return expressions;
    }

    /**
     * Sets the value of the expressions property.
     *
     * @param value
     *     allowed object is
     *     {@link ListOfBindingsType }
     *
     */
    public void setExpressions(ListOfBindingsType value) {
        this.expressions = value;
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

    // When true, hashCode and equals use the stored hash instead of reflecting over every field.
    @XmlTransient
    private boolean cacheHashCode = false;

    // Zero means the hash has not been computed yet. If the reflection hash really is zero, it is
    // recomputed on every call.
    @XmlTransient
    private int hash = 0;

    // The hash is computed once and not refreshed when a setter later changes a field. Only
    // cacheHashCode() clears it.
    private void updateHashCode() { if(hash == 0) hash = org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash"); }

    @Override
    public int hashCode() {
        if(cacheHashCode) {
            updateHashCode();
            return hash;
        }
        else {
            return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(cacheHashCode) {
            updateHashCode();
            // With caching on, a matching hash is confirmed field by field.
            return obj != null && hash == obj.hashCode()
                && org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
        else {
            return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }
    // Clears the stored hash so that the next hashCode or equals call recomputes it from the
    // current fields.
    @Override
    public void cacheHashCode() {
        this.hash = 0;
        cacheHashCode = true;
    }

    // Lists the non-null children in field order: expressions first, then logicalOp.
    // createExternalRepresentation uses the same null checks.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> deque = new ArrayDeque<>();

        if(expressions != null) {
            deque.add(expressions);
        }

        if(logicalOp != null) {
            deque.add(logicalOp);
        }

        return deque;
    }

    // Pops exactly one element per non-null child, so these checks must match children(). With
    // both fields set there are two pops, and with only logicalOp set there is one.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        ProjectBuilder projectBuilder = new ProjectBuilder();

        if(expressions != null) {
            projectBuilder.addChild(children.pop());
        }

        if(logicalOp != null) {
            projectBuilder.addChild(children.pop());
        }

        return projectBuilder.build();
    }
}
