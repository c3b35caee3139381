package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.DomainBuilder;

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
 * A domain operator wrapping at most one logical operator. That operator may be any of the listed
 * types, including another DomainType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainType", propOrder = {
    "logicalOp"
})
public class DomainType extends LogicalOpBase {

    @XmlElements({
        // The element name picks the concrete operator class; all are held as LogicalOpBase.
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
    // Optional attribute. Its value is not passed to DomainBuilder when converting.
    @XmlAttribute(name = "type")
    protected DomainTypeEnum type;
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";
    
    /**
     * Gets the value of the logicalOp property.
     * 
     * @return
     *     possible object is
     *     {@link LogicalOpBase }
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
     *     {@link LogicalOpBase }
     *     
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DomainTypeEnum }
     *     
     */
    public DomainTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainTypeEnum }
     *     
     */
    public void setType(DomainTypeEnum value) {
        this.type = value;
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
        if (hash == 0) {
            // Zero marks "not yet computed", so a true hash of 0 is recomputed on each call.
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
            // The first call after cacheHashCode() fixes the value. Later changes to logicalOp or
            // type do not show until cacheHashCode() is called again.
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
		
		// A null logicalOp gives no children, and createExternalRepresentation then pops nothing.
		if(logicalOp != null) {
			deque.add(logicalOp);
		}
		
		return deque;
	}

	@Override
	public Element createExternalRepresentation(Stack<Element> children) {
		DomainBuilder domainBuilder = new DomainBuilder();
		if(logicalOp != null) {
			// A single pop, matching the one child that children() lists when logicalOp is set.
			domainBuilder.addChild(children.pop());
		}
		
		return domainBuilder.build();
	}


}
