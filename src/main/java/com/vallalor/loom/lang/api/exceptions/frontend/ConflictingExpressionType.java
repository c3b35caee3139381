/*
 * Raised when a value is asked to have a type it cannot have, for example by a resolved type
 * provider given a disjoint request. Both types are kept as public fields and also passed as the
 * message parameters.
 */
package com.vallalor.loom.lang.api.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;

/** A value is asked to have a type it cannot have. */
public class ConflictingExpressionType extends LangUserException {
  public final TypeRestrictions currentType;
  public final TypeRestrictions requestedType;

  public ConflictingExpressionType(@Nonnull TableauErrorCode errorCode,
      TypeRestrictions currentType, TypeRestrictions requestedType) {
    // The status is always a content error with an invalid-argument code; only the error code
    // varies, and the current type fills the first parameter, the requested type the second.
    super(new ServerStatusInfo(errorCode, TableauErrorSource.Content,
        TableauStatusCode.INVALID_ARGUMENT), currentType, requestedType);
    this.currentType = currentType;
    this.requestedType = requestedType;
  }
}
