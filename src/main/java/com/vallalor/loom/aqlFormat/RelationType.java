package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.RelateRelationBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for RelationType complex type. Normally this will be a table name or a name of a table variable ("T0", 
 * "T1", etc.) with an associated table definition as normally one table is related to one other table in an individual
 * chunk of processing.
 *
 * 
 * <pre>
 * &lt;complexType name="RelationType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="table" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>  
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelationType", propOrder = {
    "value"
})
public class RelationType implements Visitable, ExternallyRepresentable
{

    // The element's text content. table, name and type are attributes on the same element.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "table")
    protected String table;   //Raw name of table required to identify what objects we are selecting against
    @XmlAttribute(name = "name")
    protected String name;   //Fully qualified name if that is what we have available here so that we can select
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the table property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setTable(String value) {
        this.table = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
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
     *     {@link java.lang.String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // Zero marks "not yet computed", so a real hash of 0 is recomputed each time.
    private void updateHashCode() {
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // With caching on, field changes made after the first call do not change the returned value.
    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // With caching on, equality is a hash comparison with obj rather than a field-by-field
    // comparison.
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

    // Resets the stored hash so it is recomputed from the current fields.
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }


    // A leaf: it has no children, so createExternalRepresentation pops nothing from the stack.
    @Override
    public Deque<Visitable> children() {
        return new ArrayDeque<Visitable>();
    }

    // Copies all four fields into the builder, with nulls passed through unchanged. The stack is
    // not touched.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {

        RelateRelationBuilder relationBuilder = new RelateRelationBuilder();

        relationBuilder.setTable(table);
        relationBuilder.setName(name);
        relationBuilder.setValue(value);
        
        relationBuilder.setType(type);
        
        
        return relationBuilder.build();
    }

}
