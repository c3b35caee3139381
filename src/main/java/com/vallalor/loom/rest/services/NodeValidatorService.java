/*
 * Declares validation of a single node, addressed by a NodePath within a LoomDoc. It returns a
 * NodeValidationResponse and takes the same path, locale, display properties and session inputs as
 * document validation.
 */
package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationResponse;

import java.nio.file.Path;
import java.util.Locale;

public interface NodeValidatorService {
  /**
   * The node path is passed together with the full document it refers to.
   */
  public NodeValidationResponse validateNode(
      NodePath nodePath,
      LoomDoc loomDocMsg,
      Path documentPathNormalized,
      Locale locale,
      DisplayProps displayProps,
      FlowEditSession flowEditSession);
}
