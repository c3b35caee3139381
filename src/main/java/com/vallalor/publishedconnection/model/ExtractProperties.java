/*
 * Adds to an extract result a pending command id, the LUIDs of invalid tables, two flags, and
 * per-table properties looked up by table UUID.
 */
package com.vallalor.publishedconnection.model;

import java.util.List;
import java.util.UUID;

public interface ExtractProperties extends ExtractResult {

    String getExtractPendingCommandId();

    List<String> getInvalidExtractTableLuids();

    boolean isExtractImmutable();

    boolean isUseStableColumnIds();

    TableExtractPropertiesImpl getExtractPropertiesByTableLuid(UUID tableLuid);

}
