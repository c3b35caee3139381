package com.vallalor.loom.exceptions;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;

import javax.annotation.Nonnull;

/**
 * Carries a failure of the flow document out of a compile as a LoomException. The status of the
 * document failure is kept, and the failure is the cause.
 */
public class MaestroDocumentExceptionWrapper extends LoomException {
  public MaestroDocumentExceptionWrapper(@Nonnull MaestroDocumentException documentException) {
    super(documentException.getServerStatusInfo(), "loomLangResourceBundle", documentException);
  }
}
