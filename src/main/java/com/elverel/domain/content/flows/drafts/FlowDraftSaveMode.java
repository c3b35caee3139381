package com.elverel.domain.content.flows.drafts;

/**
 * Who saves a draft: the editor on its own, the user, or the flow service for its own upkeep.
 */
public enum FlowDraftSaveMode {
    AUTOSAVE,
    MANUAL,
    INTERNAL
}
