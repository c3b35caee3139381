package com.vallalor.siteisolation;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * An interface defining methods for handling single-site queries.
 *
 * The interface provides multiple variations of the {@code makeSingleSiteQuery} method, allowing queries to be executed in the context of a specific site.
 * The site can be identified either using a site LUID (string) or a site ID (integer).
 * Optionally, the site LUID can be provided along with the site ID.
 *
 * Methods that accept a {@code Supplier<T>} return a value of type {@code T}, while methods with a {@code Runnable} don't return a value.
 */
public interface ISingleSiteQueryHandler {

    /**
     * Executes a single-site query in the context of a given site LUID.
     *
     * @param siteLuid The LUID of the site where the query should be executed.
     * @param query    The query that needs to be executed.
     * @param <T>      The type of value that the query returns.
     * @return The result of the query.
     */
    <T> T makeSingleSiteQuery(String siteLuid, Supplier<T> query);

    /**
     * Executes a single-site operation in the context of a given site LUID, without returning a value.
     *
     * @param siteLuid The LUID of the site where the operation should be executed.
     * @param query    The operation that needs to be executed.
     */
    void makeSingleSiteQuery(String siteLuid, Runnable query);

    /**
     * Executes a single-site query in the context of a given site ID.
     *
     * @param siteId The ID of the site where the query should be executed.
     * @param query  The query that needs to be executed.
     * @param <T>    The type of value that the query returns.
     * @return The result of the query.
     */
    <T> T makeSingleSiteQuery(int siteId, Supplier<T> query);

    <T> T makeSingleSiteQuery(int siteId, String siteLuid, Supplier<T> query);


    /**
     * Executes a single-site operation in the context of a given site ID, without returning a value.
     *
     * @param siteId The ID of the site where the operation should be executed.
     * @param query  The operation that needs to be executed.
     */
    void makeSingleSiteQuery(int siteId, Runnable query);
    /**
     * Executes a single-site operation for a site ID and LUID and returns nothing. A
     * zero-argument lambda whose body is a value-returning expression resolves to the Supplier
     * overload, not this one, because Java prefers the non-void functional interface.
     */
    void makeSingleSiteQuery(int siteId, String siteLuid, Runnable query);
    <T> T makeSingleSiteQueryThrowsException(String siteLuid, Callable<T> query) throws Exception;
    /**
     * Supplier and Runnable cannot throw checked exceptions, so bodies that do must use these
     * ThrowsException variants, and callers must handle or declare Exception.
     */
    void makeSingleSiteQueryThrowsException(String siteLuid, IThrowingRunnable query) throws Exception;
    <T> T makeSingleSiteQueryThrowsException(int siteId, Callable<T> query) throws Exception;
    <T> T makeSingleSiteQueryThrowsException(Integer siteId, String siteLuid, Callable<T> query) throws Exception;
    /**
     * Unlike the site LUID variant above, which takes a boxed Integer, this site ID is a
     * primitive int and cannot be null.
     */
    void makeSingleSiteQueryThrowsException(int siteId, IThrowingRunnable query) throws Exception;
}
