/*
 * Defines the string event types that the extract user-notification observer sets on each
 * published resource-changed message and also compares against to decide which payload fields to
 * fill.
 */
package com.elverel.domain.content.observers;

/**
 * Static class for extract user notification event types
 */
public class ExtractUserNotificationsEventTypes {

    /**
     * The observer sends a job payload for types beginning with ExtractCreation or ExtractRefresh
     * and only a last-failed-job timestamp for the others, so a new constant's prefix decides
     * which payload it gets.
     */
    public static final String EXTRACT_CREATION_CANCELED = "ExtractCreationCanceled";

    public static final String EXTRACT_CREATION_FAILED = "ExtractCreationFailed";

    public static final String EXTRACT_CREATION_SUCCEEDED = "ExtractCreationSucceeded";

    public static final String EXTRACT_DECRYPTION_FAILED = "ExtractDecryptionFailed";

    public static final String EXTRACT_ENCRYPTION_FAILED = "ExtractEncryptionFailed";

    public static final String EXTRACT_REFRESH_CANCELED = "ExtractRefreshCanceled";

    public static final String EXTRACT_REFRESH_FAILED = "ExtractRefreshFailed";

    public static final String EXTRACT_REFRESH_SUSPENDED = "ExtractRefreshSuspended";

    public static final String EXTRACT_REKEY_FAILED = "ExtractRekeyFailed";

    public static final String EXTRACT_CREATION_FAILED_V2 = "ExtractCreationFailedV2";

    public static final String EXTRACT_CREATION_SUCCEEDED_V2 = "ExtractCreationSucceededV2";

    public static final String EXTRACT_CREATION_CANCELED_V2 = "ExtractCreationCanceledV2";

}
