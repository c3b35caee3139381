package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.DefaultValueBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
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
 * The default-value root element holds at most one expression. With no expression, the built
 * element has no child and nothing is popped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "default-value")
public class DefaultValue implements Visitable, ExternallyRepresentable {

    @XmlElements({
        // The element name picks the concrete expression class, stored as CompiledExpression.
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;
    
    public CompiledExpression getLogicalExp()
    {
    	return logicalExp;
    }
    
    public void setLogicalExp(CompiledExpression value)
    {
    	this.logicalExp = value;
    }
    
    /** 
     * The cacheHashCode instance variable specifies whether the current instance 
     * of this object caches its hashCode, thus making the hashCode 
     * calculation faster but memory hungrier. The default value is false. It is 
     * switched on by calling the cacheHashCode() method.
     */
    @XmlTransient
    private boolean cacheHashCode = false;
    
    /** 
     * The hash variable stores the hashCode of the object if the cacheHashCode 
     * is set to true.
     */
    @XmlTransient
    private int hash = 0;
    
    /**
     * The updateHashCode method is used to initialize the hash variable 
     * with the hashCode of the current object, if no such hashCode currently 
     * exists.
     */
    private void updateHashCode() {
        // Zero marks "not yet computed", so a true hash of 0 is recomputed on each call.
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }
    
    /** 
     * Overrides the default Object.hashCode() to facilitate hashCode caching if 
     * the cacheHashCode instance variable is set to true (otherwise, the 
     * hashCode is computed by reflection on every call).
     *
     * @return The cached hash if the cacheHashCode instance variable is set to true. 
     * Otherwise, returns the result of a call to the reflectionHashCode method of 
     * the HashCodeBuilder from Apache's Commons (org.apache.commons.lang3.builder.HashCodeBuilder).
     */
    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }
    
    /** 
     * Overrides the default Object.equals(Object). If the cacheHashCode instance 
     * variable is set to true, the hash codes are compared first (either way, 
     * equality is checked by reflection).
     *
     * @return True if this object is considered equal to the one provided in the parameter. 
     * False if otherwise. 
     */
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
    
    /** 
     * Turns on hashCode caching for this instance by clearing the hash variable 
     * and setting the cacheHashCode instance variable to true. The hash is 
     * computed on the next call to hashCode() or equals(Object).
     */
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }

	@Override
	public Deque<Visitable> children() {
		Deque<Visitable> deque = new ArrayDeque<Visitable>();
		
		if(logicalExp != null) {
			// CompiledExpression is not statically a Visitable, so add through the raw type
			((Deque) deque).add(logicalExp);
		}
		
		return deque;
	}

	@Override
	public Element createExternalRepresentation(Stack<Element> children) {
		DefaultValueBuilder builder = new DefaultValueBuilder();
		// Must match children(): pop once only when logicalExp is set.
		if(logicalExp != null) {
			builder.addChild(children.pop());
		}
		
		// There is no reverseLists call, since a single child has no order to restore.
		return builder.build();
	}

}
