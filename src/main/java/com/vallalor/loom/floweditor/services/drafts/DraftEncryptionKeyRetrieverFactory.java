package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;

import javax.annotation.Nonnull;

/** The encryption key of an edit session's files is the key of the draft the session edits. */
public class DraftEncryptionKeyRetrieverFactory implements EncryptionKeyRetrieverFactory {
    @Nonnull private final DraftsService draftsService;

    public DraftEncryptionKeyRetrieverFactory(@Nonnull DraftsService draftsService) {
        this.draftsService = draftsService;
    }

    @Override
    public EncryptionKeyRetriever create(FlowEditSession flowEditSession) {
        String draftLuid = flowEditSession.getDraftId();
        return () -> draftsService.getEncryptionKey(draftLuid);
    }
}
