package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.SelectsBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *  <p>Used by the backend to talk about column names used for project lists.
 *
 *
 * <p>Java class for SelectsType complex type.
 * <pre>
 * &lt;complexType name="SelectsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 * </p>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectsType", propOrder = {
    "field"
})
public class SelectsType implements Visitable, ExternallyRepresentable {

    // No setter exists. Entries are added through getField() or filled in by unmarshalling.
    protected List<String> field;

    /**
     * Gets the value of the field property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getField() {
        // Created on first access, so callers always get a list they can add to.
        if (field == null) {
            field = new ArrayList<String>();
        }
        return this.field;
    }

    
    
    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;
    
    // Zero means "not computed", so a real hash of 0 is recomputed each call.
    private void updateHashCode(){
        if(hash == 0){
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode(){
        if(cacheHashCode){
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj){
        if(cacheHashCode){
            updateHashCode();
            return obj instanceof SelectsType && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return  EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    // Clears the stored hash and turns on caching for hashCode() and equals().
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
        
    }

    // A leaf: field names are plain strings, so no child elements are pushed or popped.
    @Override
    public Deque<Visitable> children() {
        return new ArrayDeque<Visitable>();
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        SelectsBuilder selectsBuilder = new SelectsBuilder();

        // Reads field directly instead of through getField(), so the list must already exist. A
        // null list throws NullPointerException.
        for( String theField : field) {
            selectsBuilder.addField(theField);
        }

        return selectsBuilder.build();
    }
  

}
