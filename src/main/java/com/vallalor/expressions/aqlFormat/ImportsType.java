/*
 * Holds an ordered list of BindingType entries. The list is created on the first call to
 * getBinding, and the two withBinding overloads append to it and return this for chaining.
 * Equality and hashing use only this list, treating null and empty alike, and do not consult the
 * superclass.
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
 * <p>Java class for ImportsType complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportsType", propOrder = {
    "binding"
})
public class ImportsType
    extends LogicalOpExtension
{

    // Without an explicit element annotation, field access maps each entry to a child element
    // named after the field, binding.
    protected List<BindingType> binding;

    public List<BindingType> getBinding()
    {
        if (binding == null) {
            binding = new ArrayList<BindingType>();
        }
        return this.binding;
    }

    public ImportsType withBinding(BindingType... values)
    {
        // A null array adds nothing; null entries within it are appended as given.
        if (values!= null) {
            for (BindingType value: values) {
                getBinding().add(value);
            }
        }
        return this;
    }

    public ImportsType withBinding(Collection<BindingType> values)
    {
        if (values!= null) {
            getBinding().addAll(values);
        }
        return this;
    }

    @Override
    public boolean equals(Object object)
    {
        if ((object == null)||(this.getClass()!= object.getClass())) {
              return false;
        }
        if (this == object) {
              return true;
        }
        final ImportsType that = ((ImportsType) object);
        {
            List<BindingType> lhsBinding;
            lhsBinding = ((this.binding!= null)&&(!this.binding.isEmpty()) ? this.getBinding(): null);
            List<BindingType> rhsBinding;
            rhsBinding = ((that.binding!= null)&&(!that.binding.isEmpty()) ? that.getBinding(): null);
            // Lists are equal when both are null or empty, or when both are non-empty and
            // List.equals matches them element by element in order.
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

    @Override
    public int hashCode()
    {
        int currentHashCode = 1;
        // Example: a null or empty list gives 31, otherwise 31 plus the list hash, so objects
        // equal by the rule above share a hash.
        currentHashCode *= 31;
        List<BindingType> theBinding;
        theBinding = ((this.binding!= null)&&(!this.binding.isEmpty()) ? this.getBinding(): null);
        if ((this.binding!= null)&&(!this.binding.isEmpty())) {
            currentHashCode += theBinding.hashCode();
        }
        return currentHashCode;
    }

}
