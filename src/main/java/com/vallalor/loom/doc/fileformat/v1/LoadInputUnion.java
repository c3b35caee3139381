package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.HashMultiset;
import com.vallalor.loom.doc.fileformat.InputNode;

import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Base of the input nodes that union several generated inputs (tables, sheets or files) into one
 * input.
 */
public class LoadInputUnion<T> extends InputNode<T> {
  @JsonProperty protected List<InputUnionInput> generatedInputs;

  public LoadInputUnion() {}

  /**
   * The generated input list is the source's own list object.
   */
  public LoadInputUnion(LoadInputUnion o) {
    super(o);
    generatedInputs = o.generatedInputs;
  }

  /**
   * Creates and stores an empty list on first access.
   */
  public List<InputUnionInput> getGeneratedInputs() {
    if (generatedInputs == null) {
      generatedInputs = new ArrayList<>();
    }
    return generatedInputs;
  }

  public T setGeneratedInputs(List<InputUnionInput> generatedInputs) {
    this.generatedInputs = generatedInputs;
    return (T) this;
  }

  /**
   * True when both lists hold the same elements the same number of times, in any order. Two null
   * lists are equal; a null and a non-null list are not.
   */
  protected static <E> boolean listEqualsNoOrder(List<E> first, List<E> second) {
    if (first == null || second == null) {
      return first == second;
    }
    return CollectionUtils.isEqualCollection(first, second);
  }

  /**
   * Stands for the list in a hash as listEqualsNoOrder compares it, whatever the order of its
   * elements. A null list stays null.
   */
  protected static <E> Object hashNoOrder(List<E> list) {
    return list == null ? null : HashMultiset.create(list);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadInputUnion)) return false;
    if (!super.equals(obj)) return false;
    LoadInputUnion<?> other = (LoadInputUnion<?>) obj;
    return listEqualsNoOrder(generatedInputs, other.generatedInputs);
  }

  @Override
  public int hashCode() {
    // Order-free, as equals is: equal unions hash alike whatever the order of their inputs.
    return Objects.hash(super.hashCode(), hashNoOrder(generatedInputs));
  }
}
