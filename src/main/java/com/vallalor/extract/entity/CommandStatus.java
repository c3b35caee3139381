/*
 * Captures a snapshot of a command's progress: page, record and table counts, timer values, a run
 * time and a timestamp. The private constructor means instances come only from the Builder that
 * newBuilder returns: callers chain with-methods and finish with build. Twelve counts and timers
 * go to the Statistic constructor, and the other values are kept in final fields here. Any count
 * or timer never set stays zero, runTime stays null, and a missing timestamp is filled with the
 * time build runs.
 */
package com.vallalor.extract.entity;

import com.vallalor.extract.engine.observe.Statistic;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;

public class CommandStatus extends Statistic {
    private final Command command;
    private final Duration runTime;
    private final Instant timestamp;
    /**
     * These seven timers are the ones not handed to Statistic; they are stored exactly as given,
     * with no unit conversion.
     */
    private final long erspGetParamsTimer;
    private final long erspFinalNotificationTimer;
    private final long sosDownloadDatabaseTimer;
    private final long qgsPrepareSessionConnectionTimer;
    private final long erspGetTableQueriesTimer;
    private final long sosUploadDatabaseTimer;
    private final long qgsCloseSessionConnectionTimer;

    /**
     * Long positional list of same-typed values: a swapped pair still compiles, so the order must
     * match the call in build, its only caller.
     */
    private CommandStatus(Command command, long numberOfPagesRead, long numberOfRecordsConverted,
            long numberOfRecordsWrote, long hyperWriteTimer, long qgsPrepareQueryTimer, long qgsGetNextRowSetTimer,
            long convertRecordTimer, long erspGetParamsTimer, long erspFinalNotificationTimer,
            long sosDownloadDatabaseTimer, long qgsPrepareSessionConnectionTimer, long erspGetTableQueriesTimer,
            long sosUploadDatabaseTimer, long qgsCloseSessionConnectionTimer, Duration runTime, Instant timestamp,
            int numberOfTableQueued, int numberOfTableUpdating, int numberOfTableCompleted, int numberOfTableFailed,
            int numberOfTableCanceled) {

        // Pages, records, four timers and the five table counts go to Statistic in that
        // superclass's own argument order, which differs from this constructor's.
        super(numberOfPagesRead, numberOfRecordsConverted, numberOfRecordsWrote, hyperWriteTimer, qgsPrepareQueryTimer,
                qgsGetNextRowSetTimer, convertRecordTimer, numberOfTableQueued, numberOfTableUpdating,
                numberOfTableCompleted, numberOfTableFailed, numberOfTableCanceled);

        this.command = command;
        this.erspGetParamsTimer = erspGetParamsTimer;
        this.erspFinalNotificationTimer = erspFinalNotificationTimer;
        this.sosDownloadDatabaseTimer = sosDownloadDatabaseTimer;
        this.qgsPrepareSessionConnectionTimer = qgsPrepareSessionConnectionTimer;
        this.erspGetTableQueriesTimer = erspGetTableQueriesTimer;
        this.sosUploadDatabaseTimer = sosUploadDatabaseTimer;
        this.qgsCloseSessionConnectionTimer = qgsCloseSessionConnectionTimer;
        this.runTime = runTime;
        this.timestamp = timestamp;
    }

    /**
     * A null command throws NullPointerException from the Builder constructor.
     */
    public static Builder newBuilder(Command command) {
        return new Builder(command);
    }

    public Command getCommand() {
        return command;
    }

