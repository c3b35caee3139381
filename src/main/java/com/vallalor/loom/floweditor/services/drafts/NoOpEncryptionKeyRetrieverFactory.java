package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;

/** For documents that are no drafts: their extracts are not encrypted, so there is no key. */
public class NoOpEncryptionKeyRetrieverFactory implements EncryptionKeyRetrieverFactory {
    private static final EncryptionKeyRetriever NO_KEY = () -> null;

    @Override
    public EncryptionKeyRetriever create(FlowEditSession flowEditSession) {
        return NO_KEY;
    }
}
