package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.RelateBuilder;
import com.elverel.maestro.logicalQuery.builder.RelateRelationTypeBuilder;
import com.elverel.maestro.logicalQuery.builder.RelateRelationTypeSchemaBuilder;
import com.elverel.maestro.logicalQuery.builder.RelateRelationTypeSchemaFieldBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * <p>Java class for RelateType complex type. The RelateType type, used as a child of the relateOp, describes one of the underlying 
 * relations we are going to be looking up.  Has the following important parts:
 ** relation:  Describes the relation variant we are using, including the table / view or the full relation if necessary.
 ** cols:  Specifies all the fields that are inputs to the join process
 *</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RelateType">
 *   &lt;complexContent>
 *     &lt;extension base="{}LogicalOpBase">
 *       &lt;sequence>
 *         &lt;element ref="{}relation"/>
 *         &lt;element ref="{}cols" minOccurs="0"/>
 *         &lt;element ref="{}type" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="connection" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelateType", propOrder = {
    "relation",
    "cols",
    "type"
})
public class RelateType
    extends LogicalOpBase
{

    // Required in the schema. children() lists relation first and createExternalRepresentation
    // pops it first, so both methods must keep the same order and the same null checks.
    @XmlElement(required = true)
    protected RelationType relation;  //Relation we are taking one data point in relation to.  This is potentially a fully
    //specified relation and can go beyond a simple table.
    protected Cols cols;
    // Not returned by children(). These entries are turned into builder output directly in
    // createExternalRepresentation and never go through the element stack.
    protected List<TypeType> type;
    @XmlAttribute(name = "connection")
    protected java.lang.String connection;
    @XmlAttribute(name = "name", required = true)
    protected java.lang.String name;
    // Static final, so every instance writes the same class attribute value and no setter can
    // change it.
    @XmlAttribute(name = "class", required = true)
    public final static String CLASS = "logical-operator";

    /**
     * Gets the value of the relation property.
     * 
     * @return
     *     possible object is
     *     {@link RelationType }
     *     
     */
    public RelationType getRelation() {
        return relation;
    }

    /**
     * Sets the value of the relation property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelationType }
     *     
     */
    public void setRelation(RelationType value) {
        this.relation = value;
    }

    /**
     * Gets the value of the cols property.
     * 
     * @return
     *     possible object is
     *     {@link Cols }
     *     
     */
    public Cols getCols() {
        return cols;
    }

    /**
     * Sets the value of the cols property.
     * 
     * @param value
     *     allowed object is
     *     {@link Cols }
     *     
     */
    public void setCols(Cols value) {
        this.cols = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeType }
     * 
     * 
     */
    public List<TypeType> getType() {
        // Created on first access, so callers can add without a null check. After setType(null),
        // the next call returns a new empty list.
        if (type == null) {
            type = new ArrayList<TypeType>();
        }
        return this.type;
    }

    // Keeps the caller's list itself, so later changes made through getType() also show up in that
    // list.
    public void setType(List<TypeType> type) {
        this.type = type;
    }

    /**
     * Gets the value of the connection property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public java.lang.String getConnection() {
        return connection;
    }

    /**
     * Sets the value of the connection property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setConnection(java.lang.String value) {
        this.connection = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public java.lang.String getName() {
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
    public void setName(java.lang.String value) {
        this.name = value;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    // A hash of 0 means "not yet computed". An object whose reflection hash really is 0 is
    // recomputed on every call.
    private void updateHashCode() {
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // Once cacheHashCode() has run, the hash is computed once and kept. Later field changes do not
    // alter it until cacheHashCode() is called again.
    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    // With caching on, the result depends only on obj.hashCode() matching the cached hash.
    // Otherwise every field is compared by reflection.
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

    // Clearing hash makes the next hashCode() or equals() recompute it from the current field
    // values.
    @Override
    public void cacheHashCode() {
        hash = 0;
        cacheHashCode = true;
    }


    // Order is relation, then cols, with nulls left out. createExternalRepresentation pops exactly
    // one element for each child listed here.
    @Override
    public Deque<Visitable> children() {

        Deque<Visitable> theChildren = new ArrayDeque<Visitable>();
        if (relation != null) {
            theChildren.add(relation);
        }
        if (cols != null) {
            theChildren.add(cols);
        }
       
        return theChildren;
    }

    // Pops one stack element for relation and one for cols, only when each is non-null. If a pop
    // is added or dropped here, every later element is attached to the wrong operator.
    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
        RelateBuilder relateBuilder = new RelateBuilder();
        if(relation != null){
        	relateBuilder.addChild(children.pop());
        }
        if(cols != null){
        	relateBuilder.addChild(children.pop());
        }
       

        relateBuilder.setConnection(getConnection());
        relateBuilder.setName(getName());

        // getType() is never null. With no entries, no types are added.
        for(TypeType subType : getType()){
        	
        	RelateRelationTypeBuilder typeBuilder = new RelateRelationTypeBuilder();
        	
        	for(SchemaTypeT subSchema : subType.getSchema()){
        		RelateRelationTypeSchemaBuilder schemaBuilder = new RelateRelationTypeSchemaBuilder();
        		for(FieldTypeT field: subSchema.getField()){
        			RelateRelationTypeSchemaFieldBuilder fieldBuilder = new RelateRelationTypeSchemaFieldBuilder();
        			fieldBuilder.setFieldName(field.getName());
        			// Each field must have a non-null type, or getName() throws
        			// NullPointerException.
        			fieldBuilder.setFieldType(field.getType().getName());
        			schemaBuilder.addField(fieldBuilder.build());
        		}
        		typeBuilder.addSchema(schemaBuilder.build());
        	}
        	
        	relateBuilder.addType(typeBuilder.build());
        }
        
        return relateBuilder.build();
    }

}
