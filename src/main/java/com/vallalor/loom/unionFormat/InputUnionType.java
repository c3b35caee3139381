package com.vallalor.loom.unionFormat;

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
 * propOrder fixes the marshalled order: inputs come first, then metadata-records. Reordering the
 * fields does not change the XML. Changing propOrder does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputUnionType", propOrder = {
    "inputs",
    "metadataRecords"
})
public class InputUnionType {

    // Required by the schema. Nothing here prevents null when the object is built in code.
    @XmlElement(required = true)
    protected InputsType inputs;
    // Bound to the hyphenated element name "metadata-records". The Java field name plays no part
    // in the XML.
    @XmlElement(name = "metadata-records")
    protected MetadataRecords metadataRecords;
    // Each of these attributes is optional and stays null when absent from the input.
    @XmlAttribute(name = "tablenamecol")
    protected String tablenamecol;
    @XmlAttribute(name = "filepathcol")
    protected String filepathcol;
    @XmlAttribute(name = "filecreationtimecol")
    protected String filecreationtimecol;
    @XmlAttribute(name = "filemodificationtimecol")
    protected String filemodificationtimecol;
    @XmlAttribute(name = "unionid")
    protected String unionid;

    /**
     * Gets the value of the inputs property.
     *
     * @return possible object is {@link InputsType }
     *
     */
    public InputsType getInputs() {
        return inputs;
    }

    /**
     * Sets the value of the inputs property.
     *
     * @param value allowed object is {@link InputsType }
     *
     */
    public void setInputs(InputsType value) {
        this.inputs = value;
    }

    /**
     * Gets the value of the metadataRecords property.
     *
     * @return possible object is {@link MetadataRecords }
     *
     */
    public MetadataRecords getMetadataRecords() {
        return metadataRecords;
    }

    /**
     * Sets the value of the metadataRecords property.
     *
     * @param value allowed object is {@link MetadataRecords }
     *
     */
    public void setMetadataRecords(MetadataRecords value) {
        this.metadataRecords = value;
    }

