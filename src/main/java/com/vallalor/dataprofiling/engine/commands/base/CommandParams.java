package com.vallalor.dataprofiling.engine.commands.base;

import com.vallalor.dataprofiling.engine.model.User;

/**
 * Parameters every command carries: the id of the request and the user it runs for.
 */
public abstract class CommandParams {
  public abstract String requestId();

  public abstract User user();
}
