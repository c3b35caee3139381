package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.doc.fileformat.InputNode;

import java.util.Objects;

/**
 * One input of an input union, wrapping an input node.
 */
@JsonTypeInfo( // Stores the concrete class so the subtype can be deserialized.
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "inputUnionInputType")
public class InputUnionInput {
  @JsonProperty public final InputNode inputNode;

  public InputUnionInput(@JsonProperty("inputNode") InputNode inputNode) {
    this.inputNode = inputNode;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof InputUnionInput)) return false;
    InputUnionInput unionInput = (InputUnionInput) obj;
    // A wrapper's identity is the wrapped node alone, so two wrappers around equal nodes are equal
    // and hash alike.
    return inputNode.equals(unionInput.inputNode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(inputNode.hashCode());
  }
}
