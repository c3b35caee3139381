/*
 * Base for errors found inside an expression, keeping the source info of the failing span. It
 * copies the node id and property out of that source info into the node property error, so the
 * error points at the node and property while callers can still reach the exact span.
 */
package com.vallalor.loom.lang.api.exceptions.frontend;

import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/** An error in an expression, at the span of its text that the source info names. */
public class ExpressionPropertyError extends NodePropertyError {
  protected final ExpressionSourceInfo sourceInfo;

  public ExpressionPropertyError(@Nonnull TableauErrorCode errorCode,
      ExpressionSourceInfo sourceInfo, Object... params) {
    // This form fixes the status to a content error with an invalid-argument code, so callers only
    // supply the error code.
    this(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
        TableauStatusCode.INVALID_ARGUMENT), sourceInfo, params);
  }

  public ExpressionPropertyError(@Nonnull ServerStatusInfo serverStatusInfo,
      ExpressionSourceInfo sourceInfo, Object... params) {
    // A null source info is allowed here: the node id and property then become null instead of
    // failing.
    super(serverStatusInfo, sourceInfo == null ? null : sourceInfo.getNodeId(),
        sourceInfo == null ? null : sourceInfo.getProperty(), params);
    this.sourceInfo = sourceInfo;
  }

  public ExpressionSourceInfo getExpressionSourceInfo() {
    return sourceInfo;
  }
}
