/*
 * Binds a "Columns" XML type to Java objects through JAXB field access. The outer object keeps a
 * list of metadata records. Each record keeps mixed text and named child elements plus a required
 * class attribute, and three nested helper types hold attribute lists, collation settings and
 * statistic lists. Every list field starts out null and is created on the first getter call, so
 * the getters and the fluent with-methods all work on one live list per object. In each type,
 * equals and hashCode look only at the fields declared in that type, treat a null list and an
 * empty list as the same, and accept only objects of exactly the same runtime class.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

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

/**
 * <p>Java class for Columns complex type, holding a list of "metadata-record" elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Columns", propOrder = {"metadataRecordG"})
public class Columns extends LogicalOpExtension {

    // Each entry maps one "metadata-record" child element in document order. The field stays null
    // until getMetadataRecordG or a collection with-method creates it, so code that reads the
    // field directly must allow for null.
    @XmlElement(name = "metadata-record")
    protected List<Columns.MetadataRecord> metadataRecordG;

    /**
     * Gets the value of the metadataRecordG property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadataRecordG property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadataRecordG().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Columns.MetadataRecord }
     */
    public List<Columns.MetadataRecord> getMetadataRecordG() {
        // Lazy creation: the first call stores a new empty ArrayList, and every later call returns
        // that same instance, so items a caller adds to the returned list stay in this object.
        if (metadataRecordG == null) {
            metadataRecordG = new ArrayList<Columns.MetadataRecord>();
        }
        return this.metadataRecordG;
    }

    // Appends each given record in argument order and returns this object so calls can be chained.
    // A null array adds nothing. An empty array never reaches the getter, so the list stays null.
    // Null entries inside the array are added as they are.
    public Columns withMetadataRecordG(Columns.MetadataRecord... values) {
        if (values != null) {
            for (Columns.MetadataRecord value : values) {
                getMetadataRecordG().add(value);
            }
        }
        return this;
    }

    // Appends the whole collection in its iteration order and returns this object. A null
    // collection is ignored. An empty collection adds nothing, but the getter still runs, so the
    // list changes from null to empty, which equals and hashCode treat as no change.
    public Columns withMetadataRecordG(Collection<Columns.MetadataRecord> values) {
        if (values != null) {
            getMetadataRecordG().addAll(values);
        }
        return this;
    }


    // Two Columns are equal when both are exactly this class and hold equal record lists. A null
    // list and an empty list count as the same, so a fresh object equals one whose list was
    // created and left empty.
    public boolean equals(Object object) {
        // The exact class check, rather than instanceof, keeps any subclass instance from equaling
        // a plain Columns and the reverse, so the result does not depend on which side calls
        // equals.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Columns that = ((Columns) object);
        {
            List<Columns.MetadataRecord> lhsMetadataRecordG;
            // Each side is reduced to null when its list is missing or empty, so the list
            // comparison below only ever sees two non-empty lists.
            lhsMetadataRecordG = ((this.metadataRecordG != null) && (!this.metadataRecordG.isEmpty()) ? this.getMetadataRecordG() : null);
            List<Columns.MetadataRecord> rhsMetadataRecordG;
            rhsMetadataRecordG = ((that.metadataRecordG != null) && (!that.metadataRecordG.isEmpty()) ? that.getMetadataRecordG() : null);
            // A non-empty list on this side needs a non-empty list on the other. List.equals then
            // checks size and compares each pair of records in order through
            // MetadataRecord.equals.
            if ((this.metadataRecordG != null) && (!this.metadataRecordG.isEmpty())) {
                if ((that.metadataRecordG == null) || (that.metadataRecordG.isEmpty())) {
                    return false;
                }
                if (!lhsMetadataRecordG.equals(rhsMetadataRecordG)) {
                    return false;
                }
            } else {
                // This side is null or empty, so the other side must be null or empty as well.
                if ((that.metadataRecordG != null) && (!that.metadataRecordG.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    // Starts at 1 and multiplies by 31 before adding the list hash, so a null or empty list always
    // gives 31, which matches equals treating both as the same. A non-empty list adds
    // List.hashCode, which mixes each record's hash in order.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<Columns.MetadataRecord> theMetadataRecordG;
        theMetadataRecordG = ((this.metadataRecordG != null) && (!this.metadataRecordG.isEmpty()) ? this.getMetadataRecordG() : null);
        if ((this.metadataRecordG != null) && (!this.metadataRecordG.isEmpty())) {
            currentHashCode += theMetadataRecordG.hashCode();
        }
        return currentHashCode;
    }

    /**
     * <p>Java class for anonymous complex type with mixed content and a required "class" attribute.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"content"})
    public static class MetadataRecord extends LogicalOpExtension {

        // Mixed content keeps the record's children in document order. Text between elements
        // arrives as String entries, and each listed child element arrives as a JAXBElement
        // carrying its element name and value. The element name, not the Java type, tells which
        // child an entry is.
        @XmlElementRefs({
                @XmlElementRef(name = "auto-hidden", type = JAXBElement.class),
                @XmlElementRef(name = "width", type = JAXBElement.class),
                @XmlElementRef(name = "layer-number", type = JAXBElement.class),
                @XmlElementRef(name = "local-name", type = JAXBElement.class),
                @XmlElementRef(name = "default", type = JAXBElement.class),
                @XmlElementRef(name = "remote-type", type = JAXBElement.class),
                @XmlElementRef(name = "ordinal", type = JAXBElement.class),
                @XmlElementRef(name = "family", type = JAXBElement.class),
                @XmlElementRef(name = "level-number", type = JAXBElement.class),
                @XmlElementRef(name = "aggregation", type = JAXBElement.class),
                @XmlElementRef(name = "remote-alias", type = JAXBElement.class),
                @XmlElementRef(name = "approx-count", type = JAXBElement.class),
                @XmlElementRef(name = "semantic-role", type = JAXBElement.class),
                @XmlElementRef(name = "collation", type = JAXBElement.class),
                @XmlElementRef(name = "user-geom-alias", type = JAXBElement.class),
                @XmlElementRef(name = "padded-semantics", type = JAXBElement.class),
                @XmlElementRef(name = "remote-name", type = JAXBElement.class),
                @XmlElementRef(name = "hidden", type = JAXBElement.class),
                @XmlElementRef(name = "contains-null", type = JAXBElement.class),
                @XmlElementRef(name = "scale", type = JAXBElement.class),
                @XmlElementRef(name = "layered", type = JAXBElement.class),
                @XmlElementRef(name = "statistics", type = JAXBElement.class),
                @XmlElementRef(name = "attributes", type = JAXBElement.class),
                @XmlElementRef(name = "parent-name", type = JAXBElement.class),
                @XmlElementRef(name = "precision", type = JAXBElement.class),
                @XmlElementRef(name = "cast-to-local-type", type = JAXBElement.class),
                @XmlElementRef(name = "local-type", type = JAXBElement.class),
                @XmlElementRef(name = "associated-user-geom", type = JAXBElement.class),
                @XmlElementRef(name = "caption", type = JAXBElement.class)
        })
        @XmlMixed
        protected List<Serializable> content;
        // Marked required for the schema only. The Java field can still be null, and equals and
        // hashCode both handle that case.
        @XmlAttribute(name = "class", required = true)
        protected MetadataRecordClassST clazz;

        /**
         * Gets the value of the content property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * {@link JAXBElement }
         */
        public List<Serializable> getContent() {
            // Same lazy pattern as the outer list: the list is created once and then shared by
            // every caller and every withContent call.
            if (content == null) {
                content = new ArrayList<Serializable>();
            }
            return this.content;
        }

        /**
         * Gets the value of the clazz property.
         *
         * @return possible object is
         * {@link MetadataRecordClassST }
         */
        public MetadataRecordClassST getClazz() {
            return clazz;
        }

        /**
         * Sets the value of the clazz property.
         *
         * @param value allowed object is
         *              {@link MetadataRecordClassST }
         */
        public void setClazz(MetadataRecordClassST value) {
            this.clazz = value;
        }

        // Adds text or JAXBElement entries to the end of the mixed content in argument order and
        // returns this record for chaining. A null array adds nothing, and an empty array leaves
        // the field null.
        public Columns.MetadataRecord withContent(Serializable... values) {
            if (values != null) {
                for (Serializable value : values) {
                    getContent().add(value);
                }
            }
            return this;
        }

        // Appends the collection in its iteration order. A null collection is skipped, but an
        // empty one still makes the getter create the list.
        public Columns.MetadataRecord withContent(Collection<Serializable> values) {
            if (values != null) {
                getContent().addAll(values);
            }
            return this;
        }

        // Routes through setClazz and returns this record, so it can sit anywhere in a chain such
        // as withClazz(c).withContent(e).
        public Columns.MetadataRecord withClazz(MetadataRecordClassST value) {
            setClazz(value);
            return this;
        }


        // Walks both content lists in step. JAXBElement entries are compared part by part, because
        // JAXBElement does not override Object.equals, and every other entry uses its own equals.
        // The class attribute is compared last, and the first difference found returns false.
        public boolean equals(Object object) {
            if ((object == null) || (getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final Columns.MetadataRecord that = ((Columns.MetadataRecord) object);
            {
                List<Serializable> lhsContent;
                // Missing and empty content are both reduced to null here, as in the outer class,
                // so content that was created but left empty matches content that was never
                // created.
                lhsContent = ((this.content != null) && (!this.content.isEmpty()) ? this.getContent() : null);
                List<Serializable> rhsContent;
                rhsContent = ((that.content != null) && (!that.content.isEmpty()) ? that.getContent() : null);
                if ((this.content != null) && (!this.content.isEmpty())) {
                    if ((that.content == null) || (that.content.isEmpty())) {
                        return false;
                    }
                    // The two iterators advance together. The loop stops at the end of the shorter
                    // list, and the length check after the loop catches any entries left over.
                    ListIterator<Serializable> lhsContentListIterator = lhsContent.listIterator();
                    ListIterator<Serializable> rhsContentListIterator = rhsContent.listIterator();
                    while (rhsContentListIterator.hasNext() && lhsContentListIterator.hasNext()) {
                        Serializable rhsContentListIteratorElement = rhsContentListIterator.next();
                        Serializable lhsContentListIteratorElement = lhsContentListIterator.next();
                        // Part-by-part comparison applies only when both entries are JAXBElements.
                        // When just one is, the else branch uses plain equals, and a String
                        // against a JAXBElement then compares unequal whichever side holds which.
                        if ((rhsContentListIteratorElement instanceof JAXBElement) && (lhsContentListIteratorElement instanceof JAXBElement)) {
                            JAXBElement<Object> rhsContentListIteratorElementJAXBElement = ((JAXBElement<Object> ) rhsContentListIteratorElement);
                            JAXBElement<Object> lhsContentListIteratorElementJAXBElement = ((JAXBElement<Object> ) lhsContentListIteratorElement);
                            {
                                QName lhsContentListIteratorElementJAXBElementName;
                                lhsContentListIteratorElementJAXBElementName = lhsContentListIteratorElementJAXBElement.getName();
                                QName rhsContentListIteratorElementJAXBElementName;
                                rhsContentListIteratorElementJAXBElementName = rhsContentListIteratorElementJAXBElement.getName();
                                // Names are QNames, which compare namespace URI and local part, so
                                // two entries with the same local name in different namespaces are
                                // unequal.
                                if (rhsContentListIteratorElementJAXBElementName != null) {
                                    if (lhsContentListIteratorElementJAXBElementName == null) {
                                        return false;
                                    }
                                    if (!rhsContentListIteratorElementJAXBElementName.equals(lhsContentListIteratorElementJAXBElementName)) {
                                        return false;
                                    }
                                } else {
                                    if (lhsContentListIteratorElementJAXBElementName!= null) {
                                        return false;
                                    }
                                }

                            }
                            {
                                // Values are compared with their own equals. Objects from this
                                // package compare by content through their equals methods, while a
                                // value type with no equals override compares by identity.
                                Object lhsContentListIteratorElementJAXBElementValue;
                                lhsContentListIteratorElementJAXBElementValue = lhsContentListIteratorElementJAXBElement.getValue();
                                Object rhsContentListIteratorElementJAXBElementValue;
                                rhsContentListIteratorElementJAXBElementValue = rhsContentListIteratorElementJAXBElement.getValue();
                                if (rhsContentListIteratorElementJAXBElementValue != null) {
                                    if (lhsContentListIteratorElementJAXBElementValue == null) {
                                        return false;
                                    }
                                    if (!rhsContentListIteratorElementJAXBElementValue.equals(lhsContentListIteratorElementJAXBElementValue)) {
                                        return false;
                                    }
                                } else {
                                    if (lhsContentListIteratorElementJAXBElementValue != null) {
                                        return false;
                                    }
                                }

                            }
                            {
                                // Declared types are Class objects, so two entries match here only
                                // when they were built with the same declared class.
                                Class<Object> lhsContentListIteratorElementJAXBElementDeclaredType;
                                lhsContentListIteratorElementJAXBElementDeclaredType = lhsContentListIteratorElementJAXBElement.getDeclaredType();
                                Class<Object> rhsContentListIteratorElementJAXBElementDeclaredType;
                                rhsContentListIteratorElementJAXBElementDeclaredType = rhsContentListIteratorElementJAXBElement.getDeclaredType();
                                if (rhsContentListIteratorElementJAXBElementDeclaredType != null) {
                                    if (lhsContentListIteratorElementJAXBElementDeclaredType == null) {
                                        return false;
                                    }
                                    if (!rhsContentListIteratorElementJAXBElementDeclaredType.equals(lhsContentListIteratorElementJAXBElementDeclaredType)) {
                                        return false;
                                    }
                                } else {
                                    if (lhsContentListIteratorElementJAXBElementDeclaredType!= null) {
                                        return false;
                                    }
                                }

                            }
                            {
                                // Scope is compared the same way; a null scope on one side and a
                                // non-null scope on the other makes the entries unequal.
                                Class<?> lhsContentListIteratorElementJAXBElementScope;
                                lhsContentListIteratorElementJAXBElementScope = lhsContentListIteratorElementJAXBElement.getScope();
                                Class<?> rhsContentListIteratorElementJAXBElementScope;
                                rhsContentListIteratorElementJAXBElementScope = rhsContentListIteratorElementJAXBElement.getScope();
                                if (rhsContentListIteratorElementJAXBElementScope != null) {
                                    if (lhsContentListIteratorElementJAXBElementScope == null) {
                                        return false;
                                    }
                                    if (!rhsContentListIteratorElementJAXBElementScope.equals(lhsContentListIteratorElementJAXBElementScope)) {
                                        return false;
                                    }
                                } else {
                                    if (lhsContentListIteratorElementJAXBElementScope!= null) {
                                        return false;
                                    }
                                }

                            }
                            {
                                // The nil flag is a primitive boolean, so no null handling is
                                // needed. An element marked xsi:nil differs from one that is not,
                                // even when the name, value, type and scope all match.
                                boolean lhsContentListIteratorElementJAXBElementNil;
                                lhsContentListIteratorElementJAXBElementNil = lhsContentListIteratorElementJAXBElement.isNil();
                                boolean rhsContentListIteratorElementJAXBElementNil;
                                rhsContentListIteratorElementJAXBElementNil = rhsContentListIteratorElementJAXBElement.isNil();
                                if (rhsContentListIteratorElementJAXBElementNil!= lhsContentListIteratorElementJAXBElementNil) {
                                    return false;
                                }

                            }

                        } else {
                            // Non-JAXBElement entries, normally String text, compare with equals,
                            // and a null entry matches only another null.
                            if (rhsContentListIteratorElement != null) {
                                if (lhsContentListIteratorElement != null) {
                                    if (!rhsContentListIteratorElement.equals(lhsContentListIteratorElement)) {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                if (lhsContentListIteratorElement != null) {
                                    return false;
                                }
                            }
                        }
                    }
                    // An iterator with entries left means the lists differ in length. For example,
                    // content ["a", "b"] against ["a"] fails here after the first pair matched.
                    if (rhsContentListIterator.hasNext()||lhsContentListIterator.hasNext()) {
                        return false;
                    }
                } else {
                    // This side's content is null or empty, so the other side's must be too.
                    if ((that.content!= null) && (!that.content.isEmpty())) {
                        return false;
                    }
                }

            }
            {
                // The class attribute must match as well, and null on both sides counts as equal.
                // The value's own equals decides the rest.
                MetadataRecordClassST lhsClazz;
                lhsClazz = this.getClazz();
                MetadataRecordClassST rhsClazz;
                rhsClazz = that.getClazz();
                if (this.clazz!= null) {
                    if (that.clazz == null) {
                        return false;
                    }
                    if (!lhsClazz.equals(rhsClazz)) {
                        return false;
                    }
                } else {
                    if (that.clazz!= null) {
                        return false;
                    }
                }

            }
            return true;
        }

        // Mirrors equals part for part, so equal records always hash alike. Empty content and no
        // class give 1*31 = 31, then *31 = 961. Content ["a"] with no class gives 31, then *31 =
        // 961 for the entry, +97 ("a".hashCode()) = 1058, then *31 = 32798. Int arithmetic wraps
        // silently on overflow.
        public int hashCode() {
            int currentHashCode = 1;
            currentHashCode *= 31;
            List<Serializable> theContent;
            theContent = ((this.content != null) && (!this.content.isEmpty()) ? this.getContent() : null);
            if ((this.content!= null) && (!this.content.isEmpty())) {
                ListIterator<Serializable> theContentListIterator = theContent.listIterator();
                while (theContentListIterator.hasNext()) {
                    // Each entry multiplies by 31 before its parts are added, so order matters:
                    // ["a", "b"] and ["b", "a"] give different hashes.
                    currentHashCode *= 31;
                    Serializable theContentListIteratorElement = theContentListIterator.next();
                    // A JAXBElement adds name, value, declared type, scope and nil, each after its
                    // own multiply by 31. These are the same five parts equals compares.
                    if (theContentListIteratorElement instanceof JAXBElement) {
                        JAXBElement<Object> theContentListIteratorElementJAXBElement = ((JAXBElement<Object> ) theContentListIteratorElement);
                        currentHashCode *= 31;
                        QName theContentListIteratorElementJAXBElementName;
                        theContentListIteratorElementJAXBElementName = theContentListIteratorElementJAXBElement.getName();
                        if (theContentListIteratorElementJAXBElementName!= null) {
                            currentHashCode += theContentListIteratorElementJAXBElementName.hashCode();
                        }
                        currentHashCode *= 31;
                        Object theContentListIteratorElementJAXBElementValue;
                        theContentListIteratorElementJAXBElementValue = theContentListIteratorElementJAXBElement.getValue();
                        if (theContentListIteratorElementJAXBElementValue!= null) {
                            currentHashCode += theContentListIteratorElementJAXBElementValue.hashCode();
                        }
                        currentHashCode *= 31;
                        Class<Object> theContentListIteratorElementJAXBElementDeclaredType;
                        theContentListIteratorElementJAXBElementDeclaredType = theContentListIteratorElementJAXBElement.getDeclaredType();
                        if (theContentListIteratorElementJAXBElementDeclaredType!= null) {
                            currentHashCode += theContentListIteratorElementJAXBElementDeclaredType.hashCode();
                        }
                        currentHashCode *= 31;
                        Class<?> theContentListIteratorElementJAXBElementScope;
                        theContentListIteratorElementJAXBElementScope = theContentListIteratorElementJAXBElement.getScope();
                        if (theContentListIteratorElementJAXBElementScope!= null) {
                            currentHashCode += theContentListIteratorElementJAXBElementScope.hashCode();
                        }
                        currentHashCode *= 31;
                        boolean theContentListIteratorElementJAXBElementNil;
                        theContentListIteratorElementJAXBElementNil = theContentListIteratorElementJAXBElement.isNil();
                        // 1231 and 1237 are the values Boolean.hashCode uses for true and false,
                        // so the nil flag always changes the hash.
                        currentHashCode += (theContentListIteratorElementJAXBElementNil ? 1231 : 1237);
                    } else {
                        // A null text entry still got its multiply by 31 above, but adds nothing
                        // of its own.
                        if (theContentListIteratorElement!= null) {
                            currentHashCode += theContentListIteratorElement.hashCode();
                        }
                    }
                }
            }
            // The class attribute is folded in last after one more multiply. A null class adds
            // nothing, which keeps the 961 result for an empty record.
            currentHashCode *= 31;
            MetadataRecordClassST theClazz;
            theClazz = this.getClazz();
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
            return currentHashCode;
        }

        /**
         * <p>Java class for anonymous complex type holding a list of "attribute" elements.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"attribute"})
        public static class Attributes extends LogicalOpExtension {

            // Holds attribute entries in document order. The field is null until the getter or the
            // collection with-method creates it.
            @XmlElement(required = true)
            protected List<AttributeCT> attribute;

            /**
             * Gets the value of the attribute property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the attribute property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getAttribute().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link AttributeCT }
             */
            public List<AttributeCT> getAttribute() {
                // Lazy creation, as in the enclosing types, so getter callers and the with-methods
                // share one list.
                if (attribute == null) {
                    attribute = new ArrayList<AttributeCT>();
                }
                return this.attribute;
            }

            // Appends in argument order and returns this object for chaining. A null array is
            // ignored, and null entries are kept.
            public Columns.MetadataRecord.Attributes withAttribute(AttributeCT... values) {
                if (values != null) {
                    for (AttributeCT value : values) {
                        getAttribute().add(value);
                    }
                }
                return this;
            }

            // Appends in iteration order. A null collection is skipped, and an empty one only
            // creates the list.
            public Columns.MetadataRecord.Attributes withAttribute(Collection<AttributeCT> values) {
                if (values != null) {
                    getAttribute().addAll(values);
                }
                return this;
            }


            // Equal when both are exactly this class and their attribute lists match element by
            // element through AttributeCT.equals. A null list and an empty list count as the same.
            public boolean equals(Object object) {
                if ((object == null) || (getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Columns.MetadataRecord.Attributes that = ((Columns.MetadataRecord.Attributes) object);
                {
                    List<AttributeCT> lhsAttribute;
                    // Reduced to null when missing or empty, so only non-empty lists reach
                    // List.equals.
                    lhsAttribute = ((this.attribute != null) && (!this.attribute.isEmpty()) ? this.getAttribute() : null);
                    List<AttributeCT> rhsAttribute;
                    rhsAttribute = ((that.attribute != null) && (!that.attribute.isEmpty()) ? that.getAttribute() : null);
                    if ((this.attribute != null) && (!this.attribute.isEmpty())) {
                        if ((that.attribute == null) || (that.attribute.isEmpty())) {
                            return false;
                        }
                        if (!lhsAttribute.equals(rhsAttribute)) {
                            return false;
                        }
                    } else {
                        if ((that.attribute != null) && (!that.attribute.isEmpty())) {
                            return false;
                        }
                    }
                }
                return true;
            }

            // Gives 31 for a null or empty list, otherwise 31 plus the list's order-sensitive
            // hash, which matches equals.
            public int hashCode() {
                int currentHashCode = 1;
                currentHashCode *= 31;
                List<AttributeCT> theAttribute;
                theAttribute = ((this.attribute != null) && (!this.attribute.isEmpty()) ? this.getAttribute() : null);
                if ((this.attribute != null) && (!this.attribute.isEmpty())) {
                    currentHashCode += theAttribute.hashCode();
                }
                return currentHashCode;
            }

        }


        /**
         * <p>Java class for anonymous complex type with "name", "charset" and "flag" attributes.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Collation extends LogicalOpExtension {

            /**
             * Required in the schema only; the Java field may be null, and equals and hashCode
             * treat null as a value of its own.
             */
            @XmlAttribute(name = "name", required = true)
            protected String name;
            /**
             * unsignedShort covers 0 to 65535, which fits in an Integer. The wrapper type lets a
             * missing attribute stay null instead of 0.
             */
            @XmlAttribute(name = "charset")
            @XmlSchemaType(name = "unsignedShort")
            protected Integer charset;
            /**
             * unsignedInt reaches 4294967295, beyond int's maximum of 2147483647, so the value is
             * held in a Long.
             */
            @XmlAttribute(name = "flag")
            @XmlSchemaType(name = "unsignedInt")
            protected Long flag;

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the charset property.
             *
             * @return possible object is
             * {@link Integer }
             */
            public Integer getCharset() {
                return charset;
            }

            /**
             * Sets the value of the charset property.
             *
             * @param value allowed object is
             *              {@link Integer }
             */
            public void setCharset(Integer value) {
                this.charset = value;
            }

            /**
             * Gets the value of the flag property.
             *
             * @return possible object is
             * {@link Long }
             */
            public Long getFlag() {
                return flag;
            }

            /**
             * Sets the value of the flag property.
             *
             * @param value allowed object is
             *              {@link Long }
             */
            public void setFlag(Long value) {
                this.flag = value;
            }

            /**
             * Each with-method routes through its setter and returns this object, so a collation
             * can be built in one expression such as withName(n).withCharset(8).withFlag(0L).
             */
            public Columns.MetadataRecord.Collation withName(String value) {
                setName(value);
                return this;
            }

            public Columns.MetadataRecord.Collation withCharset(Integer value) {
                setCharset(value);
                return this;
            }

            public Columns.MetadataRecord.Collation withFlag(Long value) {
                setFlag(value);
                return this;
            }


            /**
             * Compares name, charset and flag one after another, each with null matching only
             * null. The boxed values compare by numeric value through equals, so two separate
             * Integer objects holding 8 are equal.
             */
            public boolean equals(Object object) {
                if ((object == null) || (getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Columns.MetadataRecord.Collation that = ((Columns.MetadataRecord.Collation) object);
                {
                    String lhsName;
                    lhsName = this.getName();
                    String rhsName;
                    rhsName = that.getName();
                    if (this.name != null) {
                        if (that.name == null) {
                            return false;
                        }
                        if (!lhsName.equals(rhsName)) {
                            return false;
                        }
                    } else {
                        if (that.name != null) {
                            return false;
                        }
                    }
                }
                {
                    Integer lhsCharset;
                    lhsCharset = this.getCharset();
                    Integer rhsCharset;
                    rhsCharset = that.getCharset();
                    // A charset on this side needs the same charset on the other. The case where
                    // only the other side has a charset is caught in the else branch.
                    if (this.charset != null) {
                        if (that.charset == null) {
                            return false;
                        }
                        if (!lhsCharset.equals(rhsCharset)) {
                            return false;
                        }
                    } else {
                        if (that.charset != null) {
                            return false;
                        }
                    }
                }
                {
                    Long lhsFlag;
                    lhsFlag = this.getFlag();
                    Long rhsFlag;
                    rhsFlag = that.getFlag();
                    // Long.equals compares numbers, so flags 0L and 0L match even as different
                    // Long objects.
                    if (this.flag != null) {
                        if (that.flag == null) {
                            return false;
                        }
                        if (!lhsFlag.equals(rhsFlag)) {
                            return false;
                        }
                    } else {
                        if (that.flag != null) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * The three fields are folded in order, each after a multiply by 31. With all three
             * null the result is 31*31*31 = 29791. With only charset 8 set: 31, *31 = 961, +8 =
             * 969, then *31 = 30039.
             */
            public int hashCode() {
                int currentHashCode = 1;
                currentHashCode *= 31;
                String theName;
                theName = this.getName();
                if (this.name != null) {
                    currentHashCode += theName.hashCode();
                }
                currentHashCode *= 31;
                Integer theCharset;
                theCharset = this.getCharset();
                if (this.charset != null) {
                    currentHashCode += theCharset.hashCode();
                }
                currentHashCode *= 31;
                Long theFlag;
                theFlag = this.getFlag();
                // Long.hashCode XORs the high and low 32 bits, so flags above int range still
                // spread over the hash.
                if (this.flag != null) {
                    currentHashCode += theFlag.hashCode();
                }
                return currentHashCode;
            }

        }


        /**
         * <p>Java class for anonymous complex type holding a list of "statistic" elements.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"statistic"})
        public static class Statistics extends LogicalOpExtension {

            // Holds statistic entries in document order. The field is null until the getter or the
            // collection with-method creates it.
            @XmlElement(required = true)
            protected List<StatisticCT> statistic;

            /**
             * Gets the value of the statistic property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the statistic property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getStatistic().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link StatisticCT }
             */
            public List<StatisticCT> getStatistic() {
                // Lazy creation, as in the other list holders, so repeated calls share one list.
                if (statistic == null) {
                    statistic = new ArrayList<StatisticCT>();
                }
                return this.statistic;
            }

            // Appends in argument order and returns this object. A null array adds nothing, and
            // null entries inside it are kept as they are.
            public Columns.MetadataRecord.Statistics withStatistic(StatisticCT... values) {
                if (values != null) {
                    for (StatisticCT value : values) {
                        getStatistic().add(value);
                    }
                }
                return this;
            }

            // Appends in iteration order. A null collection is skipped, and an empty one only
            // creates the list.
            public Columns.MetadataRecord.Statistics withStatistic(Collection<StatisticCT> values) {
                if (values != null) {
                    getStatistic().addAll(values);
                }
                return this;
            }


            // Equal when both are exactly this class and their statistic lists match element by
            // element through StatisticCT.equals. A null list and an empty list count as the same.
            public boolean equals(Object object) {
                if ((object == null) || (getClass() != object.getClass())) {
                    return false;
                }
                if (this == object) {
                    return true;
                }
                final Columns.MetadataRecord.Statistics that = ((Columns.MetadataRecord.Statistics) object);
                {
                    List<StatisticCT> lhsStatistic;
                    // Reduced to null when missing or empty, so only non-empty lists reach
                    // List.equals.
                    lhsStatistic = ((this.statistic != null) && (!this.statistic.isEmpty()) ? this.getStatistic() : null);
                    List<StatisticCT> rhsStatistic;
                    rhsStatistic = ((that.statistic != null) && (!that.statistic.isEmpty()) ? that.getStatistic() : null);
                    if ((this.statistic != null) && (!this.statistic.isEmpty())) {
                        if ((that.statistic == null) || (that.statistic.isEmpty())) {
                            return false;
                        }
                        if (!lhsStatistic.equals(rhsStatistic)) {
                            return false;
                        }
                    } else {
                        if ((that.statistic != null) && (!that.statistic.isEmpty())) {
                            return false;
                        }
                    }
                }
                return true;
            }

            // Gives 31 for a null or empty list, otherwise 31 plus the list's order-sensitive
            // hash, keeping equal objects on equal hashes.
            public int hashCode() {
                int currentHashCode = 1;
                currentHashCode *= 31;
                List<StatisticCT> theStatistic;
                theStatistic = ((this.statistic != null) && (!this.statistic.isEmpty()) ? this.getStatistic() : null);
                if ((this.statistic != null) && (!this.statistic.isEmpty())) {
                    currentHashCode += theStatistic.hashCode();
                }
                return currentHashCode;
            }

        }

    }

}
