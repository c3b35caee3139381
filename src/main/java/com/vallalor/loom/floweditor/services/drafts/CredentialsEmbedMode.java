package com.vallalor.loom.floweditor.services.drafts;

/** Whether a published flow keeps its connections' credentials: embedded, not at all, or as its connections say. */
public enum CredentialsEmbedMode {
    Embedded,
    NotEmbedded,
    Implicit
}
