package com.elverel.sos;

import java.util.List;

/**
 * A kind of stored object, registered under its name. Subclasses list the ids stored for it.
 */
public abstract class Type {

    private final String name;

    protected Type(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract List<String> list();
}
