package com.vallalor.siteisolation;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * Runs the site isolation statements inside the current database transaction.
 */
public interface ISiteIsolationQueryRunner {
    boolean isTransactionActive();

    void setEntityManager(EntityManager entityManager);

    void runQueries(List<String> queryList);

    void flushQueryCache();
}
