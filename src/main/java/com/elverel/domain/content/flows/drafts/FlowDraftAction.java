package com.elverel.domain.content.flows.drafts;

/**
 * What a user means to do with a draft that they look up.
 */
public enum FlowDraftAction {
    READ,
    WRITE
}
