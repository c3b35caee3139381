package com.elverel.domain.content.flows.drafts;

import com.elverel.domain.content.flows.FlowConnection;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Optional;

/**
 * The drafts that users edit flows in. A user sees the drafts they created; a draft that is not
 * theirs is not found.
 */
public interface IFlowDraftService {
    IFlowDraft getDraftByLuid(IAuthenticatedUser user, String draftLuid);

    IFlowDraft getDraftByLuid(IAuthenticatedUser user, String draftLuid, FlowDraftAction action);

    /**
     * @return the user's draft of the flow, if they have one
     */
    Optional<IFlowDraft> findDraftForFlow(IAuthenticatedUser user, String flowLuid);

    /**
     * @return the user's draft of the flow, made from the flow when they have none
     */
    IFlowDraft getOrCreateDraftForFlow(IAuthenticatedUser user, Integer flowId);

    IFlowDraft save(IAuthenticatedUser user, FlowDraftSaveParams params);

    IFlowDraft renameDraft(IAuthenticatedUser user, String draftLuid, String name);

    /**
     * @return whether there was such a draft
     */
    boolean deleteDraftByLuid(IAuthenticatedUser user, String draftLuid);

    /**
     * @return the published flow
     */
    IFlow publish(IAuthenticatedUser user, FlowDraftPublishParams params);

    String getAbsoluteFlowUrl(IAuthenticatedUser user, IFlow flow);

    String getFlowDraftDownloadUrl(IAuthenticatedUser user, String draftLuid);

    /**
     * @return the key the draft's extracts are encrypted with, or null when they are not
     */
    String getEncryptionKey(IAuthenticatedUser user, String draftLuid);

    EncryptFlowDraftExtractResult encryptFlowDraftExtract(IAuthenticatedUser user, String draftLuid, String dataId, String sosType);

    /**
     * @return the connections, each with the attributes of the user's saved credentials for it
     */
    List<FlowConnection> getFlowConnectionKeychains(IAuthenticatedUser user, List<FlowConnection> connections);

    /**
     * @return the connection that the user's saved credentials stand for
     */
    FlowConnection getFlowKeychainConnection(IAuthenticatedUser user, Integer keychainId);

    boolean isFlowDraftsEAREnabled();

    boolean isExtractEncryptionEnabled();

    void sessionCreatedForDraft(IAuthenticatedUser user, int draftId, String sessionId);

    void sessionRemovedForDraft(IAuthenticatedUser user, int draftId, String sessionId);
}
