/*
 * Represents an extension element that carries an ordered list of schema entries. The list is
 * created lazily by `getSchema` and filled through it or through the two `withSchema` overloads.
 * `equals` and `hashCode` look only at that list and treat a null list the same as an empty one.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TypeType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeType", propOrder = {
        "schema"
})
public class TypeType
        extends LogicalOpExtension {

    // Stays null until `getSchema` is first called, so code that reads the field directly must
    // allow for null.
    protected List<SchemaTypeT> schema;

    // Returns the live list rather than a copy, so adding to or clearing the result changes this
    // object.
    public List<SchemaTypeT> getSchema() {
        if (schema == null) {
            schema = new ArrayList<SchemaTypeT>();
        }
        return this.schema;
    }

    // Appends each array element in order, null elements included; a null array adds nothing.
    // Calls accumulate: `withSchema(a)` followed by `withSchema(b)` gives `[a, b]`.
    public TypeType withSchema(SchemaTypeT... values) {
        if (values != null) {
            for (SchemaTypeT value: values) {
                getSchema().add(value);
            }
        }
        return this;
    }

    public TypeType withSchema(Collection<SchemaTypeT> values) {
        if (values != null) {
            getSchema().addAll(values);
        }
        return this;
    }

    // Compares only the schema list and never calls `super.equals`. Empty and null lists count as
    // equal, so a fresh `TypeType` equals one whose list was created and left empty.
    @Override
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        TypeType that = ((TypeType) object);
        List<SchemaTypeT> lhsSchema;
        lhsSchema = ((this.schema != null)&&(!this.schema.isEmpty()) ? this.getSchema() : null);
        List<SchemaTypeT> rhsSchema;
        rhsSchema = ((that.schema != null)&&(!that.schema.isEmpty()) ? that.getSchema() : null);
        if ((this.schema != null)&&(!this.schema.isEmpty())) {
            if ((that.schema == null)||(that.schema.isEmpty())) {
                return false;
            }
            if (!lhsSchema.equals(rhsSchema)) {
                return false;
            }
        } else {
            if ((that.schema != null)&&(!that.schema.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    // Adds nothing for a null or empty list, matching `equals`, so with no entries the result is
    // `1 * 31 = 31`.
    @Override
    public int hashCode() {
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            List<SchemaTypeT> theSchema;
            theSchema = ((this.schema != null)&&(!this.schema.isEmpty()) ? this.getSchema() : null);
            if ((this.schema != null)&&(!this.schema.isEmpty())) {
                currentHashCode += theSchema.hashCode();
            }
        }
        return currentHashCode;
    }
}
