package com.vallalor.querypolicy.persistence;

/**
 * Data Store session factory.
 */
public interface DbSessionFactory {
    /**
     * Each call yields a new session that the caller must close. The repository uses
     * try-with-resources.
     */
    DbSession openDbSession();
}
