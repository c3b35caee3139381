/*
 * Links a mark id to the sheet it belongs to. Without equals or hashCode overrides, instances
 * compare by identity.
 */
package com.vallalor.datamonitoring.insight.entities;

import com.vallalor.datamonitoring.SheetIdentifier;

import java.util.UUID;

public class MarkContext {
  private final UUID m_markId;
  private final SheetIdentifier m_sheetIdentifier;

  public MarkContext(UUID markId, SheetIdentifier sheetInfo) {
    m_markId = markId;
    m_sheetIdentifier = sheetInfo;
  }

  public UUID getMarkId() {
    return m_markId;
  }

  public SheetIdentifier getSheetIdentifier() {
    return m_sheetIdentifier;
  }
}
