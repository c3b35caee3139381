/*
 * Holds a list of string entries bound from XML element content, created lazily on first access,
 * and gives that list value-based equality, hashing and a text form. Equality and hashing treat a
 * null list and an empty list alike. toString goes through append, which places appendFields
 * between the strategy's start and end markers. The with methods add to the same live list and
 * return this for chaining.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fields", propOrder = {
    "field"
})
public class Fields
    extends LogicalOpExtension
    implements ToString2
{

    // Stays null until getField or a with method first touches it, and the other methods check for
    // null or empty first, so equals, hashCode and toString never create it.
    protected List<String> field;

    // Returns the live list, creating an empty ArrayList on the first call, so callers add entries
    // directly; there is no setter.
    public List<String> getField() {
        if (field == null) {
            field = new ArrayList<String>();
        }
        return this.field;
    }

    public boolean equals(final Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Fields that = ((Fields) object);
        {
            List<String> lhsField;
            // Null and empty both map to null here, so an instance whose list was never touched
            // equals one whose list was created but left empty.
            lhsField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField():null);
            List<String> rhsField;
            rhsField = (((that.field!= null)&&(!that.field.isEmpty()))?that.getField():null);
            if ((this.field!= null)&&(!this.field.isEmpty())) {
                if ((that.field!= null)&&(!that.field.isEmpty())) {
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
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // With a null or empty list the result is 1 * 31 = 31, matching the equality above;
        // otherwise the list's own hash is added.
        currentHashCode *= 31;
        {
            List<String> theField;
            theField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField():null);
            if ((this.field!= null)&&(!this.field.isEmpty())) {
                currentHashCode += theField.hashCode();
            }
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
            theField = (((this.field!= null)&&(!this.field.isEmpty()))?this.getField():null);
            // The last argument tells the strategy whether the value counts as set, so an empty
            // list is reported as absent, like a null one.
            strategy.appendField(locator, this, "field", buffer, theField, ((this.field!= null)&&(!this.field.isEmpty())));
        }
        return buffer;
    }

    // A null array adds nothing; null elements inside it are added as they are.
    public Fields withField(String... values) {
        if (values!= null) {
            for (String value: values) {
                getField().add(value);
            }
        }
        return this;
    }

    public Fields withField(Collection<String> values) {
        if (values!= null) {
            getField().addAll(values);
        }
        return this;
    }

}
