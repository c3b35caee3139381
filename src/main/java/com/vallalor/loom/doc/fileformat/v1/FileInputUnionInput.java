/*
 * Records one file of a file union as an input node plus the file path, both fixed at
 * construction. It matches another entry only when the inherited state and the path both match.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.InputNode;

import java.util.Objects;

/**
 * One file of a file input union: the input node reading it and the file's path.
 */
public class FileInputUnionInput extends InputUnionInput {
  @JsonProperty public final String filePath;

  @JsonCreator
  public FileInputUnionInput(
      @JsonProperty("inputNode") InputNode inputNode, @JsonProperty("filePath") String filePath) {
    super(inputNode);
    this.filePath = filePath;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FileInputUnionInput)) return false;
    if (!super.equals(obj)) return false;
    return Objects.equals(filePath, ((FileInputUnionInput) obj).filePath);
  }

  @Override
  public int hashCode() {
    // Keeps the hash in step with equals, which LoadInputUnion's hash-based, order-free list
    // comparison needs.
    return Objects.hash(super.hashCode(), filePath);
  }
}
