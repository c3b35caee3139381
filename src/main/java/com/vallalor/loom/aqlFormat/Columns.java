package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.ColumnMetadataCollationBuilder;
import com.elverel.maestro.logicalQuery.builder.ColumnMetadataGenericRecordBuilder;
import com.elverel.maestro.logicalQuery.builder.ColumnMetadataRecordListBuilder;
import com.elverel.maestro.logicalQuery.builder.ColumnsBuilder;
import com.elverel.maestro.logicalQuery.instance.ColumnMetadataCollation;
import com.elverel.maestro.logicalQuery.instance.ColumnMetadataRecord;
import com.elverel.maestro.logicalQuery.instance.ColumnMetadataRecordClassEnum;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Stack;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * JAXB binding for a list of metadata-record elements. It converts to one builder element whose
 * children are the converted records, taken off the stack in the same count as children() yields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Columns", propOrder = {
		"metadataRecordG" 
})
public class Columns implements Visitable, ExternallyRepresentable {
	
    @SuppressWarnings("unused")
	private static ObjectFactory OBJECT_FACTORY = new ObjectFactory();
    // Null until the getter or setter first touches it; list order follows the order of the
    // elements in the XML.
    @XmlElement(name = "metadata-record")
    protected List<Columns.MetadataRecord> metadataRecordG;
    /**
     * Gets the value of the metadataRecord property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadataRecordG().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Columns.MetadataRecord }
     * 
     * 
     */
    public List<Columns.MetadataRecord> getMetadataRecordG() {
        // The first call swaps null for an empty list. Reflection-based equals and hashCode see
        // that change, so an instance whose getter has run can differ from an otherwise identical
        // one whose field is still null.
        if (metadataRecordG == null) {
            metadataRecordG = new ArrayList<Columns.MetadataRecord>();
        }
        return this.metadataRecordG;
    }
    
    public void setMetadataRecordG(List<Columns.MetadataRecord> metadataRecordG) {
    	this.metadataRecordG = metadataRecordG;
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
        // Zero doubles as "not yet computed", so an object whose reflection hash really is 0 is
        // re-hashed on every call.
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
        // The first call after cacheHashCode() fixes the value. Later changes to the record list
        // do not show until cacheHashCode() is called again.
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
		// Records are listed in list order. createExternalRepresentation pops exactly one element
		// per record, so both must walk the same list.
		Deque<Visitable> children = new ArrayDeque<Visitable>();
		for(MetadataRecord record : getMetadataRecordG()) {
			children.add(record);
		}
		return children;
	}
	@Override
	public Element createExternalRepresentation(Stack<Element> children) {
		// Expects one converted element per record on top of the stack and pops them all. If the
		// stack holds fewer, Stack.pop throws EmptyStackException.
		ColumnsBuilder builder = new ColumnsBuilder();
		for(@SuppressWarnings("unused") MetadataRecord record : getMetadataRecordG()) {
			Element child = children.pop();
			builder.addChild(child);
		}
		// Pops come off in reverse of push order. The builder's lists are reversed only after
		// every child has been added.
		builder.reverseLists();
		return builder.build();
	}
	// One metadata-record element: a mixed list of named values plus the required class attribute.
	// It has no visitable children and converts its own content directly.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class MetadataRecord implements Visitable, ExternallyRepresentable {

        
        //TODO: might want to use TypedJAXBElement for the different types?     
        
        @XmlElementRefs({
            // Each name below arrives in content as a JAXBElement. The element name, not the Java
            // type, tells the entries apart.
            @XmlElementRef(name = "aggregation", type = JAXBElement.class),
            @XmlElementRef(name = "contains-null", type = JAXBElement.class),
            @XmlElementRef(name = "layered", type = JAXBElement.class),
            @XmlElementRef(name = "remote-type", type = JAXBElement.class),
            @XmlElementRef(name = "level-number", type = JAXBElement.class),
            @XmlElementRef(name = "auto-hidden", type = JAXBElement.class),
            @XmlElementRef(name = "family", type = JAXBElement.class),
            @XmlElementRef(name = "local-type", type = JAXBElement.class),
            @XmlElementRef(name = "collation", type = JAXBElement.class),
            @XmlElementRef(name = "default", type = JAXBElement.class),
            @XmlElementRef(name = "scale", type = JAXBElement.class),
            @XmlElementRef(name = "attributes", type = JAXBElement.class),
            @XmlElementRef(name = "remote-name", type = JAXBElement.class),
            @XmlElementRef(name = "ordinal", type = JAXBElement.class),
            @XmlElementRef(name = "layer-number", type = JAXBElement.class),
            @XmlElementRef(name = "local-name", type = JAXBElement.class),
            @XmlElementRef(name = "width", type = JAXBElement.class),
            @XmlElementRef(name = "remote-alias", type = JAXBElement.class),
            @XmlElementRef(name = "cast-to-local-type", type = JAXBElement.class),
            @XmlElementRef(name = "precision", type = JAXBElement.class),
            @XmlElementRef(name = "semantic-role", type = JAXBElement.class),
            @XmlElementRef(name = "user-geom-alias", type = JAXBElement.class),
            @XmlElementRef(name = "caption", type = JAXBElement.class),
            @XmlElementRef(name = "statistics", type = JAXBElement.class),
            @XmlElementRef(name = "associated-user-geom", type = JAXBElement.class),
            @XmlElementRef(name = "hidden", type = JAXBElement.class),
            @XmlElementRef(name = "approx-count", type = JAXBElement.class),
            @XmlElementRef(name = "padded-semantics", type = JAXBElement.class),
            @XmlElementRef(name = "parent-name", type = JAXBElement.class)
        })
        @XmlMixed
        protected List<Serializable> content;
        // The schema requires this attribute. createExternalRepresentation dereferences it, so a
        // record without it fails there.
        @XmlAttribute(name = "class", required = true)
        protected MetadataRecordClassST clazz;
		
