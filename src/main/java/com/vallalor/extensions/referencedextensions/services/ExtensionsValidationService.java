/*
 * Decides whether an extension URL may load on a site by checking, in a fixed order, the server
 * block list, the site's settings and the site's safe list, and returns the status of the first
 * check that decides. Reading the settings through ExtensionsSiteSettingsService can create
 * default settings for a site that has none.
 */
package com.vallalor.extensions.referencedextensions.services;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSafeListItemEntity;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSiteSettingsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass;

import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsValidationService {


		private  final  static Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsValidationService.class);


        @Autowired
        ExtensionsServerSettingsService m_serverSettings;

        @Autowired
        ExtensionsSiteSettingsService m_siteSettings;

        public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status validateExtension (UUID siteLuid, String url, Integer siteId, boolean requireFullData, boolean isSandboxed) throws ExtensionsServiceBaseGrpcException
        {
            // Block-list entries are compared with the URL by exact string equality, and a blocked
            // URL returns before site settings are read.
            List<String> blocklist = m_serverSettings.getBlockList().stream().map(e->e.getUrl()).collect(Collectors.toList());

            if (blocklist.contains(url))
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.BLOCKED_BY_SERVER;

            ExtensionsSiteSettingsEntity settings = m_siteSettings.getExtensionsSettings(siteId);

            if (!settings.getExtensionsEnabled())
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.DISABLED_ON_SITE;


            boolean allowSandboxed  = settings.getAllowSandboxed();

            // A sandboxed extension on a site that allows sandboxed extensions loads without any
            // safe-list check.
            if (allowSandboxed && isSandboxed)
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.LOAD;

            // Collectors.toMap throws IllegalStateException when two items of the site share a
            // URL, so each URL must appear at most once in the list.
            ExtensionsSafeListItemEntity entry =  m_siteSettings.getSafeList(siteId).stream().collect(Collectors.toMap(e->e.getUrl(), Function.identity())).get(url);

            if (entry == null)
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.NOT_IN_SITE_SAFE_LIST;

            // Example: an item with allowFullData false and promptNeeded true, checked for a
            // request needing full data, returns VIOLATES_SAFE_LIST_PERMISSION, because this check
            // runs before the prompt check.
            if (!entry.getAllowFullData() && requireFullData)
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.VIOLATES_SAFE_LIST_PERMISSION;

            if (entry.getPromptNeeded())
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.PROMPT_USER;

            return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.LOAD;


        }
}