    /**
     * Gets the value of the tablenamecol property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTablenamecol() {
        return tablenamecol;
    }

    /**
     * Sets the value of the tablenamecol property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTablenamecol(String value) {
        this.tablenamecol = value;
    }

    /**
     * Gets the value of the filepathcol property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFilepathcol() {
        return filepathcol;
    }

    /**
     * Sets the value of the filepathcol property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFilepathcol(String value) {
        this.filepathcol = value;
    }

    /**
     * Gets the value of the filecreationtimecol property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFilecreationtimecol() {
        return filecreationtimecol;
    }

    /**
     * Sets the value of the filecreationtimecol property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFilecreationtimecol(String value) {
        this.filecreationtimecol = value;
    }

    /**
     * Gets the value of the filemodificationtimecol property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFilemodificationtimecol() {
        return filemodificationtimecol;
    }

    /**
     * Sets the value of the filemodificationtimecol property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFilemodificationtimecol(String value) {
        this.filemodificationtimecol = value;
    }

    /**
     * Gets the value of the unionid property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUnionid() {
        return unionid;
    }

    /**
     * Sets the value of the unionid property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUnionid(String value) {
        this.unionid = value;
    }

    // Anonymous schema type that wraps the repeated metadata-record elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "metadataRecordG"
    })
    public static class MetadataRecords {

        // The schema requires at least one record, but the list built in code may be empty.
        @XmlElement(name = "metadata-record", required = true)
        protected List<MetadataRecord> metadataRecordG;

        // Created lazily, with no setter. Callers add records to the returned live list.
        public List<MetadataRecord> getMetadataRecordG() {
            if (metadataRecordG == null) {
                metadataRecordG = new ArrayList<MetadataRecord>();
            }
            return this.metadataRecordG;
        }

        // A single metadata record. Its children are kept as mixed content, not as typed fields.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "content"
        })
        public static class MetadataRecord {

            // Holds the children in document order. Text between elements appears as String, and
            // each listed child appears as a JAXBElement. Readers must check the element name
            // before casting the value. Under JAXB, each name here needs a matching element
            // declaration in the package's registry.
            @XmlElementRefs({
                @XmlElementRef(name = "approx-count", type = JAXBElement.class),
                @XmlElementRef(name = "caption", type = JAXBElement.class),
                @XmlElementRef(name = "remote-alias", type = JAXBElement.class),
                @XmlElementRef(name = "remote-name", type = JAXBElement.class),
                @XmlElementRef(name = "remote-type", type = JAXBElement.class),
                @XmlElementRef(name = "padded-semantics", type = JAXBElement.class),
                @XmlElementRef(name = "family", type = JAXBElement.class),
                @XmlElementRef(name = "layer-number", type = JAXBElement.class),
                @XmlElementRef(name = "parent-name", type = JAXBElement.class),
                @XmlElementRef(name = "scale", type = JAXBElement.class),
                @XmlElementRef(name = "attributes", type = JAXBElement.class),
                @XmlElementRef(name = "statistics", type = JAXBElement.class),
                @XmlElementRef(name = "aggregation", type = JAXBElement.class),
                @XmlElementRef(name = "hidden", type = JAXBElement.class),
                @XmlElementRef(name = "precision", type = JAXBElement.class),
                @XmlElementRef(name = "collation", type = JAXBElement.class),
                @XmlElementRef(name = "local-name", type = JAXBElement.class),
                @XmlElementRef(name = "semantic-role", type = JAXBElement.class),
                @XmlElementRef(name = "layered", type = JAXBElement.class),
                @XmlElementRef(name = "default", type = JAXBElement.class),
                @XmlElementRef(name = "user-geom-alias", type = JAXBElement.class),
                @XmlElementRef(name = "ordinal", type = JAXBElement.class),
                @XmlElementRef(name = "level-number", type = JAXBElement.class),
                @XmlElementRef(name = "local-type", type = JAXBElement.class),
                @XmlElementRef(name = "associated-user-geom", type = JAXBElement.class),
                @XmlElementRef(name = "cast-to-local-type", type = JAXBElement.class),
                @XmlElementRef(name = "contains-null", type = JAXBElement.class),
                @XmlElementRef(name = "auto-hidden", type = JAXBElement.class),
                @XmlElementRef(name = "width", type = JAXBElement.class)
            })
            @XmlMixed
            protected List<Serializable> content;
            // Required attribute named "class". The field is called clazz because class is a Java
            // keyword.
            @XmlAttribute(name = "class", required = true)
            protected MetadataRecordClassST clazz;

            // Live list, created lazily. Add or remove children through it to change what is
            // marshalled.
            public List<Serializable> getContent() {
                if (content == null) {
                    content = new ArrayList<Serializable>();
                }
                return this.content;
            }

            public MetadataRecordClassST getClazz() {
                return clazz;
            }

            public void setClazz(MetadataRecordClassST value) {
                this.clazz = value;
            }

            // Element type for the child that holds a list of AttributeCT entries.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "attribute"
            })
            public static class Attributes {

                @XmlElement(required = true)
                protected List<AttributeCT> attribute;

                // Created lazily, with no setter, so edits go through the returned list.
                public List<AttributeCT> getAttribute() {
                    if (attribute == null) {
                        attribute = new ArrayList<AttributeCT>();
                    }
                    return this.attribute;
                }

            }
            
            // Element type for a collation child. Only name is required. The schema's unsigned
            // types are held in wider Java types so their full range fits: unsignedShort 0 to
            // 65535 in Integer, and unsignedInt 0 to 4294967295 in Long.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Collation {

                @XmlAttribute(name = "name", required = true)
                protected String name;
                @XmlAttribute(name = "charset")
                @XmlSchemaType(name = "unsignedShort")
                protected Integer charset;
                @XmlAttribute(name = "flag")
                @XmlSchemaType(name = "unsignedInt")
                protected Long flag;

                public String getName() {
                    return name;
                }

                public void setName(String value) {
                    this.name = value;
                }

                public Integer getCharset() {
                    return charset;
                }

                public void setCharset(Integer value) {
                    this.charset = value;
                }

                public Long getFlag() {
                    return flag;
                }

                public void setFlag(Long value) {
                    this.flag = value;
                }

            }

            // Element type for the child that holds a list of StatisticCT entries.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "statistic"
            })
            public static class Statistics {

                @XmlElement(required = true)
                protected List<StatisticCT> statistic;

                // Created lazily, with no setter, so edits go through the returned list.
                public List<StatisticCT> getStatistic() {
                    if (statistic == null) {
                        statistic = new ArrayList<StatisticCT>();
                    }
                    return this.statistic;
                }

            }

        }

    }

}
