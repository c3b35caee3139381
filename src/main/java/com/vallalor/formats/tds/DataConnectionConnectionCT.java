/*
 * Binds a data-source connection element and its nested parts through JAXB. The connection's
 * children share one list, and each entry's class is chosen by its element name, so readers test
 * each entry with instanceof. Every attribute of a connection or column is kept as a QName-keyed
 * map entry instead of a field. NamedConnection holds a whole DataConnectionConnectionCT, so the
 * tree can nest to any depth. List getters create their list on first use, and relation and
 * variable bodies come back as JAXBElement or String entries for the caller to unwrap.
 */
package com.vallalor.formats.tds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A connection of a data source. Its attributes (class, server, dbname and so on) are free-form,
 * so they are kept in otherAttributes; its children are the named connections of a federated
 * connection, relations and variables, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataConnection-Connection-CT", propOrder = {
    "namedConnectionsOrConnectionCustomizationOrSmartSlice"
})
public class DataConnectionConnectionCT {

    // The element name picks the class: named-connections becomes NamedConnections, relation
    // becomes Relation, and variables becomes Variables. All three kinds share this one list.
    @XmlElements({
        @XmlElement(name = "named-connections", type = DataConnectionConnectionCT.NamedConnections.class),
        @XmlElement(name = "relation", type = DataConnectionConnectionCT.Relation.class),
        @XmlElement(name = "variables", type = DataConnectionConnectionCT.Variables.class)
    })
    protected List<Object> namedConnectionsOrConnectionCustomizationOrSmartSlice;
    // This class binds no attribute to a field, so @XmlAnyAttribute collects all of them here.
    // Keys are QNames, so look one up with new QName("server"). An attribute in a namespace
    // carries that namespace URI and is missed by a plain-name key. The map is created with the
    // object, so its getter never returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Live list in document order, never null.
    public List<Object> getNamedConnectionsOrConnectionCustomizationOrSmartSlice() {
        // The field stays null when the element had no such children. The getter stores an empty
        // list in the field, so entries added later are part of the object when it is marshalled.
        if (namedConnectionsOrConnectionCustomizationOrSmartSlice == null) {
            namedConnectionsOrConnectionCustomizationOrSmartSlice = new ArrayList<Object>();
        }
        return this.namedConnectionsOrConnectionCustomizationOrSmartSlice;
    }

