/*
 * Holds a list of field-name strings as a JAXB-bound extension of LogicalOpExtension. The list is
 * created lazily by getField and filled either through that live list or through the withField
 * methods. equals, hashCode and appendFields look only at this list and treat a null list and an
 * empty one alike, so an instance that merely called getField still equals a fresh one.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for SelectsType complex type.</p>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectsType", propOrder = {
    "field"
})
public class SelectsType
    extends LogicalOpExtension
    implements ToString2
{

    // Null until first accessed through getField or a withField call.
    protected List<String> field;

    public List<String> getField() {
        // Creates the list on demand and returns the live list, not a copy, so callers add or
        // remove names through it; there is no setter.
        if (field == null) {
            field = new ArrayList<String>();
        }
        return this.field;
    }

    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final SelectsType that = ((SelectsType) object);
        List<String> lhsField;
        // An empty list is mapped to null, so null and empty compare equal. Nothing from the
        // superclass is compared.
        lhsField = ((this.field!= null)&&(!this.field.isEmpty())?this.getField(): null);
        List<String> rhsField;
        rhsField = ((that.field!= null)&&(!that.field.isEmpty())?that.getField(): null);
        if ((this.field!= null)&&(!this.field.isEmpty())) {
            if ((that.field!= null)&&(!that.field.isEmpty())) {
                // List.equals respects order and duplicates, so [a, b] differs from [b, a].
                if (!lhsField.equals(rhsField)) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if ((that.field!= null)&&(!that.field.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // With a null or empty list the result is 31; otherwise it is 31 plus the list's hash.
        currentHashCode *= 31;
        List<String> theField;
        theField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField(): null);
        if ((this.field!= null)&&(!this.field.isEmpty())) {
            currentHashCode += theField.hashCode();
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

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            List<String> theField;
            theField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField(): null);
            // Passes null and a false flag for an empty list, matching equals.
            strategy.appendField(locator, this, "field", buffer, theField, ((this.field!= null)&&(!this.field.isEmpty())));
        }
        return buffer;
    }

    // Appends each value in order, null elements included. A null array is ignored and leaves the
    // list uncreated.
    public SelectsType withField(String... values) {
        if (values!= null) {
            for (String value: values) {
                getField().add(value);
            }
        }
        return this;
    }

    public SelectsType withField(Collection<String> values) {
        if (values!= null) {
            // Adds the collection's elements in its iteration order; a null collection is ignored.
            getField().addAll(values);
        }
        return this;
    }

}
