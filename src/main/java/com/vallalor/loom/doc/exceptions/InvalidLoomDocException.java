package com.vallalor.loom.doc.exceptions;

import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.I18nStringUtils;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.validation.ConstraintViolation;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.internal.engine.path.PathImpl;

/**
 * This exception is thrown when a Loom document fails validation.
 */
public class InvalidLoomDocException extends MaestroDocumentException {

  public final Set<ConstraintViolation<LoomDoc>> errors;

  /**
   * Builds one line per violation, joined with newlines. The line order follows the set's
   * iteration order.
   */
  private static String errorsToString(Set<ConstraintViolation<LoomDoc>> errors) {
    return StringUtils.join(
        errors.stream()
            .map(
                obj -> {
                  // Violations not on a Node all get the same generic text, so several of them
                  // produce repeated identical lines.
                  if (!(obj.getLeafBean() instanceof Node)) {
                    // Only violations on a Node are described in detail
                    return I18nStringUtils.getMessage(
                        "loomDocFmtResourceBundle", "InvalidLoomDocExceptionMsg");
                  }

                  // The cast to PathImpl requires Hibernate Validator to be the validation
                  // provider. Any other provider's path would throw a ClassCastException here.
                  return I18nStringUtils.getMessage(
                      "loomDocFmtResourceBundle",
                      // The top level error message
                      "InvalidLoomDocErrorMsg",
                      // Parm0: leaf node of the property path
                      ((PathImpl) obj.getPropertyPath()).getLeafNode(),
                      // Parm1: node name
                      ((Node) obj.getLeafBean()).getName(),
                      // Parm2: validation error message
                      obj.getMessage());
                })
            .iterator(),
        "\n");
  }

  /** Keeps the violations so callers can dig into the structure of the errors */
  public InvalidLoomDocException(
      @Nonnull ServerStatusInfo serverStatusInfo, Set<ConstraintViolation<LoomDoc>> errors) {
    // The message is built from the caller's set before the copy is taken. A null set fails here.
    super(serverStatusInfo, new Object[] {errorsToString(errors)});
    // This is an immutable copy, so later changes to the caller's set do not show up in the
    // exception.
    this.errors = ImmutableSet.copyOf(errors);
  }
}
