package com.vallalor.minerva.utils;

/** A table of a connection: its name and caption. */
public class Table {
    private final String name;
    private final String caption;

    public Table(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }

    public String getName() {
        return name;
    }

    public String getCaption() {
        return caption;
    }
}
