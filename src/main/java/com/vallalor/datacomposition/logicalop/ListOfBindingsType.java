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
 * <p>Java class for ListOfBindingsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfBindingsType", propOrder = {
    "binding"
})
public class ListOfBindingsType
    extends LogicalOpExtension
    implements ToString2
{

    // Holds bindings in document order. The list is created on first access through getBinding.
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

    // Only the binding list takes part. State inherited from LogicalOpExtension is neither
    // compared here nor hashed below. A null list and an empty list count as equal.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ListOfBindingsType that = ((ListOfBindingsType) object);
        List<BindingType> lhsBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
        List<BindingType> rhsBinding = (((that.binding!= null)&&(!that.binding.isEmpty()))?that.getBinding():null);
        if ((this.binding!= null)&&(!this.binding.isEmpty())) {
            if ((that.binding == null)||(that.binding.isEmpty())) {
                return false;
            }
            if (!lhsBinding.equals(rhsBinding)) {
                return false;
            }
        } else {
            if ((that.binding!= null)&&(!that.binding.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    // With no bindings the result is 1 * 31 = 31, whether the list is null or empty. Otherwise the
    // list's own hash is added to 31, so two lists with the same bindings in the same order give
    // the same value.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<BindingType> theBinding;
        theBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
        if ((this.binding!= null)&&(!this.binding.isEmpty())) {
            currentHashCode += theBinding.hashCode();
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
            List<BindingType> theBinding;
            theBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
            strategy.appendField(locator, this, "binding", buffer, theBinding, ((this.binding!= null)&&(!this.binding.isEmpty())));
        }
        return buffer;
    }

    // Appends after existing bindings. A null array adds nothing, while null elements inside it
    // are added as entries.
    public ListOfBindingsType withBinding(BindingType... values) {
        if (values!= null) {
            for (BindingType value: values) {
                this.getBinding().add(value);
            }
        }
        return this;
    }

    public ListOfBindingsType withBinding(Collection<BindingType> values) {
        if (values!= null) {
            this.getBinding().addAll(values);
        }
        return this;
    }

}
