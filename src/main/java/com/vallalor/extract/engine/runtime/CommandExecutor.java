package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.User;

import java.util.concurrent.CompletableFuture;

/**
 * One executor per command execution; it is started with execute and can be stopped by cancel or
 * abort.
 */
public interface CommandExecutor extends Stoppable {

  CompletableFuture<CommandResult> execute();

  Command getCommand();

  /**
   * @param cancelRequester requester of the cancel command
   * @return true if cancelled
   */
  boolean cancel(User cancelRequester, String cancelReason);

  /**
   * Returns true only if this call aborted the command.
   */
  boolean abort(String abortReason);
}
