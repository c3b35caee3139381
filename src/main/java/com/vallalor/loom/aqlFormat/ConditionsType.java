package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ConditionListBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A list of conditions converted into one condition list. No entry is skipped, so the pop count
 * equals the list size.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionsType", propOrder = {
		"condition"
})
public class ConditionsType implements Visitable, ExternallyRepresentable {

	@XmlElement(required = true)
    protected List<ConditionType> condition;

    public List<ConditionType> getCondition() {
        if (condition == null) {
            condition = new ArrayList<ConditionType>();
        }
        return this.condition;
    }
    
    // Replaces the list outright; the getter then returns this same list object.
    public void setCondition(List<ConditionType> condition) {
   	this.condition = condition;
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
		for(ConditionType c : getCondition()) {
			deque.add(c);
		}
		return deque;
	}

	@Override
	public Element createExternalRepresentation(Stack<Element> children) {
		ConditionListBuilder builder = new ConditionListBuilder();
		// Pops one element per condition without reading the condition itself; only the count
		// matters.
		for(@SuppressWarnings("unused") ConditionType c : getCondition()) {
			Element e = children.pop();
			builder.addChild(e);
		}
		// Pops yield children in reverse of push order. The builder's lists are reversed only
		// after all of them are added.
		builder.reverseLists();
		return builder.build();
	}

}
