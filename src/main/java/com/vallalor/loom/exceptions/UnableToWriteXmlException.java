/*
 * System exception that wraps a JAXB failure during XML writing, keeping it as the cause and its
 * localized message as text.
 */
package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;
import javax.xml.bind.JAXBException;

public class UnableToWriteXmlException extends LangSystemException {
  public UnableToWriteXmlException(@Nonnull ServerStatusInfo serverStatusInfo, JAXBException jaxException) {
    // jaxException must be non-null, because its message is read while building the super call.
    super(serverStatusInfo, jaxException, jaxException.getLocalizedMessage());
  }
}
