package com.vallalor.loom.status;

import java.util.List;

/**
 * One row a select-into run hands back to its runtime callback (for example the high-watermark
 * row of an endpoint): its values in column order.
 */
public class RowData {

    private final List<Object> values;

    public RowData(List<Object> values) {
        this.values = values;
    }

    public List<Object> getValues() {
        return values;
    }
}
