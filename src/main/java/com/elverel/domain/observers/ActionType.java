package com.elverel.domain.observers;

/**
 * What a change did to the item it is about.
 */
public enum ActionType {
    CREATE,
    UPDATE,
    DELETE
}
