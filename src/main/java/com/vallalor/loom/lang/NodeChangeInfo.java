package com.vallalor.loom.lang;

import java.util.HashSet;
import java.util.Set;

/**
 * The columns a node changes on its output. A null set means the changes are not known, so
 * every column counts as changed.
 */
public class NodeChangeInfo {
    private Set<String> changedColumn;

    public NodeChangeInfo() {
        this.changedColumn = new HashSet<>();
    }

    public NodeChangeInfo(Set<String> changedColumn) {
        this.changedColumn = changedColumn;
    }

    public void addChangedColumn(String columnName) {
        if (changedColumn != null) {
            changedColumn.add(columnName);
        }
    }

    public Set<String> getChangedColumn() {
        return changedColumn;
    }
}
