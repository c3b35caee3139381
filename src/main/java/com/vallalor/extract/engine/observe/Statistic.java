/*
 * Holds one immutable set of extract figures: records read, converted and written, four
 * accumulated timers, and table counts per state. Instances never change; combining them goes
 * through the shared reducer, which sums each field pairwise into a new Statistic. The no-argument
 * constructor gives the all-zero starting value for that sum, so a stream can be folded with
 * reduce(new Statistic(), Statistic.getReducer()).
 */
package com.vallalor.extract.engine.observe;

import java.util.function.BinaryOperator;

/**
 * Statistic information of an extract.
 *
 */
public class Statistic {
    private final long numberOfRead;
    private final long numberOfConverted;
    private final long numberOfWrote;

    private final long hyperWriteTimer;
    private final long qgsPrepareQueryTimer;
    private final long qgsGetNextRowSetTimer;
    private final long convertRecordTimer;

    private final int numberOfTableQueued;
    private final int numberOfTableUpdating;
    private final int numberOfTableCompleted;
    private final int numberOfTableFailed;
    private final int numberOfTableCanceled;

    /**
     * One Merger instance is shared by all callers; it has no fields, so the same instance can be
     * reused across streams.
     */
    private static final BinaryOperator<Statistic> reducer = new Merger();

    /**
     * All twelve fields start at zero, so merging this instance with any statistic s yields a new
     * statistic with the same values as s.
     */
    public Statistic() {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Arguments are positional in field order; swapping two adjacent longs still compiles but
     * silently files a value under the wrong counter.
     */
    public Statistic(long numberOfRead, long numberOfConverted, long numberOfWrote, long hyperWriteTimer, long qgsPrepareQueryTimer, long qgsGetNextRowSetTimer, long convertRecordTimer, int numberOfTableQueued, int numberOfTableUpdating, int numberOfTableCompleted, int numberOfTableFailed, int numberOfTableCanceled) {
        this.numberOfRead = numberOfRead;
        this.numberOfConverted = numberOfConverted;
        this.numberOfWrote = numberOfWrote;
        this.hyperWriteTimer = hyperWriteTimer;
        this.qgsPrepareQueryTimer = qgsPrepareQueryTimer;
        this.qgsGetNextRowSetTimer = qgsGetNextRowSetTimer;
        this.convertRecordTimer = convertRecordTimer;
        this.numberOfTableQueued = numberOfTableQueued;
        this.numberOfTableUpdating = numberOfTableUpdating;
        this.numberOfTableCompleted = numberOfTableCompleted;
        this.numberOfTableFailed = numberOfTableFailed;
        this.numberOfTableCanceled = numberOfTableCanceled;
    }

    public long getNumberOfRead() {
        return numberOfRead;
    }
    public long getNumberOfConverted() {
        return numberOfConverted;
    }
    public long getNumberOfWrote() {
        return numberOfWrote;
    }
    public long getHyperWriteTimer() {
        return hyperWriteTimer;
    }
    public long getQgsPrepareQueryTimer() {
        return qgsPrepareQueryTimer;
    }
    public long getQgsGetNextRowSetTimer() {
        return qgsGetNextRowSetTimer;
    }
    public long getConvertRecordTimer() {
        return convertRecordTimer;
    }
    public int getNumberOfTableQueued() {
        return numberOfTableQueued;
    }
    public int getNumberOfTableUpdating() {
        return numberOfTableUpdating;
    }
    public int getNumberOfTableCompleted() {
        return numberOfTableCompleted;
    }
    public int getNumberOfTableFailed() {
        return numberOfTableFailed;
    }

    public int getNumberOfTableCanceled() {
        return numberOfTableCanceled;
    }

    public static BinaryOperator<Statistic> getReducer(){
        return reducer;
    }

    /**
     * Sums field by field with plain addition, so long and int totals wrap around on overflow
     * instead of failing. Example: t with 10 read and 2 failed tables merged with u with 5 read
     * and 1 failed table gives 15 read and 3 failed. Because addition is associative and
     * commutative, the grouping of a parallel reduce does not change the result.
     */
    private static class Merger implements BinaryOperator<Statistic> {
        @Override
        public Statistic apply(Statistic t, Statistic u) {
            return new Statistic(t.numberOfRead + u.numberOfRead,
                    t.numberOfConverted + u.numberOfConverted,
                    t.numberOfWrote + u.numberOfWrote,
                    t.hyperWriteTimer + u.hyperWriteTimer,
                    t.qgsPrepareQueryTimer + u.qgsPrepareQueryTimer,
                    t.qgsGetNextRowSetTimer + u.qgsGetNextRowSetTimer,
                    t.convertRecordTimer + u.convertRecordTimer,
                    t.numberOfTableQueued + u.numberOfTableQueued,
                    t.numberOfTableUpdating + u.numberOfTableUpdating,
                    t.numberOfTableCompleted + u.numberOfTableCompleted,
                    t.numberOfTableFailed + u.numberOfTableFailed,
                    t.numberOfTableCanceled + u.numberOfTableCanceled
            );
        }
    }
}
