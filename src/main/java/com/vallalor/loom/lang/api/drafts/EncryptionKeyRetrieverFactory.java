package com.vallalor.loom.lang.api.drafts;

import com.vallalor.loom.common.FlowEditSession;

/**
 * Makes the {@link EncryptionKeyRetriever} of a session.
 */
public interface EncryptionKeyRetrieverFactory {

    EncryptionKeyRetriever create(FlowEditSession flowEditSession);
}
