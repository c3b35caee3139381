/*
 * Signals an extract command found in a state that does not allow the operation, keeping that
 * state for callers and writing it into the message.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.CommandState;

public class InvalidExtractStateException extends ExtractException {
    private final CommandState state;

    public InvalidExtractStateException(CommandState state) {
        super("Invalid extract state " + state  + ".");
        this.state = state;
    }

    public CommandState getState() {
        return this.state;
    }
}
