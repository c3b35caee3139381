package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.PartitionBysBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PartitionBysType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartitionBysType", propOrder = {
    "logicalExp"
})
public class PartitionBysType
    implements Visitable, ExternallyRepresentable
{

    // Each list element's XML name picks its concrete expression class. The list keeps the
    // elements in document order.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;

    /**
     * Gets the value of the logicalExp property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalExp property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalExp().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FuncallType }
     * {@link IdentifierType }
     * {@link LookupExpType }
     * {@link LiteralExpType }
     * {@link OverExpType }
     * {@link CaseExpType }
     *
     *
     */
    public List<CompiledExpression> getLogicalExp() {
        // The list is created lazily, so a field left null after reading XML becomes an empty list
        // on first access. Because this changes the field, it can change reflection-based hashCode
        // and equals results.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    // When true, hashCode and equals use the stored hash instead of reflecting over the list.
    @XmlTransient
    private boolean cacheHashCode = false;

    // Zero means the hash has not been computed yet. A reflection hash of zero is recomputed on
    // every call.
    @XmlTransient
    private int hash = 0;

    // The hash is not refreshed when the live list is later modified. Only cacheHashCode() clears
    // it.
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
            return obj != null && hash == obj.hashCode()
                && org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
        else {
            return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }
    @Override
    public void cacheHashCode() {
        this.hash = 0;
        cacheHashCode = true;
    }

    // Reads the field directly so that the list is not created, and skips null entries. For
    // example, [a, null, b] yields two children: a, then b.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> deque = new ArrayDeque<>();

        if(logicalExp != null) {
            for(CompiledExpression expression : logicalExp) {
                if(expression != null) {
                    deque.add(expression);
                }
            }
        }
        return deque;
    }

    // Pops one element per non-null entry, the same count children() gives. For [a, null, b], that
    // is two pops.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        PartitionBysBuilder partitionBysBuilder = new PartitionBysBuilder();

        for(CompiledExpression expression : getLogicalExp()) {
            if(expression != null) {
                partitionBysBuilder.addChild(children.pop());
            }
        }

        // Stack.pop returns the most recently pushed element first. reverseLists runs once, after
        // every child has been added.
        partitionBysBuilder.reverseLists();
        return partitionBysBuilder.build();
    }
}
