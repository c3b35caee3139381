/*
 * Wraps an ordered, repeatable list of binding elements for JAXB binding. The list is created on
 * demand and filled through its getter or the chaining with-methods. equals and hashCode compare
 * only that list and treat an absent list the same as an empty one.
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
 * <p>Java class for ListOfBindingsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ListOfBindingsType",
    propOrder = {
        "binding"
        })
public class ListOfBindingsType extends LogicalOpExtension {

  // The field stays null until getBinding or a with-method first touches it; on unmarshalling,
  // JAXB fills it directly.
  protected List<BindingType> binding;

  /**
   * Gets the value of the binding property.
   */
  public List<BindingType> getBinding() {
    // The live list is returned, so callers add or remove bindings by changing the result.
    if (binding == null) {
      binding = new ArrayList<BindingType>();
    }
    return this.binding;
  }

  // A null array is ignored, and entries are appended in argument order after any existing
  // bindings.
  public ListOfBindingsType withBinding(BindingType... values) {
    if (values!= null) {
      for (BindingType value: values) {
        getBinding().add(value);
      }
    }
    return this;
  }

  public ListOfBindingsType withBinding(Collection<BindingType> values) {
    if (values!= null) {
      getBinding().addAll(values);
    }
    return this;
  }

  @Override
  public boolean equals(Object object) {
    // The classes must match exactly, and only the binding list is compared; no superclass equals
    // is called.
    if ((object == null)||(getClass()!= object.getClass())) {
      return false;
    }
    if (this == object) {
      return true;
    }
    final ListOfBindingsType that = ((ListOfBindingsType) object);
    {
      List<BindingType> lhsBinding;
      // The field checks keep equals from creating a list, and a null list and an empty list count
      // as equal.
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

  @Override
  public int hashCode() {
    // With no bindings, whether the list is null or empty, the result is 1 * 31 = 31; otherwise
    // the list's hash is added to that 31.
    int currentHashCode = 1;
    {
      currentHashCode *= 31;
      List<BindingType> theBinding;
      theBinding = (((this.binding!= null)&&(!this.binding.isEmpty()))?this.getBinding():null);
      if ((this.binding!= null)&&(!this.binding.isEmpty())) {
        currentHashCode += theBinding.hashCode();
      }
    }
    return currentHashCode;
  }

}
