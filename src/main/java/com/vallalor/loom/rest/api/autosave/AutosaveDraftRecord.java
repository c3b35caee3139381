/*
 * Carries one recoverable draft to the client as immutable public fields: its identifier, where
 * the draft file lies, the file it came from and when it last changed.
 */
package com.vallalor.loom.rest.api.autosave;

/** One available draft, as the client lists it for recovery. */
public class AutosaveDraftRecord {
  public final AutosaveDraftIdentifier draftIdentifier;
  public final String draftLocation;
  public final String originalFileLocation;
  public final String lastModifiedISO;

  public AutosaveDraftRecord(AutosaveDraftIdentifier draftIdentifier, String draftLocation,
      String originalFileLocation, String lastModifiedISO) {
    this.draftIdentifier = draftIdentifier;
    this.draftLocation = draftLocation;
    this.originalFileLocation = originalFileLocation;
    this.lastModifiedISO = lastModifiedISO;
  }
}
