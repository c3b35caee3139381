package com.vallalor.voltron.expressions.sort;

/**
 * One sort clause of a sort expression as the parser reads it: field name and direction text.
 */
public class Clause {
    private String name;
    private String direction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
