package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.OrderBysExpressionBuilder;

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
 * One sort key: an expression with optional direction and type attributes. It serves as a tree
 * node both for visiting and for building the external Element form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderBysExpressionType", propOrder = {
    "logicalExp"
})
public class OrderBysExpressionType implements Visitable, ExternallyRepresentable {

    // The element name picks the CompiledExpression subclass. Only these six expression kinds can
    // be read or written here.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;

    @XmlAttribute(name = "direction")
    protected OrderByDirectionEnum direction;

    @XmlAttribute(name = "type")
    protected DomainTypeEnum type;

    /**
     * Gets the value of the logicalExp property.
     *
     * @return possible object is
     * {@link FuncallType }
     * {@link IdentifierType }
     * {@link LookupExpType }
     * {@link LiteralExpType }
     * {@link OverExpType }
     * {@link CaseExpType }
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     *
     * @param value allowed object is
     *              {@link FuncallType }
     *              {@link IdentifierType }
     *              {@link LookupExpType }
     *              {@link LiteralExpType }
     *              {@link OverExpType }
     *              {@link CaseExpType }
     */
    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    /**
     * Gets the value of the direction property.
     *
     * @return possible object is
     * {@link OrderByDirectionEnum }
     */
    public OrderByDirectionEnum getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     *
     * @param value allowed object is
     *              {@link OrderByDirectionEnum }
     */
    public void setDirection(OrderByDirectionEnum value) {
        this.direction = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link DomainTypeEnum }
     */
    public DomainTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link DomainTypeEnum }
     */
    public void setType(DomainTypeEnum value) {
        this.type = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // 0 marks "not yet computed". If the real reflective hash is 0, it is recomputed on every
    // call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, new String[] {"cacheHashCode", "hash"});
        }
    }

    // Until cacheHashCode() runs, the hash is recomputed by reflection over the fields on every
    // call.
    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, new String[] {"cacheHashCode", "hash"});
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (cacheHashCode) {
            updateHashCode();
            if (obj == null || hash != obj.hashCode()) {
                return false;
            }
        }
        return EqualsBuilder.reflectionEquals(this, obj, new String[] {"cacheHashCode", "hash"});
    }

    // Clears any cached value and switches to cached mode. After this, field changes do not show
    // in hashCode until cacheHashCode() is called again.
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }

    // Yields at most one child. The count must match the pops in createExternalRepresentation.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> deque = new ArrayDeque<Visitable>();
        if (logicalExp != null) {
            deque.add(logicalExp);
        }
        return deque;
    }

    // The stack holds Elements built for this node's children. This pops exactly one Element when
    // logicalExp is non-null, matching children().
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {

        OrderBysExpressionBuilder builder = new OrderBysExpressionBuilder();
        if (logicalExp != null) {
            builder.addChild(children.pop());
        }
        if (direction != null) {
            builder.setDirection(direction.value());
        }
        return builder.build();
    }
}
