package com.elverel.db.annotations;

/**
 * What {@link ImportDataSourceConfiguration} sets up besides the data source.
 */
public enum Features {
    /** A JPA (Hibernate) entity manager factory over the data source, and its transaction manager. */
    HIBERNATE_AND_TX
}
