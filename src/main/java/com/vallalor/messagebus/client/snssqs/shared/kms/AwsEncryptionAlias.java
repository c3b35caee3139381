package com.vallalor.messagebus.client.snssqs.shared.kms;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.common.utils.ResourceUtil;
import com.vallalor.messagebus.config.IConfiguration;

public class AwsEncryptionAlias {

    // Following the naming convention to prepend any alias name with "alias/"
    @VisibleForTesting
    final static String ALIAS_NAME_PREFIX = "alias/";

    // This alias name is used to retrieve the Amazon Resource Name (ARN) of the KMS CMK.
    @VisibleForTesting
    public final static String ALIAS_NAME = "cmk_messagebus";

    // Alias name that is fully qualified with a known prefix "alias/"
    private static String s_fullyQualifiedAliasName;

    /**
     * Must run before getAliasName. The result is "alias/" plus the canonical name from
     * ResourceUtil. Calling it again replaces the stored value.
     */
    public static void initializeAlias(final IConfiguration configuration) {
        // Prepend the alias with a prefix to namespace it
        s_fullyQualifiedAliasName = ALIAS_NAME_PREFIX
                + ResourceUtil.getCanonicalName(configuration, ALIAS_NAME);
    }

    static String getAliasName() {
        // Null means initializeAlias has not run, so this fails fast instead of searching KMS
        // without a name.
        if (s_fullyQualifiedAliasName == null) {
            throw new IllegalStateException("Alias not initialized");
        }
        return s_fullyQualifiedAliasName;
    }
}
