/*
 * Models a type's schema as an ordered list of fields. Equality and hash are based on the list,
 * and printing marks an empty list as unset.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for SchemaTypeT complex type: the fields of a type's schema.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchemaTypeT", propOrder = {
    "field"
})
public class SchemaTypeT
    extends LogicalOpExtension
    implements ToString2
{


    // There is no XmlElement annotation, so field access maps each entry to a child element named
    // field, after this Java field.
    protected List<FieldTypeT> field;

    /**
     * The live list: an unset list reads as empty, and equals and hashCode treat the two alike.
     */
    public List<FieldTypeT> getField() {
        if (field == null) {
            field = new ArrayList<FieldTypeT>();
        }
        return this.field;
    }

    public boolean equals(Object object) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // Compares in order through FieldTypeT's equals. getField() creates both lists if they are
        // unset, so equals has that side effect.
        return getField().equals(((SchemaTypeT) object).getField());
    }

    public int hashCode() {
        // An empty list hashes to 1, so an empty schema type hashes to 32; with one field the
        // result is 62 plus that field's hash.
        return 31 + getField().hashCode();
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

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Reads the field directly, so printing leaves an unset list null.
        strategy.appendField(locator, this, "field", buffer, field, ((field != null) && !field.isEmpty()));
        return buffer;
    }

}