		public List<Serializable> getContent() {
	        // Lazily replaces null with an empty list, which also changes what reflection equality
	        // sees.
	        if (content == null) {
	            content = new ArrayList<Serializable>();
	        }
	        return this.content;
	    }
	    
	    public void setContent(List<Serializable> content) {
	    	this.content = content;
	    }
		
	    /**
	     * Gets the value of the clazz property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link MetadataRecordClassST }
	     */
	    public MetadataRecordClassST getClazz() {
	        return clazz;
	    }

	    /**
	     * Sets the value of the clazz property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link MetadataRecordClassST }
	     *     
	     */
	    public void setClazz(MetadataRecordClassST value) {
	        this.clazz = value;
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
	            // Returns the hash taken when cacheHashCode() ran. Unlike the outer class, the
	            // value is fixed eagerly, so 0 is a valid cached value and is never recomputed.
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
	            return obj != null && hash == obj.hashCode()
	                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
	        } else {
	            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
	        }
	    }
	    
	    /** 
	     * Turns on hashCode caching for this instance by computing the hashCode 
	     * by reflection, storing it in the hash variable and setting the 
	     * cacheHashCode instance variable to true.
	     */
	    @Override
	    public void cacheHashCode() {
	        // Snapshot: later edits to content or clazz do not change the cached hash.
	        hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
	        cacheHashCode = true;
	    }
	    
	    @Override
		public Deque<Visitable> children() {
			// metadata records have no visitable children
			return 	new ArrayDeque<>();
		}
		
		@Override
		public Element createExternalRepresentation(Stack<Element> children) {
			// Builds one record list from content, in content order. The stack argument is not
			// read, which matches children() being empty.
			ColumnMetadataRecordListBuilder builder = new ColumnMetadataRecordListBuilder();
			
			for(Serializable s : getContent()) {
				// collations get their own record type, everything else becomes a generic tag/value record
				if(s instanceof JAXBElement) {
					JAXBElement<?> e = (JAXBElement<?>) s;
					Object o = e.getValue();
					// Only the wrapped value's type decides: a Collation under any element name
					// becomes a collation record.
					if(o instanceof Collation) {
						Collation  c = (Collation) o;
						builder.addChildRecord(createCollationElement(c));
					} else {
						builder.addChildRecord(createGenericElement(e));
					}
				} else if(s instanceof String && ((String) s).trim().isEmpty()) {
					// whitespace between child elements carries no value
				} else {
					// With @XmlMixed, character data is stored in content as String. Any other
					// text entry, and anything else not wrapped in JAXBElement, ends here.
					throw new RuntimeException("Unknown type in metadata record: " + s.getClass().getCanonicalName());
				}
			}
			
			// clazz.value() must be a value that ColumnMetadataRecordClassEnum.fromValue accepts.
			ColumnMetadataRecordClassEnum recordClass = ColumnMetadataRecordClassEnum.fromValue(clazz.value());
			builder.setRecordClass(recordClass);
			
			return builder.build();
		}

		// Only the name is carried over; charset and flag are not passed to the builder.
		private ColumnMetadataCollation createCollationElement(Collation c) {
			return new ColumnMetadataCollationBuilder()
				.setName(c.getName())
				.build();
		}

		// The tag is the element's local name and the value is its text form. Example: an element
		// named width holding the Integer 10 gives tag "width" and value "10".
		private ColumnMetadataRecord createGenericElement(JAXBElement e) {
			String tag = e.getName().getLocalPart();
			Object value = e.getValue();
			
			String val = null;
			
			// AggTypeST and DataTypeST are written through value(), so the text is what value()
			// returns rather than toString().
			if(value instanceof AggTypeST) {
				AggTypeST agg = (AggTypeST) value;
				val = agg.value();
			} else if(value instanceof DataTypeST) {
				DataTypeST dt = (DataTypeST) value;
				val = dt.value();
			} else {
				// A null value, such as a nil element, throws NullPointerException here.
				val = value.toString();
			}
			
			ColumnMetadataGenericRecordBuilder builder = new ColumnMetadataGenericRecordBuilder()
									.setTag(tag)
									.setValue(val);
			
			
			
			return builder.build();
		}


	    // Binding for the attributes element: a required, repeatable list of attribute entries
	    // with no conversion of its own.
	    @XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "", propOrder = {
	        "attribute"
	    })
	    public static class Attributes {

	        @XmlElement(required = true)
	        protected List<AttributeCT> attribute;

	        /**
	         * Gets the value of the attribute property.
	         * 
	         * <p>
	         * This accessor method returns a reference to the live list,
	         * not a snapshot. Therefore any modification you make to the
	         * returned list will be present inside the JAXB object.
	         * This is why there is not a <CODE>set</CODE> method for the attribute property.
	         * 
	         * <p>
	         * For example, to add a new item, do as follows:
	         * <pre>
	         *    getAttribute().add(newItem);
	         * </pre>
	         * 
	         * 
	         * <p>
	         * Objects of the following type(s) are allowed in the list
	         * {@link AttributeCT }
	         * 
	         * 
	         */
	        public List<AttributeCT> getAttribute() {
	            if (attribute == null) {
	                attribute = new ArrayList<AttributeCT>();
	            }
	            return this.attribute;
	        }

	    }


	    /**
	     * <p>Java class for anonymous complex type.
	     * 
	     * <p>The following schema fragment specifies the expected content contained within this class.
	     * 
	     * <pre>
	     * &lt;complexType>
	     *   &lt;complexContent>
	     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	     *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	     *       &lt;attribute name="charset" type="{http://www.w3.org/2001/XMLSchema}unsignedShort" />
	     *       &lt;attribute name="flag" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
	     *     &lt;/restriction>
	     *   &lt;/complexContent>
	     * &lt;/complexType>
	     * </pre>
	     * 
	     * 
	     */
	    @XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "")
	    public static class Collation {

	        /**
	         * Required attribute, and the only collation field used when converting.
	         */
	        @XmlAttribute(name = "name", required = true)
	        protected String name;
	        /**
	         * unsignedShort spans 0 to 65535, past Java short's upper bound of 32767, hence
	         * Integer.
	         */
	        @XmlAttribute(name = "charset")
	        @XmlSchemaType(name = "unsignedShort")
	        protected Integer charset;
	        /**
	         * unsignedInt spans 0 to 4294967295, past int's upper bound of 2147483647, hence Long.
	         */
	        @XmlAttribute(name = "flag")
	        @XmlSchemaType(name = "unsignedInt")
	        protected Long flag;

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

	        /**
	         * Gets the value of the charset property.
	         * 
	         * @return
	         *     possible object is
	         *     {@link Integer }
	         *     
	         */
	        public Integer getCharset() {
	            return charset;
	        }

	        /**
	         * Sets the value of the charset property.
	         * 
	         * @param value
	         *     allowed object is
	         *     {@link Integer }
	         *     
	         */
	        public void setCharset(Integer value) {
	            this.charset = value;
	        }

	        /**
	         * Gets the value of the flag property.
	         * 
	         * @return
	         *     possible object is
	         *     {@link Long }
	         *     
	         */
	        public Long getFlag() {
	            return flag;
	        }

	        /**
	         * Sets the value of the flag property.
	         * 
	         * @param value
	         *     allowed object is
	         *     {@link Long }
	         *     
	         */
	        public void setFlag(Long value) {
	            this.flag = value;
	        }

	    }


	    /**
	     * <p>Java class for anonymous complex type.
	     * 
	     * <p>The following schema fragment specifies the expected content contained within this class.
	     * 
	     * <pre>
	     * &lt;complexType>
	     *   &lt;complexContent>
	     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	     *       &lt;sequence>
	     *         &lt;element ref="statistic" maxOccurs="unbounded"/>
	     *       &lt;/sequence>
	     *     &lt;/restriction>
	     *   &lt;/complexContent>
	     * &lt;/complexType>
	     * </pre>
	     * 
	     * 
	     */
	    @XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "", propOrder = {
	        "statistic"
	    })
	    public static class Statistics {

	        @XmlElement(required = true)
	        protected List<StatisticCT> statistic;

	        /**
	         * Gets the value of the statistic property.
	         * 
	         * <p>
	         * This accessor method returns a reference to the live list,
	         * not a snapshot. Therefore any modification you make to the
	         * returned list will be present inside the JAXB object.
	         * This is why there is not a <CODE>set</CODE> method for the statistic property.
	         * 
	         * <p>
	         * For example, to add a new item, do as follows:
	         * <pre>
	         *    getStatistic().add(newItem);
	         * </pre>
	         * 
	         * 
	         * <p>
	         * Objects of the following type(s) are allowed in the list
	         * {@link StatisticCT }
	         * 
	         * 
	         */
	        public List<StatisticCT> getStatistic() {
	            if (statistic == null) {
	                statistic = new ArrayList<StatisticCT>();
	            }
	            return this.statistic;
	        }

	    }

	}
}
