package com.vallalor.minerva.utils;

/** The end of a select-into query: the rows written and the data source of its output. */
public class SelectIntoResponse {
    public final Long rowsTransmitted;
    public final String outputTdsText;

    public SelectIntoResponse(Long rowsTransmitted, String outputTdsText) {
        this.rowsTransmitted = rowsTransmitted;
        this.outputTdsText = outputTdsText;
    }
}
