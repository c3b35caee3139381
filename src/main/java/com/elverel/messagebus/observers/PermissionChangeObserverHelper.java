/*
 * String keys for the monitoring attributes that both permission-change observers set on their
 * publish transactions.
 */
package com.elverel.messagebus.observers;

public class PermissionChangeObserverHelper
{
    static final String IS_PUBLISH_SUCCESSFUL_PARAMETER = "isPublishSuccessful";
    static final String RETRY_COUNT_PARAMETER = "retryCount";
    static final String TOPIC_PARAMETER = "topicName";
    static final String AUTHORIZABLE_LUID_PARAMETER = "authorizableLuid";
    static final String RESOURCE_TYPE_PARAMETER = "resourceType";
    static final String SITE_LUID_PARAMETER = "siteLuid";
    /**
     * Set to 1 or 0 only after a publish has failed, depending on whether the synchronization
     * touch succeeded.
     */
    static final String IS_RESOURCE_MARKED_OUT_OF_SYNC_PARAMETER = "isResourceMarkedOutOfSyncOnFailure";
    static final String HAS_ROLE_CHANGED = "hasRoleChanged";
    static final String AUTHORIZABLE_ID = "authorizableId";
}
