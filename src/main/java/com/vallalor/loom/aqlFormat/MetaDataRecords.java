package com.vallalor.loom.aqlFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

/**
 * Wrapper for a sequence of metadata-record elements. Each one is read into its own list entry, in
 * document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetaDataRecords", propOrder = {
    "metadataRecordG"
})
public class MetaDataRecords {

    // Stays null until the getter runs or unmarshalling finds at least one metadata-record
    // element.
    @XmlElement(name = "metadata-record")
    protected List<MetadataRecord> metadataRecordG;

    /**
     * Gets the value of the metadataRecordG property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadataRecordG property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadataRecordG().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link MetadataRecord }
     */
    public List<MetadataRecord> getMetadataRecordG() {
        // Lazy creation means callers never see null. The list returned is the live field, so
        // edits change what is marshalled.
        if (metadataRecordG == null) {
            metadataRecordG = new ArrayList<>();
        }
        return this.metadataRecordG;
    }

    // The empty type name makes this an anonymous type, bound only to the metadata-record element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class MetadataRecord {

        // @XmlMixed means the list holds text as String entries and child elements as JAXBElement
        // entries, both in document order. Whitespace between children also shows up as String
        // entries. Which child an entry is must be read from the JAXBElement's name, because many
        // children can share a value type.
        @XmlElementRefs({
            @XmlElementRef(name = "collation", type = JAXBElement.class),
            @XmlElementRef(name = "local-name", type = JAXBElement.class),
            @XmlElementRef(name = "remote-alias", type = JAXBElement.class),
            @XmlElementRef(name = "contains-null", type = JAXBElement.class),
            @XmlElementRef(name = "width", type = JAXBElement.class),
            @XmlElementRef(name = "hidden", type = JAXBElement.class),
            @XmlElementRef(name = "user-geom-alias", type = JAXBElement.class),
            @XmlElementRef(name = "family", type = JAXBElement.class),
            @XmlElementRef(name = "layered", type = JAXBElement.class),
            @XmlElementRef(name = "aggregation", type = JAXBElement.class),
            @XmlElementRef(name = "precision", type = JAXBElement.class),
            @XmlElementRef(name = "layer-number", type = JAXBElement.class),
            @XmlElementRef(name = "attributes", type = JAXBElement.class),
            @XmlElementRef(name = "scale", type = JAXBElement.class),
            @XmlElementRef(name = "remote-type", type = JAXBElement.class),
            @XmlElementRef(name = "associated-user-geom", type = JAXBElement.class),
            @XmlElementRef(name = "cast-to-local-type", type = JAXBElement.class),
            @XmlElementRef(name = "parent-name", type = JAXBElement.class),
            @XmlElementRef(name = "remote-name", type = JAXBElement.class),
            @XmlElementRef(name = "local-type", type = JAXBElement.class),
            @XmlElementRef(name = "ordinal", type = JAXBElement.class),
            @XmlElementRef(name = "auto-hidden", type = JAXBElement.class),
            @XmlElementRef(name = "semantic-role", type = JAXBElement.class),
            @XmlElementRef(name = "approx-count", type = JAXBElement.class),
            @XmlElementRef(name = "padded-semantics", type = JAXBElement.class),
            @XmlElementRef(name = "default", type = JAXBElement.class),
            @XmlElementRef(name = "level-number", type = JAXBElement.class),
            @XmlElementRef(name = "statistics", type = JAXBElement.class),
            @XmlElementRef(name = "caption", type = JAXBElement.class)
        })
        @XmlMixed
        protected List<Serializable> content;
        // Named clazz because class is a Java keyword. It holds the required "class" attribute as
        // one of the MetadataRecordClassST values.
        @XmlAttribute(name = "class", required = true)
        protected MetadataRecordClassST clazz;

        /**
         * Gets the value of the content property.
         * <p/>
         * <p/>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         */
        public List<Serializable> getContent() {
            if (content == null) {
                content = new ArrayList<>();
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


        // Content of an "attributes" child: a list of AttributeCT items.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "attribute"
        })
        public static class Attributes {

            // required=true sets the schema's minimum occurrence only. An empty list is still
            // possible in memory.
            @XmlElement(required = true)
            protected List<AttributeCT> attribute;

            /**
             * Gets the value of the attribute property.
             * <p/>
             * <p/>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the attribute property.
             * <p/>
             * <p/>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getAttribute().add(newItem);
             * </pre>
             * <p/>
             * <p/>
             * Objects of the following type(s) are allowed in the list
             * {@link AttributeCT }
             */
            public List<AttributeCT> getAttribute() {
                // Same lazy rule: never null, and the returned list is live.
                if (attribute == null) {
                    attribute = new ArrayList<>();
                }
                return this.attribute;
            }

        }


        // A collation child. The name attribute is required, while charset and flag may be absent,
        // which leaves them null.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Collation {

            @XmlAttribute(name = "name", required = true)
            protected String name;
            /**
             * xs:unsignedShort runs from 0 to 65535. That exceeds Java short (max 32767), so the
             * value is held in an Integer.
             */
            @XmlAttribute(name = "charset")
            @XmlSchemaType(name = "unsignedShort")
            protected Integer charset;
            /**
             * xs:unsignedInt runs from 0 to 4294967295. That exceeds Java int (max 2147483647), so
             * the value is held in a Long.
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

        }


        // Content of a "statistics" child: a list of StatisticCT items.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "statistic"
        })
        public static class Statistics {

            @XmlElement(required = true)
            protected List<StatisticCT> statistic;

            /**
             * Gets the value of the statistic property.
             * <p/>
             * <p/>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the statistic property.
             * <p/>
             * <p/>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getStatistic().add(newItem);
             * </pre>
             * <p/>
             * <p/>
             * Objects of the following type(s) are allowed in the list
             * {@link StatisticCT }
             */
            public List<StatisticCT> getStatistic() {
                // Same lazy rule: never null, and the returned list is live.
                if (statistic == null) {
                    statistic = new ArrayList<>();
                }
                return this.statistic;
            }

        }

    }

}
