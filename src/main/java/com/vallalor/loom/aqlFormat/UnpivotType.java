package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.UnpivotBuilder;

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
 * Java class for UnpivotType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  &lt;complexType name="UnpivotType">
 *    &lt;complexContent>
 *      &lt;extension base="{}LogicalOpBase">
 *        &lt;sequence>
 *          &lt;element name="expressions" type="{}ListOfBindingsType" maxOccurs="unbounded"/>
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
@XmlType(name = "UnpivotType", propOrder = { "expressions", "logicalOp" })
public class UnpivotType extends LogicalOpBase {

    // The schema requires at least one entry, but an absent list reads as empty through
    // getExpressions().
    @XmlElement(required = true)
    protected List<ListOfBindingsType> expressions;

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
     * Gets the value of the expressions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getExpressions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ListOfBindingsType }
     * 
     * 
     */
    public List<ListOfBindingsType> getExpressions() {
        if (expressions == null) {
            expressions = new ArrayList<ListOfBindingsType>();
        }
        return this.expressions;
    }

    // Stores the argument itself; a null is replaced by an empty list on the next getExpressions()
    // call.
    public void setExpressions(List<ListOfBindingsType> expressions) {
        this.expressions = expressions;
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
        hash = 0;
        cacheHashCode = true;
    }

    // Lists the non-null expressions in list order, then logicalOp; createExternalRepresentation
    // pops them back in this same order.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> stack = new ArrayDeque<Visitable>();

        for (ListOfBindingsType exp : getExpressions()) {
            if (exp != null) {
                stack.add(exp);
            }
        }

        if (logicalOp != null) {
            stack.add(logicalOp);
        }

        return stack;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        UnpivotBuilder unpivotBuilder = new UnpivotBuilder();

        // One pop per non-null expression, matching children(), so the first expression's element
        // must be uppermost on the stack.
        for (ListOfBindingsType exp : getExpressions()) {
            if (exp != null) {
                unpivotBuilder.addChild(children.pop());
            }
        }
        // Sits between the expression children and logicalOp, so only the expression elements have
        // been added when it runs.
        unpivotBuilder.reverseLists();

        // Popped last, matching its last place in children().
        if (logicalOp != null) {
            unpivotBuilder.addChild(children.pop());
        }

        return unpivotBuilder.build();
    }
}
