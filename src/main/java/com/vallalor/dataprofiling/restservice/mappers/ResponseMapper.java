/*
 * Contract for converting an engine CommandResult into a REST response of type T.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;

public interface ResponseMapper<T> {
  T map(CommandResult result);
}
