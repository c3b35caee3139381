/*
 * Immutable description of one table column: position index, name, numeric data-type and
 * remote-type codes, collation, width, null flag, caption, ordinal and aggregation function name.
 * All of it is set once in the constructor and read through getters. Every field is a boxed type,
 * so any of them may be null.
 */
package com.vallalor.minerva.utils;

public class TableField {
    /**
     * index and ordinal are stored separately, and nothing here checks that they agree.
     */
    private Long index;
    private String name;
    private Long dataType;
    private String collation;
    private Long width;
    private Boolean containsNull;
    private String caption;
    private Long ordinal;
    private Long remoteType;
    private String aggFunction;

    /**
     * The arguments follow field order. Several adjacent Long and String parameters share a type,
     * so swapping two of them still compiles and silently stores the wrong values.
     */
    public TableField(Long index, String name, Long dataType, String collation, Long width, Boolean containsNull, String caption, Long ordinal, Long remoteType, String aggFunction) {
        this.index = index;
        this.name = name;
        this.dataType = dataType;
        this.collation = collation;
        this.width = width;
        this.containsNull = containsNull;
        this.caption = caption;
        this.ordinal = ordinal;
        this.remoteType = remoteType;
        this.aggFunction = aggFunction;
    }

    public Long getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Long getDataType() {
        return dataType;
    }

    public String getCollation() {
        return collation;
    }

    public Long getWidth() {
        return width;
    }

    public Boolean getContainsNull() {
        return containsNull;
    }

    public String getCaption() {
        return caption;
    }

    public Long getOrdinal() {
        return ordinal;
    }

    public Long getRemoteType() {
        return remoteType;
    }

    public String getAggFunction() {
        return aggFunction;
    }
}
