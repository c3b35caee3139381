/*
 * Pairs a command's live status snapshot, inherited from the parent event, with the CommandResult
 * it ended with, so a listener reads both the counters and the final state from one object.
 */
package com.vallalor.extract.engine.observe;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.CommandStatus;

import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

/**
 * Base class of all {@code ExtractCommandResultEvent}.
 *
 */
public class ExtractCommandResultEvent extends RealtimeStatusEvent {
    private final CommandResult result;
    public ExtractCommandResultEvent(CommandStatus abstractCommand, UUID nodeId, Instant timeInstant, CommandResult result, int retryTime) {
        super(abstractCommand, nodeId, timeInstant, retryTime);
        // Fails fast with a NullPointerException here, so getResultState never has to guard
        // against a missing result.
        Objects.requireNonNull(result, "Result is mandatory");
        this.result = result;
    }

    public CommandResult getResult() {
        return result;
    }

    public CommandState getResultState(){
        return result.getState();
    }
}
