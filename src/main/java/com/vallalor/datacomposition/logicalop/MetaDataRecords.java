/*
 * Holds an XML list of metadata-record elements bound through JAXB field access, plus nested types
 * for a record's content, attributes, collation and statistics. Each record keeps interleaved text
 * and named child elements, and it has a required class attribute. Getters create their lists
 * lazily, and the chained with-methods append to them instead of replacing them. Every type that
 * holds a list treats a null list the same as an empty one in equals, hashCode and text output. So
 * an object that never touched its list equals one whose list was created and left empty. Text
 * output goes through the jaxb2-basics JAXBToStringStrategy: toString calls append, and append
 * wraps appendFields between start and end markers.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * Field access means JAXB reads and writes metadataRecordG directly rather than through
 * getMetadataRecordG. The propOrder entry fixes where that single element sits in the type's
 * content sequence when marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetaDataRecords", propOrder = {
    "metadataRecordG"
})
public class MetaDataRecords
    extends LogicalOpExtension
    implements ToString2
{

    // Each metadata-record child element becomes one entry, kept in document order. The field
    // starts out null, and the getter allocates it on demand.
    @XmlElement(name = "metadata-record")
    protected List<MetadataRecord> metadataRecordG;

    /**
     * Gets the value of the metadataRecordG property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadataRecordG property.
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
     * {@link MetadataRecord }
     * 
     * @return
     *     The value of the metadataRecordG property.
     */
    public List<MetadataRecord> getMetadataRecordG() {
        // The first call allocates an empty ArrayList. Code that must not cause that allocation,
        // such as equals, hashCode and appendFields, tests the field itself before ever calling
        // this getter.
        if (metadataRecordG == null) {
            metadataRecordG = new ArrayList<MetadataRecord>();
        }
        return this.metadataRecordG;
    }

    // Compares only the record list, because super.equals is never called. The getClass test means
    // an instance never equals an instance of a subclass, even one holding the same records.
    public boolean equals(Object object) {
        if (null == object || this.getClass()!= object.getClass()) {
            return false;
        }
        // Reached only for a non-null object of exactly this class. Identical references return
        // true before any list is examined.
        if (this == object) {
            return true;
        }
        final MetaDataRecords that = ((MetaDataRecords) object);
        List<MetadataRecord> lhsMetadataRecordG;
        // A null field and an empty list both normalize to null here. The getter is called only
        // when a non-empty list already exists, so comparing never allocates a list as a side
        // effect.
        if ((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty())) {
            lhsMetadataRecordG = (((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty()))?this.getMetadataRecordG():null);
        } else {
            lhsMetadataRecordG = null;
        }
        List<MetadataRecord> rhsMetadataRecordG;
        if ((that.metadataRecordG!= null)&&(!that.metadataRecordG.isEmpty())) {
            rhsMetadataRecordG = (((that.metadataRecordG!= null)&&(!that.metadataRecordG.isEmpty()))?that.getMetadataRecordG():null);
        } else {
            rhsMetadataRecordG = null;
        }
        // Three outcomes follow. If both lists are non-empty, List.equals decides (same size,
        // pairwise equal in order). If exactly one is non-empty, the result is false. If both are
        // null or empty, the result is true; for example, a fresh instance equals one on which
        // getMetadataRecordG() was called but nothing was added.
        if ((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty())) {
            if ((that.metadataRecordG!= null)&&(!that.metadataRecordG.isEmpty())) {
                // Both locals are non-null here because the enclosing tests guarantee non-empty
                // lists. List.equals calls MetadataRecord.equals on each pair of entries.
                if (!lhsMetadataRecordG.equals(rhsMetadataRecordG)) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if ((that.metadataRecordG!= null)&&(!that.metadataRecordG.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    // Starts at 1 and multiplies by 31 before adding the list's hash. An instance with a null or
    // empty list therefore hashes to exactly 31, which is consistent with equals treating those
    // two states as equal.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<MetadataRecord> theMetadataRecordG;
        if ((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty())) {
            theMetadataRecordG = (((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty()))?this.getMetadataRecordG():null);
        } else {
            theMetadataRecordG = null;
        }
        if ((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty())) {
            // List.hashCode folds each MetadataRecord hash in order, so reordering the records
            // changes the result. Int overflow simply wraps around.
            currentHashCode += theMetadataRecordG.hashCode();
        }
        return currentHashCode;
    }

    // Uses the shared strategy instance and passes a null locator as the root position, so the
    // result is built in a fresh buffer.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // appendStart and appendEnd wrap whatever appendFields writes. Returning the same buffer lets
    // an enclosing object's strategy keep writing into it.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // When the list is null or empty, it is reported as unset (a null value with a false flag), so
    // both states render alike. The strategy uses that flag to decide how the field is shown.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            List<MetadataRecord> theMetadataRecordG;
            if ((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty())) {
                theMetadataRecordG = (((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty()))?this.getMetadataRecordG():null);
            } else {
                theMetadataRecordG = null;
            }
            strategy.appendField(locator, this, "metadataRecordG", buffer, theMetadataRecordG, ((this.metadataRecordG!= null)&&(!this.metadataRecordG.isEmpty())));
        }
        return buffer;
    }

    // Adds each argument to the live list in argument order, creating the list if needed. A null
    // array is ignored, and an empty array leaves the field null, since the getter is never
    // reached. Null elements inside the array are added as null entries. For example,
    // withMetadataRecordG(a, b) on a fresh instance yields [a, b], and it returns this for
    // chaining.
    public MetaDataRecords withMetadataRecordG(MetadataRecord... values) {
        if (values!= null) {
            for (MetadataRecord value: values) {
                getMetadataRecordG().add(value);
            }
        }
        return this;
    }

    // Adds the collection's elements after any existing entries, in the collection's iteration
    // order. A null collection changes nothing, but an empty non-null one still allocates the list
    // through the getter.
    public MetaDataRecords withMetadataRecordG(Collection<MetadataRecord> values) {
        if (values!= null) {
            getMetadataRecordG().addAll(values);
        }
        return this;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class MetadataRecord
        extends LogicalOpExtension
        implements ToString2
    {

        // Mixed content: text appears as String entries, interleaved with JAXBElement entries for
        // the child elements named below, all in document order. A child's kind is known only from
        // its JAXBElement name, so readers must scan the list and check each entry's name.
        // Repeated or out-of-order children are kept exactly as they appear.
        @XmlElementRefs({
            @XmlElementRef(name = "remote-name", type = JAXBElement.class),
            @XmlElementRef(name = "parent-name", type = JAXBElement.class),
            @XmlElementRef(name = "statistics", type = JAXBElement.class),
            @XmlElementRef(name = "family", type = JAXBElement.class),
            @XmlElementRef(name = "default", type = JAXBElement.class),
            @XmlElementRef(name = "semantic-role", type = JAXBElement.class),
            @XmlElementRef(name = "associated-user-geom", type = JAXBElement.class),
            @XmlElementRef(name = "local-type", type = JAXBElement.class),
            @XmlElementRef(name = "caption", type = JAXBElement.class),
            @XmlElementRef(name = "precision", type = JAXBElement.class),
            @XmlElementRef(name = "scale", type = JAXBElement.class),
            @XmlElementRef(name = "hidden", type = JAXBElement.class),
            @XmlElementRef(name = "remote-type", type = JAXBElement.class),
            @XmlElementRef(name = "local-name", type = JAXBElement.class),
            @XmlElementRef(name = "level-number", type = JAXBElement.class),
            @XmlElementRef(name = "layer-number", type = JAXBElement.class),
            @XmlElementRef(name = "collation", type = JAXBElement.class),
            @XmlElementRef(name = "padded-semantics", type = JAXBElement.class),
            @XmlElementRef(name = "contains-null", type = JAXBElement.class),
            @XmlElementRef(name = "ordinal", type = JAXBElement.class),
            @XmlElementRef(name = "user-geom-alias", type = JAXBElement.class),
            @XmlElementRef(name = "auto-hidden", type = JAXBElement.class),
            @XmlElementRef(name = "approx-count", type = JAXBElement.class),
            @XmlElementRef(name = "layered", type = JAXBElement.class),
            @XmlElementRef(name = "aggregation", type = JAXBElement.class),
            @XmlElementRef(name = "width", type = JAXBElement.class),
            @XmlElementRef(name = "remote-alias", type = JAXBElement.class),
            @XmlElementRef(name = "cast-to-local-type", type = JAXBElement.class),
            @XmlElementRef(name = "attributes", type = JAXBElement.class)
        })
        @XmlMixed
        protected List<Serializable> content;
        // Maps the XML attribute named class. The required flag is a schema marker only: the Java
        // field can still be null, and equals, hashCode and appendFields treat null as unset.
        @XmlAttribute(name = "class", required = true)
        protected MetadataRecordClassST clazz;

        /**
         * Gets the value of the content property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link JAXBElement }{@code <}{@link Object }{@code >}
         * 
         * 
         * @return
         *     The value of the content property.
         */
        public List<Serializable> getContent() {
            // Same lazy allocation as the outer getter. Entries added through the returned
            // reference are what JAXB sees, because the getter hands back the field itself.
            if (content == null) {
                content = new ArrayList<Serializable>();
            }
            return this.content;
        }

        /**
         * Gets the value of the clazz property.
         * 
         * @return
         *     possible object is
         *     {@link MetadataRecordClassST }
         *     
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
            // Accepts null, which leaves the record with no class value. Equals then matches only
            // records whose class value is also null.
            this.clazz = value;
        }

        // Compares content entry by entry, then clazz. Like the outer class, it requires the exact
        // same runtime class and does not consult superclass state.
        public boolean equals(Object object) {
            if (null == object || this.getClass()!= object.getClass()) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final MetadataRecord that = ((MetadataRecord) object);
            List<Serializable> lhsContent;
            // Normalizes null and empty content to null without triggering the getter's
            // allocation. The later branches rely on the same test, so the locals are non-null
            // wherever they are dereferenced.
            if ((this.content!= null)&&(!this.content.isEmpty())) {
                lhsContent = (((this.content!= null)&&(!this.content.isEmpty()))?this.getContent():null);
            } else {
                lhsContent = null;
            }
            List<Serializable> rhsContent;
            if ((that.content!= null)&&(!that.content.isEmpty())) {
                rhsContent = (((that.content!= null)&&(!that.content.isEmpty()))?that.getContent():null);
            } else {
                rhsContent = null;
            }
            if ((this.content!= null)&&(!this.content.isEmpty())) {
                if ((that.content!= null)&&(!that.content.isEmpty())) {
                    // Walks both lists in step. Pairs of JAXBElements are compared by the five
                    // parts below; any other pair, such as two text strings, is compared with
                    // equals, with the right-hand item as the receiver.
                    ListIterator<Serializable> lhsIter = lhsContent.listIterator();
                    ListIterator<Serializable> rhsIter = rhsContent.listIterator();
                    while (rhsIter.hasNext()&&lhsIter.hasNext()) {
                        Serializable rhsItem = rhsIter.next();
                        Serializable lhsItem = lhsIter.next();
                        // The five-part comparison runs only when both sides are elements. An
                        // element paired with a string falls into the else branch, where either
                        // receiver's equals returns false for the other type.
                        if ((rhsItem instanceof JAXBElement<?>)&&(lhsItem instanceof JAXBElement<?>)) {
                            JAXBElement<Object> lhsJAXBE = ((JAXBElement<Object> ) lhsItem);
                            JAXBElement<Object> rhsJAXBE = ((JAXBElement<Object> ) rhsItem);
                            // Element names must match exactly, namespace included, because
                            // QName.equals compares both namespace URI and local part. Two
                            // elements with null names count as matching.
                            QName lhsQN = lhsJAXBE.getName();
                            QName rhsQN = rhsJAXBE.getName();
                            if (lhsQN!= null) {
                                if (rhsQN == null) {
                                    return false;
                                }
                                if (!rhsQN.equals(lhsQN)) {
                                    return false;
                                }
                            } else {
                                if (rhsQN!= null) {
                                    return false;
                                }
                            }
                            // Wrapped values are compared with the value's own equals. A value
                            // whose class does not override equals therefore matches only the very
                            // same object.
                            Object lhsVal = lhsJAXBE.getValue();
                            Object rhsVal = rhsJAXBE.getValue();
                            if (lhsVal!= null) {
                                if (rhsVal == null) {
                                    return false;
                                }
                                if (!rhsVal.equals(lhsVal)) {
                                    return false;
                                }
                            } else {
                                if (rhsVal!= null) {
                                    return false;
                                }
                            }
                            // Declared type and scope must also match. Two elements with equal
                            // names and values, but wrapped under different declared types or
                            // scopes, are unequal.
                            Class<Object> lhsClass = lhsJAXBE.getDeclaredType();
                            Class<Object> rhsClass = rhsJAXBE.getDeclaredType();
                            if (lhsClass!= null) {
                                if (rhsClass == null) {
                                    return false;
                                }
                                if (!rhsClass.equals(lhsClass)) {
                                    return false;
                                }
                            } else {
                                if (rhsClass!= null) {
                                    return false;
                                }
                            }
                            Class<?> lhsSc = lhsJAXBE.getScope();
                            Class<?> rhsSc = rhsJAXBE.getScope();
                            if (lhsSc!= null) {
                                if (rhsSc == null) {
                                    return false;
                                }
                                if (!rhsSc.equals(lhsSc)) {
                                    return false;
                                }
                            } else {
                                if (rhsSc!= null) {
                                    return false;
                                }
                            }
                            // The nil flag is compared last. An element marked nil differs from an
                            // otherwise identical element that is not marked nil.
                            boolean lhsNil = lhsJAXBE.isNil();
                            boolean rhsNil = rhsJAXBE.isNil();
                            if (lhsNil!= rhsNil) {
                                return false;
                            }
                        } else {
                            // For non-element entries, a null pairs only with a null; otherwise
                            // equals decides. For text, this means the character content must be
                            // identical.
                            if (rhsItem!= null) {
                                if (lhsItem!= null) {
                                    if (!rhsItem.equals(lhsItem)) {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                if (lhsItem!= null) {
                                    return false;
                                }
                            }
                        }
                    }
                    // Leftover entries on either side mean the lengths differ. For example,
                    // content ["a", e1] against ["a"] matches the first pair, then the left
                    // iterator still holds e1, so the result is false.
                    if (rhsIter.hasNext()||lhsIter.hasNext()) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.content!= null)&&(!that.content.isEmpty())) {
                    return false;
                }
            }
            // Reached only after the content has matched. The class value is compared with its
            // equals, and null matches only null.
            MetadataRecordClassST lhsClazz;
            lhsClazz = this.getClazz();
            MetadataRecordClassST rhsClazz;
            rhsClazz = that.getClazz();
            if (this.clazz!= null) {
                if (that.clazz!= null) {
                    if (!lhsClazz.equals(rhsClazz)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.clazz!= null) {
                    return false;
                }
            }
            return true;
        }

        // Mirrors equals. It multiplies by 31 once per entry and again before each of an element's
        // five parts, so the hash depends on entry order and on every part that equals checks.
        public int hashCode() {
            int currentHashCode = 1;
            currentHashCode *= 31;
            List<Serializable> theContent;
            if ((this.content!= null)&&(!this.content.isEmpty())) {
                theContent = (((this.content!= null)&&(!this.content.isEmpty()))?this.getContent():null);
            } else {
                theContent = null;
            }
            // Worked example with no content and a null clazz: 1 * 31 = 31, the content block is
            // skipped, and the final step gives 31 * 31 = 961. An empty list also gives 961,
            // consistent with equals.
            if ((this.content!= null)&&(!this.content.isEmpty())) {
                ListIterator<Serializable> theContentIter = theContent.listIterator();
                while (theContentIter.hasNext()) {
                    // Each entry adds a factor of 31 even when it is null and contributes nothing
                    // else. So [null] hashes to 29791 before clazz, while [] gives 961, matching
                    // equals, which also tells them apart.
                    currentHashCode *= 31;
                    Serializable inner = theContentIter.next();
                    if (inner instanceof JAXBElement<?>) {
                        JAXBElement<Object> jaxbElement = ((JAXBElement<Object> ) inner);
                        currentHashCode *= 31;
                        QName lhsQN = jaxbElement.getName();
                        if (lhsQN!= null) {
                            currentHashCode += lhsQN.hashCode();
                        }
                        currentHashCode *= 31;
                        Object lhsVal = jaxbElement.getValue();
                        if (lhsVal!= null) {
                            currentHashCode += lhsVal.hashCode();
                        }
                        currentHashCode *= 31;
                        Class<Object> lhsClass = jaxbElement.getDeclaredType();
                        if (lhsClass!= null) {
                            currentHashCode += lhsClass.hashCode();
                        }
                        currentHashCode *= 31;
                        Class<?> lhsSc = jaxbElement.getScope();
                        if (lhsSc!= null) {
                            currentHashCode += lhsSc.hashCode();
                        }
                        currentHashCode *= 31;
                        boolean lhsNil = jaxbElement.isNil();
                        // 1231 and 1237 are the values Boolean.hashCode returns for true and
                        // false, so the nil flag hashes as a Boolean would.
                        currentHashCode += (lhsNil?1231 : 1237);
                    } else {
                        // Text and other non-element entries contribute their own hashCode. A
                        // String's hash depends only on its characters, which agrees with the
                        // String equality used in equals.
                        if (inner!= null) {
                            currentHashCode += inner.hashCode();
                        }
                    }
                }
            }
            // This multiply happens whether or not clazz is set. A null clazz therefore still
            // scales the content hash by one more factor of 31.
            currentHashCode *= 31;
            MetadataRecordClassST theClazz;
            theClazz = this.getClazz();
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
            return currentHashCode;
        }

        // Follows the same strategy path as the outer class, with a null locator for the root and
        // a fresh buffer.
        public String toString() {
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        // Emits content first, then clazz, each with a flag telling the strategy whether the value
        // is set. Empty content is passed as null with false, the same as a missing list.
        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                List<Serializable> theContent;
                if ((this.content!= null)&&(!this.content.isEmpty())) {
                    theContent = (((this.content!= null)&&(!this.content.isEmpty()))?this.getContent():null);
                } else {
                    theContent = null;
                }
                strategy.appendField(locator, this, "content", buffer, theContent, ((this.content!= null)&&(!this.content.isEmpty())));
            }
            {
                MetadataRecordClassST theClazz;
                theClazz = this.getClazz();
                strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
            }
            return buffer;
        }

        // Appends text or JAXBElement entries after any existing content, in argument order. The
        // caller decides how text and elements interleave, because mixed content has no separate
        // slot for text. A null array adds nothing, and an empty array leaves the field null.
        public MetadataRecord withContent(Serializable... values) {
            if (values!= null) {
                for (Serializable value: values) {
                    getContent().add(value);
                }
            }
            return this;
        }

        // Bulk form of withContent. A non-null but empty collection still allocates the list
        // through getContent.
        public MetadataRecord withContent(Collection<Serializable> values) {
            if (values!= null) {
                getContent().addAll(values);
            }
            return this;
        }

        // Fluent form of setClazz that returns this, so a record can be built in one expression,
        // e.g. new MetadataRecord().withClazz(c).withContent(e).
        public MetadataRecord withClazz(MetadataRecordClassST value) {
            setClazz(value);
            return this;
        }


        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "attribute"
        })
        public static class Attributes
            extends LogicalOpExtension
            implements ToString2
        {

            // Holds the attribute child elements in document order. required = true is a schema
            // marker; nothing in this class stops the list from being null or empty.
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
             * @return
             *     The value of the attribute property.
             */
            public List<AttributeCT> getAttribute() {
                // Allocates on first use, so a freshly constructed Attributes has a null field
                // until this runs or JAXB fills it.
                if (attribute == null) {
                    attribute = new ArrayList<AttributeCT>();
                }
                return this.attribute;
            }

            // Equality depends only on the attribute list. Null and empty lists are equal;
            // otherwise List.equals compares the AttributeCT entries pairwise in order.
            public boolean equals(Object object) {
                if (null == object || this.getClass()!= object.getClass()) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Attributes that = ((Attributes) object);
                List<AttributeCT> lhsAttribute;
                if ((this.attribute!= null)&&(!this.attribute.isEmpty())) {
                    lhsAttribute = (((this.attribute!= null)&&(!this.attribute.isEmpty()))?this.getAttribute():null);
                } else {
                    lhsAttribute = null;
                }
                List<AttributeCT> rhsAttribute;
                if ((that.attribute!= null)&&(!that.attribute.isEmpty())) {
                    rhsAttribute = (((that.attribute!= null)&&(!that.attribute.isEmpty()))?that.getAttribute():null);
                } else {
                    rhsAttribute = null;
                }
                // For example, an instance holding [x] equals one holding [y] exactly when
                // x.equals(y). An instance holding [x] never equals one with an empty or missing
                // list.
                if ((this.attribute!= null)&&(!this.attribute.isEmpty())) {
                    if ((that.attribute!= null)&&(!that.attribute.isEmpty())) {
                        if (!lhsAttribute.equals(rhsAttribute)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if ((that.attribute!= null)&&(!that.attribute.isEmpty())) {
                        return false;
                    }
                }
                return true;
            }

            // Returns 31 for a null or empty list, and 31 plus List.hashCode otherwise. For
            // example, a list whose hash is 100 yields 131. Int overflow wraps.
            public int hashCode() {
                int currentHashCode = 1;
                currentHashCode *= 31;
                List<AttributeCT> theAttribute;
                if ((this.attribute!= null)&&(!this.attribute.isEmpty())) {
                    theAttribute = (((this.attribute!= null)&&(!this.attribute.isEmpty()))?this.getAttribute():null);
                } else {
                    theAttribute = null;
                }
                if ((this.attribute!= null)&&(!this.attribute.isEmpty())) {
                    currentHashCode += theAttribute.hashCode();
                }
                return currentHashCode;
            }

            // Uses the same strategy path as the enclosing types: a null locator and a fresh
            // buffer.
            public String toString() {
                final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
                final StringBuilder buffer = new StringBuilder();
                append(null, buffer, strategy);
                return buffer.toString();
            }

            public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                strategy.appendStart(locator, this, buffer);
                appendFields(locator, buffer, strategy);
                strategy.appendEnd(locator, this, buffer);
                return buffer;
            }

            // Prints the attribute list as unset when it is null or empty, so both states render
            // identically.
            public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                {
                    List<AttributeCT> theAttribute;
                    if ((this.attribute!= null)&&(!this.attribute.isEmpty())) {
                        theAttribute = (((this.attribute!= null)&&(!this.attribute.isEmpty()))?this.getAttribute():null);
                    } else {
                        theAttribute = null;
                    }
                    strategy.appendField(locator, this, "attribute", buffer, theAttribute, ((this.attribute!= null)&&(!this.attribute.isEmpty())));
                }
                return buffer;
            }

            // Adds entries in argument order. A null array is ignored, and an empty array leaves
            // the field null.
            public Attributes withAttribute(AttributeCT... values) {
                if (values!= null) {
                    for (AttributeCT value: values) {
                        getAttribute().add(value);
                    }
                }
                return this;
            }

            // Adds the collection's elements after any existing entries. A non-null empty
            // collection still allocates the list.
            public Attributes withAttribute(Collection<AttributeCT> values) {
                if (values!= null) {
                    getAttribute().addAll(values);
                }
                return this;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Collation
            extends LogicalOpExtension
            implements ToString2
        {

            /**
             * Maps the name attribute. It is required in the schema, but the Java field may still
             * be null, and equals and hashCode treat null as a value that matches only null.
             */
            @XmlAttribute(name = "name", required = true)
            protected String name;
            /**
             * unsignedShort ranges from 0 to 65535, beyond what a Java short can hold, so the
             * value is kept in an Integer. Null means the attribute is absent.
             */
            @XmlAttribute(name = "charset")
            @XmlSchemaType(name = "unsignedShort")
            protected Integer charset;
            /**
             * unsignedInt reaches 4294967295, beyond int's maximum of 2147483647, so the value is
             * kept in a Long. Null means the attribute is absent.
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
                // This setter does not check the unsignedShort range of 0 to 65535, and null
                // clears the attribute.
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
                // This setter does not check the unsignedInt range of 0 to 4294967295, and null
                // clears the attribute.
                this.flag = value;
            }

            /**
             * Compares name, charset and flag in that order, returning false at the first
             * difference. Null matches only null, and boxed values use equals, so two separate
             * Integer objects holding 8 are equal.
             */
            public boolean equals(Object object) {
                if (null == object || this.getClass()!= object.getClass()) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Collation that = ((Collation) object);
                String lhsName;
                lhsName = this.getName();
                String rhsName;
                rhsName = that.getName();
                if (this.name!= null) {
                    if (that.name!= null) {
                        if (!lhsName.equals(rhsName)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (that.name!= null) {
                        return false;
                    }
                }
                Integer lhsCharset;
                lhsCharset = this.getCharset();
                Integer rhsCharset;
                rhsCharset = that.getCharset();
                if (this.charset!= null) {
                    if (that.charset!= null) {
                        if (!lhsCharset.equals(rhsCharset)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (that.charset!= null) {
                        return false;
                    }
                }
                Long lhsFlag;
                lhsFlag = this.getFlag();
                Long rhsFlag;
                rhsFlag = that.getFlag();
                if (this.flag!= null) {
                    if (that.flag!= null) {
                        if (!lhsFlag.equals(rhsFlag)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (that.flag!= null) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Folds the fields as ((31 + h(name)) * 31 + h(charset)) * 31 + h(flag), where an
             * absent field adds 0. With all three null, the steps give 31, 961, then 29791. With
             * only charset 8 set: 31, then 961 + 8 = 969, then 969 * 31 = 30039.
             */
            public int hashCode() {
                int currentHashCode = 1;
                currentHashCode *= 31;
                String theName;
                theName = this.getName();
                if (this.name!= null) {
                    currentHashCode += theName.hashCode();
                }
                currentHashCode *= 31;
                Integer theCharset;
                theCharset = this.getCharset();
                if (this.charset!= null) {
                    currentHashCode += theCharset.hashCode();
                }
                currentHashCode *= 31;
                Long theFlag;
                theFlag = this.getFlag();
                if (this.flag!= null) {
                    // Long.hashCode XORs the high and low 32 bits. For any value below 2^32 the
                    // high half is zero, so the hash is the low int bits: 5L hashes to 5, and
                    // 4294967295L hashes to -1.
                    currentHashCode += theFlag.hashCode();
                }
                return currentHashCode;
            }

            /**
             * Uses the same strategy path as the other types: a null locator and a fresh buffer.
             */
            public String toString() {
                final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
                final StringBuilder buffer = new StringBuilder();
                append(null, buffer, strategy);
                return buffer.toString();
            }

            public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                strategy.appendStart(locator, this, buffer);
                appendFields(locator, buffer, strategy);
                strategy.appendEnd(locator, this, buffer);
                return buffer;
            }

            /**
             * Emits name, charset and flag in declaration order, each marked as set only when its
             * field is non-null.
             */
            public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                {
                    String theName;
                    theName = this.getName();
                    strategy.appendField(locator, this, "name", buffer, theName, (this.name!= null));
                }
                {
                    Integer theCharset;
                    theCharset = this.getCharset();
                    strategy.appendField(locator, this, "charset", buffer, theCharset, (this.charset!= null));
                }
                {
                    Long theFlag;
                    theFlag = this.getFlag();
                    strategy.appendField(locator, this, "flag", buffer, theFlag, (this.flag!= null));
                }
                return buffer;
            }

            /**
             * Each fluent setter returns this, so a collation can be built as new
             * Collation().withName(n).withCharset(8).withFlag(0L).
             */
            public Collation withName(String value) {
                setName(value);
                return this;
            }

            public Collation withCharset(Integer value) {
                setCharset(value);
                return this;
            }

            public Collation withFlag(Long value) {
                setFlag(value);
                return this;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "statistic"
        })
        public static class Statistics
            extends LogicalOpExtension
            implements ToString2
        {

            // One entry per statistic child element, kept in document order. The required flag is
            // a schema marker and does not stop the list from being empty.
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
             * @return
             *     The value of the statistic property.
             */
            public List<StatisticCT> getStatistic() {
                // Allocates on first use. Until then the field may be null, which is why equals
                // and hashCode test the field directly.
                if (statistic == null) {
                    statistic = new ArrayList<StatisticCT>();
                }
                return this.statistic;
            }

            // Equality depends only on the statistic list. Null and empty lists are equal;
            // otherwise the StatisticCT entries are compared pairwise in order.
            public boolean equals(Object object) {
                if (null == object || this.getClass()!= object.getClass()) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Statistics that = ((Statistics) object);
                List<StatisticCT> lhsStatistic;
                if ((this.statistic!= null)&&(!this.statistic.isEmpty())) {
                    lhsStatistic = (((this.statistic!= null)&&(!this.statistic.isEmpty()))?this.getStatistic():null);
                } else {
                    lhsStatistic = null;
                }
                List<StatisticCT> rhsStatistic;
                if ((that.statistic!= null)&&(!that.statistic.isEmpty())) {
                    rhsStatistic = (((that.statistic!= null)&&(!that.statistic.isEmpty()))?that.getStatistic():null);
                } else {
                    rhsStatistic = null;
                }
                if ((this.statistic!= null)&&(!this.statistic.isEmpty())) {
                    if ((that.statistic!= null)&&(!that.statistic.isEmpty())) {
                        if (!lhsStatistic.equals(rhsStatistic)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if ((that.statistic!= null)&&(!that.statistic.isEmpty())) {
                        return false;
                    }
                }
                return true;
            }

            // Returns 31 for a null or empty list and 31 plus List.hashCode otherwise, so
            // instances that equals treats as equal hash alike.
            public int hashCode() {
                int currentHashCode = 1;
                currentHashCode *= 31;
                List<StatisticCT> theStatistic;
                if ((this.statistic!= null)&&(!this.statistic.isEmpty())) {
                    theStatistic = (((this.statistic!= null)&&(!this.statistic.isEmpty()))?this.getStatistic():null);
                } else {
                    theStatistic = null;
                }
                if ((this.statistic!= null)&&(!this.statistic.isEmpty())) {
                    currentHashCode += theStatistic.hashCode();
                }
                return currentHashCode;
            }

            public String toString() {
                final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
                final StringBuilder buffer = new StringBuilder();
                append(null, buffer, strategy);
                return buffer.toString();
            }

            public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                strategy.appendStart(locator, this, buffer);
                appendFields(locator, buffer, strategy);
                strategy.appendEnd(locator, this, buffer);
                return buffer;
            }

            // Reports the statistic list as unset when it is null or empty.
            public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
                {
                    List<StatisticCT> theStatistic;
                    if ((this.statistic!= null)&&(!this.statistic.isEmpty())) {
                        theStatistic = (((this.statistic!= null)&&(!this.statistic.isEmpty()))?this.getStatistic():null);
                    } else {
                        theStatistic = null;
                    }
                    strategy.appendField(locator, this, "statistic", buffer, theStatistic, ((this.statistic!= null)&&(!this.statistic.isEmpty())));
                }
                return buffer;
            }

            // Adds entries in argument order and returns this. A null array is ignored, and an
            // empty array leaves the field null.
            public Statistics withStatistic(StatisticCT... values) {
                if (values!= null) {
                    for (StatisticCT value: values) {
                        getStatistic().add(value);
                    }
                }
                return this;
            }

            // Adds the collection's elements after any existing entries. A null collection changes
            // nothing, while an empty one still allocates the list.
            public Statistics withStatistic(Collection<StatisticCT> values) {
                if (values!= null) {
                    getStatistic().addAll(values);
                }
                return this;
            }

        }

    }

}