    // Live map of the attributes, keyed by attribute name.
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }


    // A wrapper element whose only content is the named-connection list; it has no attributes of
    // its own.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "namedConnection"
    })
    public static class NamedConnections {

        // required = true states in the schema that at least one named-connection appears.
        // Unmarshalling without schema validation does not enforce this, so the list may still be
        // empty.
        @XmlElement(name = "named-connection", required = true)
        protected List<DataConnectionConnectionCT.NamedConnections.NamedConnection> namedConnection;

        public List<DataConnectionConnectionCT.NamedConnections.NamedConnection> getNamedConnection() {
            if (namedConnection == null) {
                namedConnection = new ArrayList<DataConnectionConnectionCT.NamedConnections.NamedConnection>();
            }
            return this.namedConnection;
        }


        /**
         * One connection of a federated connection, under the name its relations refer to.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "connection"
        })
        public static class NamedConnection {

            // Holds a full DataConnectionConnectionCT, so a named connection can carry its own
            // relations, variables or further named connections. Code that walks connections must
            // recurse through it.
            @XmlElement(required = true)
            protected DataConnectionConnectionCT connection;
            @XmlAttribute(name = "name", required = true)
            protected String name;

            public DataConnectionConnectionCT getConnection() {
                return connection;
            }

            public void setConnection(DataConnectionConnectionCT value) {
                this.connection = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

        }

    }


    /**
     * A table, a custom query or a collection of relations. Mixed content: a query relation holds
     * its query text as a String entry, and nested relations and the columns element arrive as
     * JAXBElement entries.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class Relation {

        // @XmlMixed keeps text nodes as String entries beside the element entries, so whitespace
        // between child elements also appears as String entries. Skip blank strings when reading a
        // query's text. Call getValue() on each JAXBElement and check its type.
        @XmlElementRefs({
            @XmlElementRef(name = "relation", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "columns", type = JAXBElement.class, required = false)
        })
        @XmlMixed
        protected List<Serializable> content;
        @XmlAttribute(name = "connection")
        protected String connection;
        @XmlAttribute(name = "name")
        protected String name;
        @XmlAttribute(name = "table")
        protected String table;
        // Marked required, but that only shapes the schema. An element without it unmarshals with
        // type left null, and a switch on a null enum throws NullPointerException.
        @XmlAttribute(name = "type", required = true)
        protected RelationTypeST type;

        // Live list in document order, mixing String and JAXBElement entries.
        public List<Serializable> getContent() {
            if (content == null) {
                content = new ArrayList<Serializable>();
            }
            return this.content;
        }

        public String getConnection() {
            return connection;
        }

        public void setConnection(String value) {
            this.connection = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getTable() {
            return table;
        }

        public void setTable(String value) {
            this.table = value;
        }

        public RelationTypeST getType() {
            return type;
        }

        public void setType(RelationTypeST value) {
            this.type = value;
        }


        // The columns element of a relation, reached as a JAXBElement in Relation.getContent. It
        // holds the column list and any attributes of its own.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "column"
        })
        public static class Columns {

            @XmlElement(required = true)
            protected List<DataConnectionConnectionCT.Relation.Columns.Column> column;
            @XmlAnyAttribute
            private Map<QName, String> otherAttributes = new HashMap<QName, String>();

            public List<DataConnectionConnectionCT.Relation.Columns.Column> getColumn() {
                if (column == null) {
                    column = new ArrayList<DataConnectionConnectionCT.Relation.Columns.Column>();
                }
                return this.column;
            }

            public Map<QName, String> getOtherAttributes() {
                return otherAttributes;
            }


            /**
             * A column of the relation; its attributes (datatype, name, ordinal) are free-form.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Column {

                /**
                 * A column's attributes exist only here, keyed by QName. A numeric one such as
                 * ordinal comes back as a String that the reader must parse.
                 */
                @XmlAnyAttribute
                private Map<QName, String> otherAttributes = new HashMap<QName, String>();

                public Map<QName, String> getOtherAttributes() {
                    return otherAttributes;
                }

            }

        }

    }


    // Holds a connection's variable elements. The Java field is called variableG while the element
    // is named variable, so getVariableG is the accessor.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "variableG"
    })
    public static class Variables {

        @XmlElement(name = "variable")
        protected List<DataConnectionConnectionCT.Variables.Variable> variableG;

        public List<DataConnectionConnectionCT.Variables.Variable> getVariableG() {
            if (variableG == null) {
                variableG = new ArrayList<DataConnectionConnectionCT.Variables.Variable>();
            }
            return this.variableG;
        }


        /**
         * A connection variable. Its children (attributes, values and prompt options) arrive as
         * JAXBElement entries in document order.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "content"
        })
        public static class Variable {

            // There is no @XmlMixed here, so unlike Relation.getContent the list has no String
            // entries. Tell attr, value and prompt-edit-options apart by getName().getLocalPart()
            // on each JAXBElement.
            @XmlElementRefs({
                @XmlElementRef(name = "attr", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "value", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "prompt-edit-options", type = JAXBElement.class, required = false)
            })
            protected List<JAXBElement<?>> content;
            // Required in the schema only, like Relation.type, so a missing attribute leaves it
            // null.
            @XmlAttribute(name = "datatype", required = true)
            protected DataTypeST datatype;
            @XmlAttribute(name = "description")
            protected String description;
            @XmlAttribute(name = "id", required = true)
            protected String id;
            // This flag and the other two are Boolean, not boolean, so an absent attribute is null
            // rather than false. Unboxing one in a condition then throws NullPointerException;
            // Boolean.TRUE.equals avoids that.
            @XmlAttribute(name = "multiple-values")
            protected Boolean multipleValues;
            @XmlAttribute(name = "name", required = true)
            protected String name;
            @XmlAttribute(name = "ops")
            protected String ops;
            @XmlAttribute(name = "required")
            protected Boolean required;
            @XmlAttribute(name = "schema")
            protected String schema;
            @XmlAttribute(name = "single-values")
            protected Boolean singleValues;
            // An Integer, so an absent strlen stays null rather than becoming 0.
            @XmlAttribute(name = "strlen")
            protected Integer strlen;

            public List<JAXBElement<?>> getContent() {
                if (content == null) {
                    content = new ArrayList<JAXBElement<?>>();
                }
                return this.content;
            }

            public DataTypeST getDatatype() {
                return datatype;
            }

            public void setDatatype(DataTypeST value) {
                this.datatype = value;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String value) {
                this.description = value;
            }

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }

            public Boolean isMultipleValues() {
                return multipleValues;
            }

            public void setMultipleValues(Boolean value) {
                this.multipleValues = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getOps() {
                return ops;
            }

            public void setOps(String value) {
                this.ops = value;
            }

            public Boolean isRequired() {
                return required;
            }

            public void setRequired(Boolean value) {
                this.required = value;
            }

            public String getSchema() {
                return schema;
            }

            public void setSchema(String value) {
                this.schema = value;
            }

            public Boolean isSingleValues() {
                return singleValues;
            }

            public void setSingleValues(Boolean value) {
                this.singleValues = value;
            }

            public Integer getStrlen() {
                return strlen;
            }

            public void setStrlen(Integer value) {
                this.strlen = value;
            }

        }

    }

}
