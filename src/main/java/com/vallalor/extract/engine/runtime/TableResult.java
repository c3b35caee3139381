/*
 * Outcome of extracting one table: its state, any exception and a timestamp, together with
 * counters and timers inherited from Statistic. These results are then consumed per table, for
 * example by the refresh rename step.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.entity.CommandState;

import java.time.Instant;

class TableResult extends Statistic {
    private final Table table;
    private final TableExtractState state;
    private final Throwable exception;
    private final Instant timestamp;

    TableResult(Table table, TableExtractState state, Throwable exception, Instant timestamp,
                long numberOfRead, long numberOfConverted, long numberOfWrote,
                long hyperWriteTimer, long qgsPrepareQueryTimer, long qgsGetNextRowSetTimer, long convertRecordTimer) {
        // Several trailing counts are fixed: two zeros, then 1 when the state is not failed and 1
        // when it is, then 1 only for CANCELED. A canceled table therefore sets both the first of
        // those two slots and the last slot.
        super(numberOfRead, numberOfConverted, numberOfWrote,
            hyperWriteTimer, qgsPrepareQueryTimer, qgsGetNextRowSetTimer, convertRecordTimer,
            0, 0, state.isFailed() ? 0 : 1, state.isFailed() ? 1 : 0,
            TableExtractState.CANCELED.equals(state) ? 1 : 0);
        this.table = table;
        this.state = state;
        this.exception = exception;
        this.timestamp = timestamp;
    }

    public Table getTable() {
        return table;
    }

    public TableExtractState getState() {
        return state;
    }

    public Throwable getException() {
        return exception;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    enum TableExtractState {
        COMPLETED,
        FAILED,
        CANCELED,
        FATAL;

        /**
         * FAILED and FATAL count as failed, while COMPLETED and CANCELED do not.
         */
        public boolean isFailed() {
            switch (this) {
            case FAILED:
            case FATAL:
                return true;
            default:
                return false;
            }
        }

        /**
         * FAILED and FATAL both become CommandState.FAILED, CANCELED becomes CANCELED, and
         * COMPLETED becomes COMPLETED.
         */
        public CommandState toCommandState() {
            switch (this) {
            case FAILED:
            case FATAL:
                return CommandState.FAILED;
            case CANCELED:
                return CommandState.CANCELED;
            default:
                return CommandState.COMPLETED;
            }
        }
    }
}
