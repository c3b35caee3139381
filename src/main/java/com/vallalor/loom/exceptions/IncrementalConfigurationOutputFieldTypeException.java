package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;

import javax.annotation.Nonnull;

/**
 * The output field an incremental refresh is checked against has another type in the flow than in
 * the output; the parameters are the field and the two types.
 */
public class IncrementalConfigurationOutputFieldTypeException extends LangUserException {
  public IncrementalConfigurationOutputFieldTypeException(@Nonnull ServerStatusInfo serverStatusInfo,
      String fieldName, String flowFieldType, String databaseFieldType) {
    super(serverStatusInfo, fieldName, flowFieldType, databaseFieldType);
  }
}
