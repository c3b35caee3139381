package com.elverel.sos;

/**
 * The registry of stored-object types: hands out the access for a type by its name.
 */
public interface IRegistry {

    /**
     * @return the access for the type registered under typeName, or null when there is none
     */
    IAccess getAccess(String typeName);
}
