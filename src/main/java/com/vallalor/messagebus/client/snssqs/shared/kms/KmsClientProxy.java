/*
 * Looks up the ARN of the KMS alias named by AwsEncryptionAlias, which must have been initialized
 * first or getAliasName throws IllegalStateException. Each call opens its own KmsClient, pages
 * through the aliases it lists until a case-insensitive name match turns up, and closes the client
 * on exit. A search that ends without a match throws NotFoundException instead of returning null.
 */
package com.vallalor.messagebus.client.snssqs.shared.kms;

import com.elverel.instrumentation.Instrumented;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.kms.KmsClient;
import software.amazon.awssdk.services.kms.model.AliasListEntry;
import software.amazon.awssdk.services.kms.model.ListAliasesRequest;
import software.amazon.awssdk.services.kms.model.ListAliasesResponse;
import software.amazon.awssdk.services.kms.model.NotFoundException;

public final class KmsClientProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger(KmsClientProxy.class);


    @Instrumented("messagebus.snssqs.kmsClient.getEncryptionAliasArn")
    public static String getEncryptionAliasArn() {
        final String aliasName = AwsEncryptionAlias.getAliasName();

        // KmsClient.create uses the SDK's default region and credential lookup; try-with-resources
        // closes the client even when the search throws.
        try (KmsClient kmsClient = KmsClient.create()) {
            ListAliasesResponse listAliasesResponse = kmsClient.listAliases();
            AliasListEntry aliasListEntry = findAliasEntryByName(aliasName, listAliasesResponse.aliases());
            // Keeps fetching while nothing has matched and the last page reports more results,
            // passing nextMarker so each request starts after the previous page.
            while (aliasListEntry == null && listAliasesResponse.truncated()) {
                final ListAliasesRequest listAliasesRequest = ListAliasesRequest
                        .builder()
                        .marker(listAliasesResponse.nextMarker())
                        .build();
                listAliasesResponse = kmsClient.listAliases(listAliasesRequest);
                aliasListEntry = findAliasEntryByName(aliasName, listAliasesResponse.aliases());
            }

            if (aliasListEntry == null) {
                // Reaching here means every page was searched without a match.
                throw NotFoundException.builder().message("Unable to find Alias: " + aliasName).build();
            }

            return aliasListEntry.aliasArn();
        }
    }

    /**
     * For given alias name, if we find it in the list of aliases returned from the KMS call
     *
     * @return AliasListEntry with matching name, or null if none was found
     */
    private static AliasListEntry findAliasEntryByName(
            final String aliasName,
            final List<AliasListEntry> aliasListEntries) {

        LOGGER.debug("Aliases found. Count: {}", aliasListEntries.size());

        for (AliasListEntry aliasListEntry : aliasListEntries) {
            final String aliasListEntryName = aliasListEntry.aliasName();
            LOGGER.debug("Checking with alias name: {}", aliasListEntryName);
            // The comparison ignores case, so "alias/Foo" matches "alias/foo"; the first match on
            // the page is returned.
            if (aliasName.equalsIgnoreCase(aliasListEntryName)) {
                final String aliasArn = aliasListEntry.aliasArn();
                LOGGER.info("Alias ARN found for {}: {}", aliasName, aliasArn);
                return aliasListEntry;
            }
        }

        return null;
    }
}
