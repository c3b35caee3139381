/*
 * Gathers every ISiteContextProvider bean and answers which site context is current. At startup
 * the providers are sorted by their position in a fixed allow-list and logged. If any name is
 * missing from the list, startup fails with IllegalArgumentException. getContext then asks each
 * provider in that order and returns the context of the first one reporting a present context, so
 * the list order decides precedence when several contexts are set.
 */
package com.vallalor.siteisolation;

import com.google.common.annotations.VisibleForTesting;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class SiteContextProviderRegistryService implements ISiteContextProviderService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    private List<ISiteContextProvider> m_listOfProviders = new ArrayList<>();

    /**
     * Its order is the precedence order used by the comparator, earlier entries winning.
     */
    private static final List<String> ALLOWED_PROVIDERS_LIST = Arrays.asList(
        "com.elverel.domain.user.AuthenticatedRequestContextProvider",
        "com.vallalor.siteisolation.SiteContextProvider",
        "com.elverel.remoteagents.ThriftSiteIsolationContextProvider",
        "com.elverel.controller.dataserver.DataServerSiteContextProvider",
        "com.vallalor.siteisolation.grpc.ActorSiteContextProvider"
    );

    /**
     * The set gives membership checks, while the list keeps the order.
     */
    private static final Set<String> ALLOWED_PROVIDERS_SET = new HashSet<>(ALLOWED_PROVIDERS_LIST);

    @VisibleForTesting
    static Comparator<ISiteContextProvider> s_providerComparator = Comparator.comparingInt(p -> getAllowedProvidersList().indexOf(p.getName()));

    private static List<String> getAllowedProvidersList()
    {
        return ALLOWED_PROVIDERS_LIST;
    }

    @Autowired
    public SiteContextProviderRegistryService(List<ISiteContextProvider> listOfProviders) {
        m_listOfProviders.addAll(listOfProviders);
    }

    @PostConstruct
    void assertAllProvidersAreKnown()
    {
        // Sorting runs before the check, so even a list that is about to be rejected is logged in
        // sorted order.
        m_listOfProviders.sort(s_providerComparator);

        String registeredProviders = m_listOfProviders.stream()
                .map(ISiteContextProvider::getName)
                .collect(Collectors.joining(", "));
        LOGGER.info("Registered providers: {}", registeredProviders);

        // The error message names every unknown provider, joined with commas, not just the first
        // one.
        if (m_listOfProviders.stream().anyMatch(p -> !ALLOWED_PROVIDERS_SET.contains(p.getName()))) {
            throw new IllegalArgumentException("Unknown provider(s) registered: " + m_listOfProviders.stream()
                    .filter(p -> !ALLOWED_PROVIDERS_SET.contains(p.getName()))
                    .map(ISiteContextProvider::getName)
                    .collect(Collectors.joining(", ")));
        }
    }

    Optional<ISiteContext> getContext() {
        if (m_listOfProviders == null) {
            return Optional.empty();
        }

        List<ISiteContextProvider> validProviders = m_listOfProviders.stream()
                .filter(provider -> provider.getContext() != null && provider.getContext().isPresent())
                .collect(Collectors.toList());

        Optional<ISiteContextProvider> providerWithContextSet = validProviders.stream().findFirst();

        // Several providers holding a context is not an error; only the first in precedence order
        // is used.
        if (validProviders.size() > 1) {
            LOGGER.debug("More than 1 site context set. Using the first context set from: " + providerWithContextSet.map(ISiteContextProvider::getName));
        }
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Getting context from provider: " + providerWithContextSet.map(ISiteContextProvider::getName));
        }
        // Returns the chosen provider's context, or empty when no provider has one.
        return providerWithContextSet.flatMap(ISiteContextProvider::getContext);
    }

    @VisibleForTesting
    public Optional<Integer> getSiteIdFromFirstValidContext() {
        // Gives the same result as getCurrentSiteId.
        return getContext().flatMap(ISiteContext::getSiteId);
    }

    @VisibleForTesting
    public Optional<ISiteContext> getSiteContextFromFirstValidContext() {
        return getContext();
    }

    @Override
    public Optional<Integer> getCurrentSiteId() {
        return getSiteContextFromFirstValidContext().flatMap(ISiteContext::getSiteId);
    }

    @Override
    public Optional<String> getCurrentSiteLuid() {
        // Empty either when no provider has a context or when the context's LUID is null or empty.
        return getSiteContextFromFirstValidContext().flatMap(ISiteContext::getSiteLuid);
    }
}
