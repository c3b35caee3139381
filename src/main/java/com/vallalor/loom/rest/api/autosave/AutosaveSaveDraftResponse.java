package com.vallalor.loom.rest.api.autosave;

/** Whether the draft was saved. */
public class AutosaveSaveDraftResponse {
  public final boolean didDraftSave;

  public AutosaveSaveDraftResponse(boolean didDraftSave) {
    this.didDraftSave = didDraftSave;
  }
}
