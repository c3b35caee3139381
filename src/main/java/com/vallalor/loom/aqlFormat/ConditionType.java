package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ConditionBuilder;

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
 * A condition made of an optional op attribute and a list of expressions. Null entries are skipped
 * both when listing children and when popping built elements, which keeps the two counts equal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionType", propOrder = {
		"logicalExp"
})
public class ConditionType implements Visitable, ExternallyRepresentable {
	
	@XmlElements({
        // The element name picks the concrete expression class, and all of them are stored as
        // CompiledExpression.
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;
    @XmlAttribute(name = "op")
    protected String op;
    
    public List<CompiledExpression> getLogicalExp()
    {
    	if (logicalExp == null) {
    		this.logicalExp = new ArrayList<CompiledExpression>();
    	}
    	
    	return this.logicalExp;
    }
    
    public String getOp()
    {
    	return op;
    }
    
    public void setOp(String value)
    {
    	this.op = value;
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
		
		// Reads the field directly, so unlike getLogicalExp() this does not allocate an empty
		// list.
		if(logicalExp != null) {
			for(CompiledExpression exp : logicalExp) {
				if(exp != null) {
					// CompiledExpression is not statically a Visitable, so add through the raw type
					((Deque) deque).add(exp);
				}
			}
		}
		
		return deque;
	}

	@Override
	public Element createExternalRepresentation(Stack<Element> children) {
		ConditionBuilder builder = new ConditionBuilder();
		
		// One pop per non-null expression, mirroring children(). If the two skipped different
		// entries, elements would be taken from the wrong place on the stack.
		for(CompiledExpression exp : getLogicalExp()) {
			if(exp != null) {
				builder.addChild(children.pop());
			}
		}
		builder.reverseLists();
		// op is passed through as it is, including null.
		builder.setOp(getOp());
		return builder.build();
	}

}
