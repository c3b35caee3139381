package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.User;

/**
 * Starts command runs and cancels them. Each run is tracked by the CommandExecutor that
 * executeCommand returns.
 */
public interface CommandExecutorManager {

  /**
   * Execute extract command.
   *
   * @param command          the command to execute.
   * @param retryTime        actual retry time counter
   * @return CommandExecutor.
   */
  CommandExecutor executeCommand(Command command, int retryTime);

  /**
   * Cancel an extract command.
   * @param command the command to cancel
   * @param cancelReason reason to cancel the command
   * @param cancelledBy user expected to be used to send final notification to ERSP
   * @return true if cancelled
   */
  boolean cancelExtractCommand(Command command, String cancelReason, User cancelledBy);

  void handlePrePublishError(Command command, Throwable exp);

  void cancelUnexecutedCommand(Command command, String cancelReason, User cancelledBy);
}
