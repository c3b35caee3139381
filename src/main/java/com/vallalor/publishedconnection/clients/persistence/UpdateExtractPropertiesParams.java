/*
 * Holds the optional changes for one extract-properties update, filled in through chained with*
 * calls that each set one field and return the same mutable object. The store reads it back
 * through the getters and sends only fields that are set. Reference fields left null are skipped,
 * and the two primitive booleans default to false. Clearing the pending command id is a separate
 * flag, so "clear" can be told apart from "not given".
 */
package com.vallalor.publishedconnection.clients.persistence;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.UUID;

public class UpdateExtractPropertiesParams {
  private String extractId;
  private String pendingCommandId;
  private boolean clearPendingCommandId;
  private Integer resultVersion;
  /**
   * Boxed so that null can mean "not set"; only withMarkExtractValid makes it non-null.
   */
  private Boolean markExtractValid;
  private Collection<TableUpdate> tableUpdates;
  private boolean useStableColumnIds;
  private Long extractSize;

  public UpdateExtractPropertiesParams withExtractId(String extractId) {
    this.extractId = extractId;
    return this;
  }

  public UpdateExtractPropertiesParams withPendingCommandId(String pendingCommandId) {
    this.pendingCommandId = pendingCommandId;
    return this;
  }

  public UpdateExtractPropertiesParams withPendingCommandIdCleared() {
    this.clearPendingCommandId = true;
    return this;
  }

  public UpdateExtractPropertiesParams withResultVersion(Integer resultVersion) {
    this.resultVersion = resultVersion;
    return this;
  }

  public UpdateExtractPropertiesParams withMarkExtractValid(boolean markExtractValid) {
    this.markExtractValid = markExtractValid;
    return this;
  }

  public UpdateExtractPropertiesParams withTableUpdates(
      Collection<TableUpdate> tableUpdates) {
    // Copied into an ImmutableList, so later changes to the caller's collection are not seen.
    // Guava's copyOf throws NullPointerException for a null collection or a null element.
    this.tableUpdates = ImmutableList.copyOf(tableUpdates);
    return this;
  }

  public UpdateExtractPropertiesParams withUseStableColumnIds(boolean useStableColumnIds) {
    this.useStableColumnIds = useStableColumnIds;
    return this;
  }

  public UpdateExtractPropertiesParams withExtractSize(Long extractSize) {
    this.extractSize = extractSize;
    return this;
  }

  public String getExtractId() {
    return extractId;
  }

  public String getPendingCommandId() {
    return pendingCommandId;
  }

  public boolean isClearPendingCommandId() {
    return clearPendingCommandId;
  }

  public Integer getResultVersion() {
    return resultVersion;
  }

  public Boolean getMarkExtractValid() {
    return markExtractValid;
  }

  public Collection<TableUpdate> getTableUpdates() {
    return tableUpdates;
  }

  public boolean getUseStableColumnIds() {
    return useStableColumnIds;
  }

  public Long getExtractSize() { return extractSize; }

  /**
   * One table's refresh record: its id and its update time in epoch milliseconds, both fixed at
   * construction.
   */
  public static class TableUpdate {
    private final UUID tableLuid;
    private final long updatedAtEpochMillis;

    public TableUpdate(UUID tableLuid, long updatedAtEpochMillis) {
      this.tableLuid = tableLuid;
      this.updatedAtEpochMillis = updatedAtEpochMillis;
    }

    public long getUpdatedAtEpochMillis() {
      return updatedAtEpochMillis;
    }

    public UUID getTableLuid() {
      return tableLuid;
    }
  }
}
