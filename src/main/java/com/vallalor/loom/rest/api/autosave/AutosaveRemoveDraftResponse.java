/*
 * Reports to the client, in one final field, whether removing the draft succeeded.
 */
package com.vallalor.loom.rest.api.autosave;

/** Whether the draft was removed. */
public class AutosaveRemoveDraftResponse {
  public final boolean didDraftDelete;

  public AutosaveRemoveDraftResponse(boolean didDraftDelete) {
    this.didDraftDelete = didDraftDelete;
  }
}
