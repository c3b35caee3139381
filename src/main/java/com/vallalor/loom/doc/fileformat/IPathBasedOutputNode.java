package com.vallalor.loom.doc.fileformat;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.List;

/**
 * Describes a node whose output goes to one or more paths.
 */
public interface IPathBasedOutputNode {
  /**
   * Get the output paths that the node writes to, resolved with the given parameter scope.
   */
  List<String> getOutputPaths(ParameterScope parameterScope) throws InvalidMaestroDocumentException;
}
