/*
 * Holds the repeatable fieldValuePair elements of a JAXB-bound type, which extends
 * LogicalOpExtension. The list is created on first use and filled through its getter or the
 * chaining with-methods. equals and hashCode look only at this list and treat a null list and an
 * empty list as the same value.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ListOfFieldValuePair complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ListOfFieldValuePair",
    propOrder = {
        "fieldValuePair"
        })
public class ListOfFieldValuePair extends LogicalOpExtension {

  // The element is declared required for the schema, yet the list starts null, and every method
  // here accepts an empty list.
  @XmlElement(required = true)
  protected List<FieldValuePairType> fieldValuePair;

  /**
   * Gets the value of the fieldValuePair property.
   */
  public List<FieldValuePairType> getFieldValuePair() {
    // The field itself is returned, so adding to the result adds pairs to this object.
    if (fieldValuePair == null) {
      fieldValuePair = new ArrayList<FieldValuePairType>();
    }
    return this.fieldValuePair;
  }

  // A null array adds nothing, while null entries inside a non-null array are added as they are.
  public ListOfFieldValuePair withFieldValuePair(FieldValuePairType... values) {
    if (values!= null) {
      for (FieldValuePairType value: values) {
        getFieldValuePair().add(value);
      }
    }
    return this;
  }

  // Pairs are appended in the collection's iteration order; a null collection is ignored.
  public ListOfFieldValuePair withFieldValuePair(Collection<FieldValuePairType> values) {
    if (values!= null) {
      getFieldValuePair().addAll(values);
    }
    return this;
  }

  @Override
  public boolean equals(Object object) {
    // The classes must match exactly, and no superclass state takes part in the comparison.
    if ((object == null)||(getClass()!= object.getClass())) {
      return false;
    }
    if (this == object) {
      return true;
    }
    final ListOfFieldValuePair that = ((ListOfFieldValuePair) object);
    {
      List<FieldValuePairType> lhsFieldValuePair;
      // Nullness and emptiness are tested on the field so that equals never creates a list, and an
      // absent list matches an empty one.
      lhsFieldValuePair = (((this.fieldValuePair!= null)&&(!this.fieldValuePair.isEmpty()))?this.getFieldValuePair():null);
      List<FieldValuePairType> rhsFieldValuePair;
      rhsFieldValuePair = (((that.fieldValuePair!= null)&&(!that.fieldValuePair.isEmpty()))?that.getFieldValuePair():null);
      if ((this.fieldValuePair!= null)&&(!this.fieldValuePair.isEmpty())) {
        if ((that.fieldValuePair!= null)&&(!that.fieldValuePair.isEmpty())) {
          if (!lhsFieldValuePair.equals(rhsFieldValuePair)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if ((that.fieldValuePair!= null)&&(!that.fieldValuePair.isEmpty())) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // An empty or absent list gives 31; otherwise the list's hash, which depends on element order,
    // is added to 31.
    int currentHashCode = 1;
    {
      currentHashCode *= 31;
      List<FieldValuePairType> theFieldValuePair;
      theFieldValuePair = (((this.fieldValuePair!= null)&&(!this.fieldValuePair.isEmpty()))?this.getFieldValuePair():null);
      if ((this.fieldValuePair!= null)&&(!this.fieldValuePair.isEmpty())) {
        currentHashCode += theFieldValuePair.hashCode();
      }
    }
    return currentHashCode;
  }

}
