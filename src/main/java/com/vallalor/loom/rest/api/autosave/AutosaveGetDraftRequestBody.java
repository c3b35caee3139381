package com.vallalor.loom.rest.api.autosave;

import java.util.ArrayList;
import java.util.List;

/** Lists drafts; those of the Prep windows still open are left out. */
public class AutosaveGetDraftRequestBody {
  public List<String> openPrepWindowUuids = new ArrayList<>();
}
