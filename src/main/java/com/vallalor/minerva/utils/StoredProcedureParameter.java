package com.vallalor.minerva.utils;

/** A parameter of a stored procedure: its name, data type code and position. */
public class StoredProcedureParameter {
    private final String name;
    private final Long dataType;
    private final Long position;

    public StoredProcedureParameter(String name, Long dataType, Long position) {
        this.name = name;
        this.dataType = dataType;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public Long getDataType() {
        return dataType;
    }

    public Long getPosition() {
        return position;
    }
}
