/*
 * Contract for turning an incoming REST request into engine CommandParams, tagged with a request
 * id and an optional session; unsupported input raises UnrecognizedRequestException.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.restservice.exceptions.UnrecognizedRequestException;
import com.vallalor.voltron.session.SessionModel;

import java.util.Optional;

public interface RequestMapper<T> {
  CommandParams map(String requestId, T restRequest, Optional<SessionModel> sessionModel)
      throws UnrecognizedRequestException;
}
