package com.vallalor.cometa.contentMetadata.client;

/**
 * Content Metadata Service API Client
 */
public interface IContentDraftMetadataServiceClient extends IApiClientFactory {

    /**
     * From given parent content finds a snapshot timeline with matching revision
     *
     * @param client API client
     * @param parentContentLuid parent content luid
     * @param parentContentRevisionId parent content revision id
     * @return matched snapshot timeline id or empty string if nothing is found
     */
    String findDraftByParentContent(IApiClientFactory.IApiClient client,
            String parentContentLuid,
            String parentContentRevisionId);

    /**
     * Delete draft workbook by a given parent content (workbook) luid
     *
     * @param client API client
     * @param parentContentLuid luid of the parent content whose draft is deleted
     * @return {@code true} if the draft was deleted, {@code false} if it was not found
     */
    boolean deleteDraftByParentContent(IApiClientFactory.IApiClient client, String parentContentLuid);
}
