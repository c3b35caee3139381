package com.vallalor.loom.rest.services;

import com.vallalor.loom.rest.api.autosave.AutosaveDraftRecord;
import com.vallalor.loom.rest.api.autosave.AutosaveGetDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftResponse;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftResponse;

import java.util.List;

import javax.annotation.Nonnull;

/** The autosave service interface */
public interface IAutosaveService {
  /** Save draft for a relative FLD path */
  public AutosaveSaveDraftResponse saveDraft(@Nonnull AutosaveSaveDraftRequestBody requestBody);

  /**
   * Remove the draft for the specified flow. Leave empty the nodeOutputPathToBeUpdated field to
   * remove all associated drafts
   */
  public AutosaveRemoveDraftResponse removeDraft(
      @Nonnull AutosaveRemoveDraftRequestBody requestBody);

  /** Get available drafts for a relative FLD path */
  public List<AutosaveDraftRecord> getAvailableDrafts(@Nonnull AutosaveGetDraftRequestBody requestBody);
}
