package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.BindingBuilder;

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
 * A named field binding.
 * 
 * <p>Java class for BindingType complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="BindingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{com.elverel}logicalExp"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingType", propOrder = {
    "logicalExp"
})
public class BindingType
    implements Visitable, ExternallyRepresentable
{

    // The element name written depends on the runtime class of logicalExp. For example, a
    // CaseExpType is written as caseExp.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;
    // This attribute is optional. It may stay null and is passed to the builder as is.
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the logicalExp property.
     * 
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *     
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *     
     */
    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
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

    // The cached hash does not follow later changes to logicalExp or name. Call this again to
    // recompute.
    @Override
    public void cacheHashCode() {
        hash = 0; // invalidate the cache
        cacheHashCode = true;
    }

    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> children = new ArrayDeque<>();
        // The expression is added through a raw Deque, so its element type is not checked against
        // Visitable at compile time.
        if (logicalExp != null) {
            ((Deque) children).add(logicalExp);
        }
        return children;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        BindingBuilder bindingBuilder = new BindingBuilder();
        // Pops only when logicalExp is present, which matches children(). A binding with no
        // expression takes nothing from the stack.
        if (logicalExp != null) {
            bindingBuilder.addChild(children.pop());
        }
        // The name is set after the child is added. A null name is passed on unchanged.
        bindingBuilder.setName(name);
        return bindingBuilder.build();
    }

}
