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
 * <p>Java class for TypeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TypeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="LogicalOpExtension"&gt;
 *       &lt;sequence maxOccurs="unbounded"&gt;
 *         &lt;element name="schema" type="SchemaTypeT" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeType", propOrder = {
    "schema"
})
public class TypeType
    extends LogicalOpExtension
    implements ToString2
{

    protected List<SchemaTypeT> schema;

    /**
     * Gets the value of the schema property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the schema property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSchema().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SchemaTypeT }
     * 
     * 
     */
    public List<SchemaTypeT> getSchema() {
        // The list is created on first access, so callers never get null. The returned list is the
        // stored one, and edits through it change this object.
        if (schema == null) {
            schema = new ArrayList<SchemaTypeT>();
        }
        return this.schema;
    }

    @Override
    public boolean equals(Object object) {
        // Only the schema list takes part; nothing from LogicalOpExtension is compared, hashed or
        // printed by these methods.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final TypeType that = ((TypeType) object);
        {
            List<SchemaTypeT> lhsSchema;
            // A null list and an empty list are treated alike: both become null here and count as
            // equal. The fields are read directly rather than through getSchema, so comparing
            // never creates a list.
            lhsSchema = ((this.schema!= null)&&(!this.schema.isEmpty()) ? this.getSchema():null);
            List<SchemaTypeT> rhsSchema;
            rhsSchema = ((that.schema!= null)&&(!that.schema.isEmpty())?that.getSchema():null);
            if ((this.schema!= null)&&(!this.schema.isEmpty())) {
                if ((that.schema == null)||(that.schema.isEmpty())) {
                    return false;
                }
                // List equality goes element by element in order, so the same schemas in another
                // order are unequal.
                if (!lhsSchema.equals(rhsSchema)) {
                    return false;
                }
            } else {
                if ((that.schema!= null)&&(!that.schema.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            List<SchemaTypeT> theSchema;
            theSchema = ((this.schema!= null)&&(!this.schema.isEmpty())?this.getSchema():null);
            if ((this.schema!= null)&&(!this.schema.isEmpty())) {
                // Null and empty lists both give 31, which matches equals treating them alike.
                currentHashCode += theSchema.hashCode();
            }
        }
        return currentHashCode;
    }

    @Override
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
            List<SchemaTypeT> theSchema;
            theSchema = ((this.schema!= null)&&(!this.schema.isEmpty())?this.getSchema():null);
            strategy.appendField(locator, this, "schema", buffer, theSchema, ((this.schema!= null)&&(!this.schema.isEmpty())));
        }
        return buffer;
    }

    public TypeType withSchema(SchemaTypeT... values) {
        // Values are appended to the existing list rather than replacing it. A null array is
        // ignored, but null elements inside it are added as they are.
        if (values!= null) {
            for (SchemaTypeT value: values) {
                getSchema().add(value);
            }
        }
        return this;
    }

    public TypeType withSchema(Collection<SchemaTypeT> values) {
        // A null collection is ignored; otherwise every element is appended after the current
        // ones.
        if (values!= null) {
            getSchema().addAll(values);
        }
        return this;
    }

}
