/*
 * Minimal view of an extract: its id and the version of its result.
 */
package com.vallalor.publishedconnection.model;

public interface ExtractResult {
    String getExtractId();
    Integer getExtractResultVersion();
}
