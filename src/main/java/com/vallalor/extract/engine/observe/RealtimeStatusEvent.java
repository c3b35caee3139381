/*
 * Wraps a CommandStatus as an event: the constructor hands the status's command to the parent
 * event and keeps the status itself, and every counter, duration and start time read afterwards is
 * delegated to that status rather than stored separately.
 */
package com.vallalor.extract.engine.observe;

import com.vallalor.extract.entity.CommandStatus;

import java.time.Duration;
import java.time.Instant;
import java.util.UUID;

/**
 * Base class of all {@code RealtimeStatusEvent}.
 * This type of event contains a {@code CommandStatus}
 *
 */
public class RealtimeStatusEvent extends ExtractCommandEvent {
    private final CommandStatus commandStatus;

    /**
     * The status must not be null, since its getCommand is called before anything is stored.
     */
    public RealtimeStatusEvent(CommandStatus abstractCommand, UUID nodeId, Instant timeInstant, int retryTime) {
        super(abstractCommand.getCommand(), nodeId, timeInstant, retryTime);
        this.commandStatus = abstractCommand;
    }

    public long getNumberOfPagesRead() {
        return commandStatus.getNumberOfRead();
    }
    public long getNumberOfRecordsConverted() {
        return commandStatus.getNumberOfConverted();
    }
    public long getNumberOfRecordsWrote() {
        return commandStatus.getNumberOfWrote();
    }

    public CommandStatus getCommandStatus() {
        return commandStatus;
    }

    @Override
    public Duration getDuration() {
        return commandStatus.getRunTime();
    }

    @Override
    public Instant getStartTime() {
        return commandStatus.getTimestamp();
    }
}
