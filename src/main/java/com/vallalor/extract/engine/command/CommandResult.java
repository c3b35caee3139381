/*
 * Unchangeable record of how one command ended, with one constructor per outcome: completed with
 * output details, failed with a Throwable, or cancelled with a message. Each constructor fixes the
 * state. Fields that do not apply to that outcome get defaults: -1 for version, 0 for file size
 * and null for the rest. All three constructors require command, start time and end time.
 */
package com.vallalor.extract.engine.command;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;

import java.time.Instant;
import java.util.Objects;

/**
 * Command execution result
 *
 * It might be following types:
 *  1 Successful result
 *  2 Failed result
 *  3 Cancelled by user
 */
public class CommandResult {
    private final Command command;
    private final CommandState state;
    private final Throwable error;
    /**
     * Only the completed constructor takes this from its caller; failed and cancelled results hold
     * -1.
     */
    private final int resultVersion;
    private final String sosId;
    private final String relativePath;
    private final long fileSize;
    private final String checkSum;
    private final Instant startTime;
    private final Instant endTime;
    /**
     * Null for completed results; the error's own message, which may be null, for failures; and
     * the given text for cancellations.
     */
    private final String message;

    /**
     * Completed outcome. Only command and times are checked, so sosId, relativePath and checkSum
     * may be null.
     */
    public CommandResult(Command command,
                         int resultVersion,
                         String sosId,
                         String relativePath,
                         long fileSize,
                         String checkSum,
                         Instant startTime,
                         Instant endTime)  {
        Objects.requireNonNull(command, "Command is mandatory");
        Objects.requireNonNull(startTime, "Start time is mandatory");
        Objects.requireNonNull(endTime, "End time is mandatory");

        this.command = command;
        state = CommandState.COMPLETED;
        this.resultVersion = resultVersion;
        this.error = null;
        this.sosId = sosId;
        this.relativePath = relativePath;
        this.fileSize = fileSize;
        this.checkSum = checkSum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.message = null;
    }

    /**
     * Failed outcome. The error is required, so this is the only constructor that makes hasError()
     * return true.
     */
    public CommandResult(Command command,
                         Throwable error,
                         Instant startTime,
                         Instant endTime) {
        Objects.requireNonNull(command, "Command is mandatory");
        Objects.requireNonNull(error, "Error is mandatory");
        Objects.requireNonNull(startTime, "Start time is mandatory");
        Objects.requireNonNull(endTime, "End time is mandatory");
        this.command = command;
        state = CommandState.FAILED;
        resultVersion = -1;
        this.error = error;
        sosId = null;
        relativePath = null;
        fileSize = 0L;
        checkSum = null;
        this.startTime = startTime;
        this.endTime = endTime;
        this.message = error.getMessage();
    }

    /**
     * Cancelled outcome; the message is not checked. A literal null second argument is ambiguous
     * between this constructor and the failure one, so it needs a cast to String or Throwable.
     */
    public CommandResult(Command command,
                         String message,
                         Instant startTime,
                         Instant endTime) {
        Objects.requireNonNull(command, "Command is mandatory");
        Objects.requireNonNull(startTime, "Start time is mandatory");
        Objects.requireNonNull(endTime, "End time is mandatory");
        this.command = command;
        this.state = CommandState.CANCELED;
        this.resultVersion = -1;
        this.error = null;
        this.sosId = null;
        this.relativePath = null;
        this.fileSize = 0L;
        this.checkSum = null;
        this.startTime = startTime;
        this.endTime = endTime;
        this.message = message;
    }

    public Command getCommand() {
        return command;
    }

    public CommandState getState() {
        return state;
    }

    public String getSosId() {
        return sosId;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public Instant getStartTime() {
        return startTime;
    }

    public Instant getEndTime() {
        return endTime;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * True exactly for results built by the failure constructor, because it rejects a null error
     * and the other two set error to null.
     */
    public boolean hasError() {
        return this.error != null;
    }

    public int getResultVersion() {
        return resultVersion;
    }

    public String getMessage() {
        return message;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getCheckSum() {
        return checkSum;
    }

    @Override
    public String toString() {
        // Shows only command and state; error, message and output details are left out.
        return "CommandResult[command=" + command + ",state=" + state + "]";
    }
}
