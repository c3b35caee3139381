/*
 * Binds a list of tuple rows to repeated tuple elements, where each row is a list of string values
 * bound to repeated value elements. At both levels the list is created lazily on the first get,
 * and the with* methods append to it rather than replace it, so two calls add both batches. equals
 * and hashCode read the fields directly and treat a null list and an empty list the same way. As a
 * result, calling a getter, which creates an empty list, never changes equality or the hash.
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

import lombok.NoArgsConstructor;

@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TupleList-CT", propOrder = {"tupleG"})
public class TupleListCT extends LogicalOpExtension {

  // Stays null until getTupleG or a with* method runs. Because access is by field, JAXB fills it
  // directly when unmarshalling.
  @XmlElement(name = "tuple")
  protected List<TupleListCT.Tuple> tupleG;

  // Returns the live field, not a copy, so callers add and remove tuples through it.
  public List<TupleListCT.Tuple> getTupleG() {
    if (tupleG == null) {
      tupleG = new ArrayList<>();
    }
    return tupleG;
  }

  // A null array is ignored, but null entries inside the array are appended as null tuples.
  public TupleListCT withTupleG(TupleListCT.Tuple... values) {
    if (values != null) {
      for (TupleListCT.Tuple value : values) {
        getTupleG().add(value);
      }
    }
    return this;
  }

  public TupleListCT withTupleG(Collection<TupleListCT.Tuple> values) {
    if (values != null) {
      getTupleG().addAll(values);
    }
    return this;
  }

  // An empty list compares and hashes like a missing one.
  @Override
  public boolean equals(Object object) {
    if (object != null && getClass() == object.getClass()) {
      if (this == object) {
        return true;
      }
      TupleListCT that = (TupleListCT) object;
      List<TupleListCT.Tuple> leftTupleG = tupleG != null && !tupleG.isEmpty() ? getTupleG() : null;
      List<TupleListCT.Tuple> rightTupleG =
          that.tupleG != null && !that.tupleG.isEmpty() ? that.getTupleG() : null;
      if (tupleG != null && !tupleG.isEmpty()) {
        if (that.tupleG == null || that.tupleG.isEmpty()) {
          return false;
        }
        // Both lists are non-empty at this point. List.equals compares the tuples pairwise in
        // order using Tuple.equals, so row order matters.
        if (!leftTupleG.equals(rightTupleG)) {
          return false;
        }
      } else if (that.tupleG != null && !that.tupleG.isEmpty()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int currentHashCode = 1;
    currentHashCode *= 31;
    // A null or empty list gives 31. Otherwise the result is 31 plus the list's hash, which
    // depends on each tuple's position and hash.
    List<TupleListCT.Tuple> theTupleG = tupleG != null && !tupleG.isEmpty() ? getTupleG() : null;
    if (tupleG != null && !tupleG.isEmpty()) {
      currentHashCode += theTupleG.hashCode();
    }
    return currentHashCode;
  }

  // One row of string values in document order. Its list follows the same lazy-creation and
  // empty-equals-null rules as the outer list.
  @NoArgsConstructor
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"dataValueG"})
  public static class Tuple extends LogicalOpExtension {

    @XmlElement(name = "value")
    protected List<String> dataValueG;

    public List<String> getDataValueG() {
      if (dataValueG == null) {
        dataValueG = new ArrayList<>();
      }
      return dataValueG;
    }

    // A null array is ignored; the values are appended after any already present.
    public Tuple withDataValueG(String... values) {
      if (values != null) {
        for (String value : values) {
          getDataValueG().add(value);
        }
      }
      return this;
    }

    public Tuple withDataValueG(Collection<String> values) {
      if (values != null) {
        getDataValueG().addAll(values);
      }
      return this;
    }

    @Override
    public boolean equals(Object object) {
      if (object != null && getClass() == object.getClass()) {
        if (this == object) {
          return true;
        }
        Tuple that = (Tuple) object;
        List<String> leftDataValueG = dataValueG != null && !dataValueG.isEmpty() ? getDataValueG() : null;
        List<String> rightDataValueG = that.dataValueG != null && !that.dataValueG.isEmpty()
            ? that.getDataValueG() : null;
        if (dataValueG != null && !dataValueG.isEmpty()) {
          if (that.dataValueG == null || that.dataValueG.isEmpty()) {
            return false;
          }
          if (!leftDataValueG.equals(rightDataValueG)) {
            return false;
          }
        } else if (that.dataValueG != null && !that.dataValueG.isEmpty()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int currentHashCode = 1;
      currentHashCode *= 31;
      // Example: the values "a" and "b" give a List.hashCode of (31+97)*31+98 = 4066, so the tuple
      // hashes to 31+4066 = 4097.
      List<String> theDataValueG = dataValueG != null && !dataValueG.isEmpty() ? getDataValueG() : null;
      if (dataValueG != null && !dataValueG.isEmpty()) {
        currentHashCode += theDataValueG.hashCode();
      }
      return currentHashCode;
    }
  }
}