    public Duration getRunTime() {
        return runTime;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    /**
     * Shows only the command, through Command.toString, and omits every count and timer.
     */
    @Override
    public String toString() {
        return "CommandStatus[command=" + command + "]";
    }

    public long getErspGetParamsTimer() {
        return erspGetParamsTimer;
    }

    public long getErspFinalNotificationTimer() {
        return erspFinalNotificationTimer;
    }

    public long getSosDownloadDatabaseTimer() {
        return sosDownloadDatabaseTimer;
    }

    public long getQgsPrepareSessionConnectionTimer() {
        return qgsPrepareSessionConnectionTimer;
    }

    public long getErspGetTableQueriesTimer() {
        return erspGetTableQueriesTimer;
    }

    public long getSosUploadDatabaseTimer() {
        return sosUploadDatabaseTimer;
    }

    public long getQgsCloseSessionConnectionTimer() {
        return qgsCloseSessionConnectionTimer;
    }

    /**
     * Mutable accumulator. Each with-method overwrites one field and returns the same builder, so
     * a repeated call keeps the last value. build may run more than once, and each call yields a
     * new snapshot.
     */
    public static class Builder {
        private final Command command;
        private long numberOfPagesRead;
        private long numberOfRecordsConverted;
        private long numberOfRecordsWrote;
        private long hyperWriteTimer;
        private long qgsPrepareQueryTimer;
        private long qgsGetNextRowSetTimer;
        private long convertRecordTimer;
        private long erspGetParamsTimer;
        private long erspFinalNotificationTimer;
        private long sosDownloadDatabaseTimer;
        private long qgsPrepareSessionConnectionTimer;
        private long erspGetTableQueriesTimer;
        private long sosUploadDatabaseTimer;
        private long qgsCloseSessionConnectionTimer;
        private Duration runTime;
        private Instant timestamp;

        /**
         * Table counts are ints, while page, record and timer values are longs.
         */
        private int numberOfTableQueued;
        private int numberOfTableUpdating;
        private int numberOfTableCompleted;
        private int numberOfTableFailed;
        private int numberOfTableCanceled;

        private Builder(Command command) {
            Objects.requireNonNull(command, "Command is mandatory.");

            this.command = command;
        }

        public Builder withNumberOfPagesRead(long numberOfPagesRead) {
            this.numberOfPagesRead = numberOfPagesRead;
            return this;
        }

        public Builder withNumberOfRecordsConverted(long numberOfRecordsConverted) {
            this.numberOfRecordsConverted = numberOfRecordsConverted;
            return this;
        }

        public Builder withNumberOfRecordsWrote(long numberOfRecordsWrote) {
            this.numberOfRecordsWrote = numberOfRecordsWrote;
            return this;
        }

        public Builder withHyperWriteTimer(long hyperWriteTimer) {
            this.hyperWriteTimer = hyperWriteTimer;
            return this;
        }

        public Builder withQgsPrepareQueryTimer(long qgsPrepareQueryTimer) {
            this.qgsPrepareQueryTimer = qgsPrepareQueryTimer;
            return this;
        }

        public Builder withQgsGetNextRowSetTimer(long qgsGetNextRowSetTimer) {
            this.qgsGetNextRowSetTimer = qgsGetNextRowSetTimer;
            return this;
        }

        public Builder withConvertRecordTimer(long convertRecordTimer) {
            this.convertRecordTimer = convertRecordTimer;
            return this;
        }

        public Builder withErspGetParamsTimer(long erspGetParamsTimer) {
            this.erspGetParamsTimer = erspGetParamsTimer;
            return this;
        }

        public Builder withErspFinalNotificationTimer(long erspFinalNotificationTimer) {
            this.erspFinalNotificationTimer = erspFinalNotificationTimer;
            return this;
        }

        public Builder withSosDownloadDatabaseTimer(long sosDownloadDatabaseTimer) {
            this.sosDownloadDatabaseTimer = sosDownloadDatabaseTimer;
            return this;
        }

        public Builder withQgsPrepareSessionConnectionTimer(long qgsPrepareSessionConnectionTimer) {
            this.qgsPrepareSessionConnectionTimer = qgsPrepareSessionConnectionTimer;
            return this;
        }

        public Builder withErspGetTableQueriesTimer(long erspGetTableQueriesTimer) {
            this.erspGetTableQueriesTimer = erspGetTableQueriesTimer;
            return this;
        }

        public Builder withSosUploadDatabaseTimer(long sosUploadDatabaseTimer) {
            this.sosUploadDatabaseTimer = sosUploadDatabaseTimer;
            return this;
        }

        public Builder withQgsCloseSessionConnectionTimer(long qgsCloseSessionConnectionTimer) {
            this.qgsCloseSessionConnectionTimer = qgsCloseSessionConnectionTimer;
            return this;
        }

        /**
         * Null is accepted and passed through to getRunTime unchanged.
         */
        public Builder withRunTime(Duration runTime) {
            this.runTime = runTime;
            return this;
        }

        /**
         * Leaving this unset, or passing null, makes build stamp Instant.now() at the moment it
         * runs.
         */
        public Builder withTimestamp(Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withNumberOfTableQueued(int numberOfTableQueued) {
            this.numberOfTableQueued = numberOfTableQueued;
            return this;
        }

        public Builder withNumberOfTableUpdating(int numberOfTableUpdating) {
            this.numberOfTableUpdating = numberOfTableUpdating;
            return this;
        }

        public Builder withNumberOfTableCompleted(int numberOfTableCompleted) {
            this.numberOfTableCompleted = numberOfTableCompleted;
            return this;
        }

        public Builder withNumberOfTableFailed(int numberOfTableFailed) {
            this.numberOfTableFailed = numberOfTableFailed;
            return this;
        }

        public Builder withNumberOfTableCanceled(int numberOfTableCanceled) {
            this.numberOfTableCanceled = numberOfTableCanceled;
            return this;
        }

        /**
         * Example: newBuilder(cmd).withNumberOfPagesRead(3).build() gives 3 pages read, every
         * other count and timer 0, a null runTime and the current instant as timestamp.
         */
        public CommandStatus build() {
            return new CommandStatus(command, numberOfPagesRead, numberOfRecordsConverted, numberOfRecordsWrote,
                    hyperWriteTimer, qgsPrepareQueryTimer, qgsGetNextRowSetTimer, convertRecordTimer,
                    erspGetParamsTimer, erspFinalNotificationTimer, sosDownloadDatabaseTimer,
                    qgsPrepareSessionConnectionTimer, erspGetTableQueriesTimer, sosUploadDatabaseTimer,
                    qgsCloseSessionConnectionTimer, runTime, timestamp == null ? Instant.now() : timestamp,
                    numberOfTableQueued, numberOfTableUpdating, numberOfTableCompleted, numberOfTableFailed,
                    numberOfTableCanceled);
        }
    }
}
