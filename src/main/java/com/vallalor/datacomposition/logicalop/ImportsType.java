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
 * This holds the "declaration of imports" for a tree
 * 
 * <p>Java class for ImportsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportsType", propOrder = {
    "binding"
})
public class ImportsType
    extends LogicalOpExtension
    implements ToString2
{

    // Stays null until getBinding or a with method runs. Null and empty are treated alike
    // everywhere below.
    protected List<BindingType> binding;

    /**
     * Gets the value of the binding property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the binding property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBinding().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BindingType }
     * 
     * 
     */
    public List<BindingType> getBinding() {
        if (binding == null) {
            binding = new ArrayList<BindingType>();
        }
        return this.binding;
    }

    // Only an instance of exactly this class can be equal. Bindings are compared in order with
    // List.equals, so the same bindings in another order are not equal.
    public boolean equals(final Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ImportsType that = ((ImportsType) object);
        {
            List<BindingType> lhsBinding;
            // Reads the raw field so that comparing never allocates a list through the getter.
            lhsBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
            List<BindingType> rhsBinding;
            rhsBinding = (((that.binding!= null)&&(!that.binding.isEmpty()))?that.getBinding():null);
            if ((this.binding!= null)&&(!this.binding.isEmpty())) {
                if ((that.binding!= null)&&(!that.binding.isEmpty())) {
                    if (!lhsBinding.equals(rhsBinding)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.binding!= null)&&(!that.binding.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    // A null or empty list hashes to 31. Otherwise the result is 31 plus the list's own
    // order-sensitive hash.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            List<BindingType> theBinding;
            theBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
            if ((this.binding!= null)&&(!this.binding.isEmpty())) {
                currentHashCode += theBinding.hashCode();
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

    // A null or empty list is passed as null and flagged as unset.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            List<BindingType> theBinding;
            theBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
            strategy.appendField(locator, this, "binding", buffer, theBinding, ((this.binding!= null)&&(!this.binding.isEmpty())));
        }
        return buffer;
    }

    // A null array adds nothing, but null elements inside it are added. Duplicates are kept.
    public ImportsType withBinding(BindingType... values) {
        if (values!= null) {
            for (BindingType value: values) {
                getBinding().add(value);
            }
        }
        return this;
    }

    // A null collection adds nothing. Otherwise every element is appended in iteration order.
    public ImportsType withBinding(Collection<BindingType> values) {
        if (values!= null) {
            getBinding().addAll(values);
        }
        return this;
    }

}
