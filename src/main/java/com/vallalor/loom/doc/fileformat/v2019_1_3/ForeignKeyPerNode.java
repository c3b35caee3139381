/*
 * Lists the foreign keys of a node grouped by foreign table. Each ForeignKeyPerNodeInfo carries a
 * table name and one or more keys, and each key is a list of ForeignKeyPerNodeKeysInfo entries
 * with field names. Removing a field rebuilds the list: it drops every key that uses the field and
 * every table left with no keys. Renaming edits field names in place. Merging folds another
 * property in table by table, so that each table name appears once. Equality ignores the order of
 * tables, and hashing goes through a set of the infos.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Foreign keys of a node to other tables, one entry per foreign table.
 * Each foreign key is composed of a list of field name entries.
 */
public class ForeignKeyPerNode extends NodeProperty {

    @JsonProperty("foreignKeyPerNodeInfo")
    List<ForeignKeyPerNodeInfo> foreignKeyPerNodeInfo = new LinkedList<>();

    public List<ForeignKeyPerNodeInfo> getForeignKeyPerNodeInfo() {
        return foreignKeyPerNodeInfo;
    }

    public ForeignKeyPerNode setForeignKeyPerNodeInfo(List<ForeignKeyPerNodeInfo> foreignKeyPerNodeInfo) {
        this.foreignKeyPerNodeInfo = foreignKeyPerNodeInfo;
        return this;
    }

    public ForeignKeyPerNode addForeignKeyPerNodeInfo(ForeignKeyPerNodeInfo foreignKeyPerNodeInfo) {
        // contains uses ForeignKeyPerNodeInfo.equals, which matches the same table name with the
        // same keys, ignoring the order of entries within each key. An equal info is therefore not
        // added twice.
        if (!this.foreignKeyPerNodeInfo.contains(foreignKeyPerNodeInfo))
            this.foreignKeyPerNodeInfo.add(foreignKeyPerNodeInfo);
        return this;
    }

    public ForeignKeyPerNode() {
    }

    public ForeignKeyPerNode(ForeignKeyPerNode other) {
        // Copies the outer list into a new ArrayList, so adding or removing infos on the copy
        // leaves the source list alone. The info objects themselves are shared, however, and
        // removeFieldName replaces their key lists through setForeignKeys.
        this.foreignKeyPerNodeInfo = new ArrayList<>(other.foreignKeyPerNodeInfo);
    }

    @Override
    public int hashCode() {
        // Wrapping the infos in a HashSet makes the hash independent of list order, matching
        // equals, which also ignores order.
        return Objects.hash(new HashSet<>(foreignKeyPerNodeInfo));
    }

    public ForeignKeyPerNode removeFieldName(String fieldName) {
        // Replaces the field with a new ArrayList, so a list obtained earlier from
        // getForeignKeyPerNodeInfo no longer reflects this object.
        setForeignKeyPerNodeInfo(removeFieldNameFromNodeInfo(foreignKeyPerNodeInfo, fieldName));
        return this;
    }

    /**
     * Helper for removing a field name from the list of foreign keys.
     */
    private List<ForeignKeyPerNodeInfo> removeFieldNameFromNodeInfo(List<ForeignKeyPerNodeInfo> foreignKeyPerNodeInfo, String fieldName) {
        // Infos that keep at least one key are reused and changed through setForeignKeys, not
        // copied. For example, table T with keys [[a],[a,b],[c]] keeps only [[c]] when a is
        // removed, and T with only [[a]] is dropped entirely.
        List<ForeignKeyPerNodeInfo> newForeignKeyPerNodeInfo = new ArrayList<>();
        for (ForeignKeyPerNodeInfo keyNodeInfo : foreignKeyPerNodeInfo) {
            List<List<ForeignKeyPerNodeKeysInfo>> newForeignKeyPerNodeKeysInfoListList = new ArrayList<>();
            for (List<ForeignKeyPerNodeKeysInfo> foreignKeyPerNodeKeysInfoList : keyNodeInfo.getForeignKeys()) {
                if (!isFieldNameInKeysList(foreignKeyPerNodeKeysInfoList, fieldName)) {
                    newForeignKeyPerNodeKeysInfoListList.add(foreignKeyPerNodeKeysInfoList);
                }
            }
            // A table whose every key used the field is left out, so no info with an empty key
            // list is kept.
            if (!newForeignKeyPerNodeKeysInfoListList.isEmpty()) {
                keyNodeInfo.setForeignKeys(newForeignKeyPerNodeKeysInfoListList);
                newForeignKeyPerNodeInfo.add(keyNodeInfo);
            }
        }
        return newForeignKeyPerNodeInfo;
    }

