/*
 * Signals that a command did not finish within its limit, keeping the command and the limit in
 * seconds. The message is built from the command's luid, so the constructor needs a non-null
 * command.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.Command;

public class TimeoutException extends ExtractException {
    private final Command command;

    private final long timeoutSeconds;

    public Command getCommand() {
        return command;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public TimeoutException(Command command, long timeoutSeconds) {
        super(command.getLuid().toString() +  " time out after " + timeoutSeconds + " seconds");
        this.command = command;
        this.timeoutSeconds = timeoutSeconds;
    }
}
