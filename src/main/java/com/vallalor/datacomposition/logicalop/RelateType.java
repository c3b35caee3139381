/*
 * Models the relate operator as a JAXB element. Its child elements are a required relation,
 * optional cols and a list of type entries, in that order, and its attributes are connection, name
 * and class. Equality, hash and printing add these six fields to whatever LogicalOpBase supplies.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for RelateType complex type: the operator that reads one relation of a named
 * connection.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelateType", propOrder = {
    "relation",
    "cols",
    "type"
})
public class RelateType
    extends LogicalOpBase
    implements ToString2
{

    @XmlElement(required = true)
    protected RelationType relation;
    protected Cols cols;
    // No setter exists for this list, so callers fill it through getType(). It has no XmlElement
    // annotation, so each entry is written as an element named type.
    protected List<TypeType> type;
    @XmlAttribute(name = "connection")
    protected String connection;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The field is named clazz because class is a Java keyword; the XML attribute is still called
    // class.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    public RelationType getRelation() {
        return relation;
    }

    public void setRelation(RelationType value) {
        this.relation = value;
    }

    public Cols getCols() {
        return cols;
    }

    public void setCols(Cols value) {
        this.cols = value;
    }

    public List<TypeType> getType() {
        // The list is created on first read, so the caller gets a live list to add to rather than
        // null.
        if (type == null) {
            type = new ArrayList<TypeType>();
        }
        return this.type;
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

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String value) {
        this.clazz = value;
    }

    // Like the other operators: the fields of LogicalOpBase first, then this type's own; an
    // unset type list equals an empty one.
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // This is reached only when super.equals returned true. Comparing through getType() makes
        // an unset list equal an empty one, and as a side effect it creates the list on both
        // objects.
        final RelateType that = ((RelateType) object);
        return Objects.equals(relation, that.relation) && Objects.equals(cols, that.cols)
            && getType().equals(that.getType()) && Objects.equals(connection, that.connection)
            && Objects.equals(name, that.name) && Objects.equals(clazz, that.clazz);
    }

    public int hashCode() {
        // Uses getType() so unset and empty lists hash alike, matching equals; the six fields go
        // through Objects.hash and the result is added to 31 times the parent's hash.
        return (super.hashCode() * 31) + Objects.hash(relation, cols, getType(), connection, name, clazz);
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        strategy.appendField(locator, this, "relation", buffer, relation, (relation != null));
        strategy.appendField(locator, this, "cols", buffer, cols, (cols != null));
        // Reads the field rather than getType(), so printing never creates the list; an empty list
        // is marked unset just like null.
        strategy.appendField(locator, this, "type", buffer, type, ((type != null) && !type.isEmpty()));
        strategy.appendField(locator, this, "connection", buffer, connection, (connection != null));
        strategy.appendField(locator, this, "name", buffer, name, (name != null));
        strategy.appendField(locator, this, "clazz", buffer, clazz, (clazz != null));
        return buffer;
    }

}