    private boolean isFieldNameInKeysList(List<ForeignKeyPerNodeKeysInfo> foreignKeyPerNodeKeysInfoList, String fieldName) {
        for (ForeignKeyPerNodeKeysInfo foreignKeyPerNodeKeysInfo : foreignKeyPerNodeKeysInfoList) {
            // Each entry's field name must be non-null. A null fieldName argument simply never
            // matches.
            if (foreignKeyPerNodeKeysInfo.getFieldName().equals(fieldName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the removals one at a time, and each call rebuilds the whole list.
     */
    public ForeignKeyPerNode removeFieldNames(List<String> fieldNamesToRemove) {
        for (String fieldName : fieldNamesToRemove) {
            removeFieldName(fieldName);
        }
        return this;
    }

    public ForeignKeyPerNode renameFieldName(String fieldName, String newFieldName) {
        for (ForeignKeyPerNodeInfo foreignKeyPerNodeInfo : this.foreignKeyPerNodeInfo) {
            for (List<ForeignKeyPerNodeKeysInfo> foreignKeyPerNodeKeysInfoList : foreignKeyPerNodeInfo.getForeignKeys()) {
                for (ForeignKeyPerNodeKeysInfo foreignKeyPerNodeKeysInfo : foreignKeyPerNodeKeysInfoList) {
                    // Sets fieldName directly on the entry objects, so any other property that
                    // shares these entries, for instance after a merge, sees the new name too. No
                    // key is removed or reordered.
                    if (foreignKeyPerNodeKeysInfo.fieldName.equals(fieldName)) {
                        foreignKeyPerNodeKeysInfo.fieldName = newFieldName;
                    }
                }
            }
        }
        return this;
    }
    @Override
    public ForeignKeyPerNode merge(NodeProperty other) {
        // The assert runs only when assertions are enabled; otherwise a wrong type fails at the
        // cast with a ClassCastException.
        assert other instanceof ForeignKeyPerNode;
        // among merged foreignKeyPerNodeInfo, make sure foreign table only shows up once
        ((ForeignKeyPerNode) other).getForeignKeyPerNodeInfo().forEach(keyInfo -> {
            // Tables are matched by name with equals, so every table name here must be non-null.
            // For example, this T:[[a]] merged with another T:[[a],[b]] and U:[[c]] gives
            // T:[[a],[b]] and U:[[c]].
            boolean found = false;
            for (ForeignKeyPerNodeInfo thisKeyInfo : foreignKeyPerNodeInfo) {
                // merged table already in foreignKeyPerNodeInfo list
                if (thisKeyInfo.getTableName().equals(keyInfo.getTableName())) {
                    found = true;
                    // merge current foreign key with existing foreign keys
                    for (List<ForeignKeyPerNodeKeysInfo> nodeKeysInfoList : keyInfo.foreignKeys) {
                        // List.equals is order-sensitive, so the key [b,a] is appended even when
                        // [a,b] is already present.
                        if (!thisKeyInfo.foreignKeys.contains(nodeKeysInfoList)) {
                            thisKeyInfo.foreignKeys.add(nodeKeysInfoList);
                        }
                    }
                    break;
                }
            }
            // The other property's info object is added as-is and is shared between both
            // properties from then on.
            if (!found) foreignKeyPerNodeInfo.add(keyInfo);
        });

        return this;
    }

    @Override
    public boolean isEmpty() {
        return getForeignKeyPerNodeInfo().isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForeignKeyPerNode)) {
            return false;
        }
        ForeignKeyPerNode that = (ForeignKeyPerNode) obj;

        // Requires the same size and that every info of the other side is found here by
        // ForeignKeyPerNodeInfo.equals. Order is ignored, so T,U equals U,T.
        return this.foreignKeyPerNodeInfo.size() == that.foreignKeyPerNodeInfo.size() && this.foreignKeyPerNodeInfo.containsAll(that.foreignKeyPerNodeInfo);
    }
}
