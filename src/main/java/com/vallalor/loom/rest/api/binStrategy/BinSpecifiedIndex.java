/*
 * BinSelector subtype that holds integer column indexes to bin; its setter returns this.
 */
package com.vallalor.loom.rest.api.binStrategy;

import java.util.List;

public class BinSpecifiedIndex extends BinSelector {
    private List<Integer> indexes;

    public List<Integer> getIndexes() {
        return indexes;
    }

    public BinSpecifiedIndex setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
        return this;
    }
}
