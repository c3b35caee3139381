package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

/**
 * The drafts of flows the web flow editor works on: created in a project or from a published flow,
 * saved (each save checks and changes the draft version), renamed, published and deleted, with the
 * data files they embed.
 */
public interface DraftsService {
    Draft createNewDraft(String projectLuid, MaestroDocument doc);

    Draft getOrCreateDraftFromFlow(String flowLuid);

    Draft getDraft(String draftLuid);

    Optional<DraftMetadata> findDraftMetadata(String draftLuid);

    Optional<DraftMetadata> findDraftMetadataForFlow(String flowLuid);

    DraftMetadata rename(String draftLuid, String newName);

    DraftMetadata update(String draftLuid, String draftVersion, MaestroDocument doc, boolean isAutosave);

    GetDownloadUrlResult getDownloadUrl(String draftLuid);

    String getEncryptionKey(String draftLuid);

    String getPackagedFilesDataId(String draftLuid);

    DraftMetadata addEmbeddedFile(String draftLuid, String localFilePath, String remoteRelativePath);

    DraftMetadata removeEmbeddedFile(String draftLuid, String remoteRelativePath);

    boolean delete(String draftLuid);

    PublishedFlowResult publish(String draftLuid, String draftVersion, MaestroDocument doc,
                                PublishConfiguration metadata);

    PublishedFlowResult publishAs(String projectLuid, String flowName, String draftLuid, String draftVersion,
                                  MaestroDocument doc, PublishConfiguration metadata);

    Path getEmbeddedFilesLocation(String draftLuid);

    Map<String, Map<String, String>> getFlowConnectionKeychains(Map<String, Map<String, String>> connections);

    Map<String, String> getFlowKeychainConnection(Integer keychainId);

    void sessionCreatedForDraft(String draftLuid, String sessionId);

    void sessionRemovedForDraft(FlowEditSession session);
}
