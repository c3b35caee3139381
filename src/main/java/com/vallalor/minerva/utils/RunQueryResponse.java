package com.vallalor.minerva.utils;

/** The end of a query: the rows the data engine sent. */
public class RunQueryResponse {
    public final long rowsTransmitted;

    public RunQueryResponse(long rowsTransmitted) {
        this.rowsTransmitted = rowsTransmitted;
    }
}
