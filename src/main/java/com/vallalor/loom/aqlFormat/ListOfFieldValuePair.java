package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ListOfFieldValuePairBuilder;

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
 * Represents a set of field/value constraint pairs.
 * 
 * <p>Java class for ListOfFieldValuePair complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ListOfFieldValuePair">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fieldValuePair" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="value">
 *                     &lt;complexType>
 *                       &lt;simpleContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *                           &lt;attribute name="datatype" use="required" type="DataTypeEncodingsEnum" />
 *                           &lt;attribute name="null" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                           &lt;attribute name="precision" type="{http://www.w3.org/2001/XMLSchema}integer" default="-1" />
 *                           &lt;attribute name="scale" type="{http://www.w3.org/2001/XMLSchema}integer" default="-1" />
 *                         &lt;/restriction>
 *                       &lt;/simpleContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="field" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfFieldValuePair", propOrder = {
    "fieldValuePair"
})
public class ListOfFieldValuePair implements Visitable, ExternallyRepresentable {

    // The field is marked required, and the schema asks for at least one pair. This class still
    // accepts and represents an empty list.
    @XmlElement(required = true)
    protected List<FieldValuePairType> fieldValuePair;

    /**
     * Gets the value of the fieldValuePair property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFieldValuePair().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FieldValuePairType }
     *
     *
     */
    public List<FieldValuePairType> getFieldValuePair() {
        // The list is created on first access, so this getter never returns null, even after
        // setFieldValuePair(null).
        if (fieldValuePair == null) {
            fieldValuePair = new ArrayList<>();
        }
        return this.fieldValuePair;
    }

    /**
     * Sets the value of the fieldValuePair property.
     *
     * @param fieldValuePair
     */
    public void setFieldValuePair(List<FieldValuePairType> fieldValuePair) {
        // This replaces the live list reference rather than copying entries into it.
        this.fieldValuePair = fieldValuePair;
    }

    /**
     * Caches the hashCode for this node.
     */
    @XmlTransient
    private boolean cacheHashCode = false;

    /**
     * If cacheHashCode is set, then hash will contain the
     * hashcode for this node.
     */
    @XmlTransient
    private int hash = 0;

    /**
      * Store the hashcode in the hash field.
      */
    private void updateHashCode() {
        // Zero means not yet computed. A real hash of zero is recomputed on every call.
        if (this.hash == 0)
            this.hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public int hashCode() {
        // After cacheHashCode(), the first computed hash is kept even if pairs are added or
        // changed later.
        if (this.cacheHashCode) {
            updateHashCode();
            return this.hash;
        }

        // Reflection reads every non-transient field, so cacheHashCode and hash are excluded by
        // name: @XmlTransient is not the Java transient modifier.
        return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public boolean equals(Object obj) {
        if (this.cacheHashCode) {
            // With caching on, a hash code mismatch rules out equality before fields are compared.
            if (!(obj instanceof ListOfFieldValuePair)) {
                return false;
            }
            updateHashCode();
            return this.hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }

        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    @Override
    public void cacheHashCode() {
        /// Set up the hash field.
        this.hash = 0;
        /// Make sure none of the children or nodes reachable from this object
        /// are modified from now on.
        this.cacheHashCode = true;
    }

    /**
     * This method returns the direct children of this object in an ordered list.
     */
    @Override
    public Deque<Visitable> children() {
      Deque<Visitable> children = new ArrayDeque<Visitable>();
      // Null pairs are skipped here and in createExternalRepresentation, so both agree on the
      // child count.
      for (FieldValuePairType fvpt : getFieldValuePair()) {
        if (fvpt != null) {
          children.add(fvpt);
        }
      }

      return children;
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> children) {
      ListOfFieldValuePairBuilder lofvpb = new ListOfFieldValuePairBuilder();

      for (FieldValuePairType fvpt : getFieldValuePair()) {
        if (fvpt != null) {
          // Exactly one pop per non-null pair; the counts must match children() to keep the shared
          // stack aligned.
          lofvpb.addChild(children.pop());
        }
      }

      lofvpb.reverseLists();

      // There are no scalar properties, so the builder receives children only.
      return lofvpb.build();
    }
}
