/*
 * Extract error for a command that is already complete, and it keeps both the command and the
 * state reported for it. Its status form is a failed precondition for an operation named Cancel,
 * with the client as the error source and the command luid as the resource id.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.StatusException;

public class CommandAlreadyDoneException extends ExtractException {
    private final Command command;
    private final CommandState state;

    public CommandAlreadyDoneException(Command command, CommandState state) {
        // Reads the command's luid while building the message, so a null command throws
        // NullPointerException before any field is set.
        super("Command " + command.getLuid() + " already complete. State: " + state);
        this.command = command;
        this.state = state;
    }

    public Command getCommand() {
        return command;
    }

    public CommandState getState() {
        return state;
    }

    @Override
    public StatusException toStatusException() {
        return new OperationPreconditionFailedException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(command.getLuid().toString())
                .withOperationName("Cancel")
                .withErrorSource(ErrorSource.Client)
                .build();
    }
}
