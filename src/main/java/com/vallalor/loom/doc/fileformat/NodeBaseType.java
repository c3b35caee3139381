package com.vallalor.loom.doc.fileformat;

/** The role of a node in a flow. */
public enum NodeBaseType {
  input,
  transform,
  output,
  superNode
}
