/*
 * JAXB-bound schema field with value equality, so fields can be compared or used as set and map
 * keys. The name is an XML attribute, and the type is a child element carrying its own name
 * attribute; two fields are equal when both names match, with nulls matching nulls.
 */
package com.vallalor.loom.aqlFormat;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** A field of a relation schema: its name and, in a child element, the name of its type. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldTypeT", propOrder = {
    "type"
})
public class FieldTypeT {

    // Unannotated under field access, so JAXB maps it to a child element named after the field,
    // and propOrder refers to it by that name.
    protected FieldTypeT.Type type;
    @XmlAttribute(name = "name")
    protected String name;

    public FieldTypeT.Type getType() {
        return type;
    }

    public void setType(FieldTypeT.Type value) {
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    @Override
    public boolean equals(Object object) {
        // An exact class match rather than instanceof, so a subclass instance never equals a
        // FieldTypeT and equals stays symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FieldTypeT that = (FieldTypeT) object;
        return Objects.equals(type, that.type) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: it hashes the same two fields, and Type's hash uses only its
        // name, the one field its equals compares.
        return Objects.hash(type, name);
    }

    /** The type element of a field. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Type {

        @XmlAttribute(name = "name")
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        @Override
        public boolean equals(Object object) {
            return object != null && getClass() == object.getClass()
                && Objects.equals(name, ((Type) object).name);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(name);
        }
    }
}
