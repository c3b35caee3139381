/*
 * Declares one operation that checks a LoomDoc against validation rules and returns the outcome as
 * a LoomDocValidationResponse. Callers pass the normalized document path, locale, display
 * properties, authentication info and flow edit session, plus a boolean and a list of check names
 * that control which checks run.
 */
package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationResponse;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

/** Takes a {@link LoomDoc} and validates that the Loom document adheres to certain rules. */
public interface LoomDocValidatorService {
  public LoomDocValidationResponse validateLoomDoc(
      LoomDoc loomDocMsg,
      Path documentPathNormalized,
      Locale locale,
      DisplayProps displayProps,
      boolean skipGoalConsistencyCheckForTesting,
      List<String> checksToSkip,
      AuthenticationInfo authenticationInfo,
      FlowEditSession flowEditSession);
}
