/*
 * Immutable record of one function: its name, return type, parameter string, three Boolean
 * category flags and a group number, all set once by the constructor and exposed through getters.
 */
package com.vallalor.minerva.utils;

public class Function {
    private String name;
    private String returnType;
    private String parameters;
    /**
     * These flags are boxed Booleans, so they may hold null. The is-getters return them unchanged,
     * and using a null result in a boolean condition throws NullPointerException.
     */
    private Boolean is_aggregate;
    private Boolean is_table_calc;
    private Boolean is_analytical;
    private Long group;

    public Function(String name, String returnType, String parameters, Boolean is_aggregate, Boolean is_table_calc, Boolean is_analytical, Long group) {
        this.name = name;
        this.returnType = returnType;
        this.parameters = parameters;
        this.is_aggregate = is_aggregate;
        this.is_table_calc = is_table_calc;
        this.is_analytical = is_analytical;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getParameters() {
        return parameters;
    }

    public Boolean isAggregate() {
        return is_aggregate;
    }

    public Boolean isTableCalc() {
        return is_table_calc;
    }

    public Boolean isAnalytical() {
        return is_analytical;
    }

    public Long getGroup() {
        return group;
    }
}
