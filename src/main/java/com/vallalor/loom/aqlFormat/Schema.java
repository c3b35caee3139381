package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.SchemaBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for anonymous complex type. 
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}funcallExp"/>
 *         &lt;element ref="{}identifierExp"/>
 *         &lt;element ref="{}lookupExp"/>
 *         &lt;element ref="{}literalExp"/>
 *         &lt;element ref="{}overExp"/>
 *         &lt;element ref="{}caseExp"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>  
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "schema")
public class Schema implements Visitable, ExternallyRepresentable {

    // The XML element name picks the concrete class of each entry. The list keeps document order.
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
        // Created on first access, so the returned list is never null.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }
    
    // Same effect as getLogicalExp().add(newExp). Null entries are accepted but skipped by
    // children() and createExternalRepresentation.
    public void addLogicalExp(CompiledExpression newExp) {
       if (logicalExp == null) {
           logicalExp = new ArrayList<CompiledExpression>();
       }
        logicalExp.add(newExp);
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // Zero means "not computed", so an object whose hash really is 0 recomputes it each call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // After cacheHashCode(), the first computed value is kept even if the list changes later.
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
            return obj != null && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    // Clears the stored hash and turns caching on for later hashCode() and equals() calls.
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }

    // Null entries are skipped here and in createExternalRepresentation alike, so the number of
    // pops matches the number of children.
    @Override
    public Deque<Visitable> children() {
        Deque<Visitable> theChildren = new ArrayDeque<Visitable>();
        if (logicalExp != null) {
            for (CompiledExpression subschema : logicalExp ) {
                if (subschema != null) {
                    theChildren.add(subschema);
                }
            }
        }
        return theChildren;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        SchemaBuilder schemaBuilder = new SchemaBuilder();

        // One pop for each non-null expression. The most recently pushed element comes off first.
        for (CompiledExpression subSchema : getLogicalExp()) {
            if (subSchema != null) {
                schemaBuilder.addChild(children.pop());
            }
        }

        // Runs only after every child element has been added.
        schemaBuilder.reverseLists();
        return (schemaBuilder.build());
    }

}
