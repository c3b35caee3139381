package com.vallalor.dataprofiling.engine.commands.base;

import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;

import java.util.List;
import java.util.Optional;

/**
 * What every command answers: the request id, the status of its job and the user errors, if any.
 */
public interface CommandResult {
  String requestId();

  /**
   * job status result
   */
  DataProfilingJobStatus status();

  Optional<List<UserException>> errors();
}
