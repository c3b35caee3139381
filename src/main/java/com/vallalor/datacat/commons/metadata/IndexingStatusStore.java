package com.vallalor.datacat.commons.metadata;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.storage.IKeyValueStore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Persists backfill completion flags per scope in one key-value namespace. The two in-memory sets
 * belong to this instance only, so values written to the store by anything else are not reflected
 * in them.
 */
@Component
@AllArgsConstructor
public class IndexingStatusStore {
    private static final Logger LOGGER = LoggerFactory.getLogger(IndexingStatusStore.class);
    private final IKeyValueStore keyValueStore;
    private final CommonConfiguration commonConfiguration;

    private static final String NAMESPACE = "SecondaryIndexingStatus";
    private static final String CONTENT_BACKFILL_COMPLETE_KEY = "contentBackfillComplete";
    private static final String SHORTCUT_BACKFILL_COMPLETE_KEY = "shortcutBackfillComplete";

    // Cache the known state of who has backfill complete to save callers rechecking
    // these are indexed by siteUri
    private final Set<String> backfillCompleteScopes = ConcurrentHashMap.newKeySet();

    // Cache the known running shortcut backfills to save calls to the key-value store
    private final Set<String> shortcutBackfillRunningScopes = ConcurrentHashMap.newKeySet();

    /**
     * Deletes every key in the namespace one at a time, then empties both caches.
     */
    @VisibleForTesting
    public void reset() {
        Map<String, Boolean> allKeyValues = keyValueStore.getAll(NAMESPACE, Boolean.class);
        allKeyValues.forEach((k, v) -> keyValueStore.remove(NAMESPACE, k));
        backfillCompleteScopes.clear();
        shortcutBackfillRunningScopes.clear();
    }

    /**
     * Recorded in memory only; the running mark is not persisted and is gone after a restart.
     */
    public void noteShortcutBackfillRunning(String scope) {
        if (scope == null) {
            scope = ""; // matches the key written in the store for null scopes
        }
        shortcutBackfillRunningScopes.add(scope);
    }

    /**
     * Intended for clients that want to know whether or not the shortcut backfill is running.
     *
     * @param scope to check backfill complete status
     * @return true if the backfill is complete or has been kicked off
     */
    public boolean isShortcutBackfillCompleteOrRunning(String scope) {
        if (scope == null) {
            scope = ""; // matches the key written in the store for null scopes
        }

        // A stored true wins; otherwise fall back to the in-memory running mark.
        if (isScopedShortcutBackfillComplete(scope).orElse(false)) {
            return true;
        }
        return shortcutBackfillRunningScopes.contains(scope);
    }

    /**
     * @return true if server wide content backfill is complete
     */
    public boolean isServerWideContentBackfillComplete() {
        String key = getScopeSpecificKey(CONTENT_BACKFILL_COMPLETE_KEY, null);

        Optional<Boolean> val = keyValueStore.get(NAMESPACE, key, Boolean.class);
        return val.orElse(false);
    }

    /**
     * @return true if content backfill is complete for the given scope
     */
    public boolean isScopedContentBackfillComplete(String scope) {
        // A null or empty scope reads the server-wide key, same as
        // isServerWideContentBackfillComplete.
        String key = getScopeSpecificKey(CONTENT_BACKFILL_COMPLETE_KEY, scope);
        Optional<Boolean> val = keyValueStore.get(NAMESPACE, key, Boolean.class);
        return val.orElse(false);
    }

    /**
     * @param scope null or a sub scope, e.g. siteId
     */
    public void setContentBackfillComplete(String scope, boolean value) {
        if (scope == null) {
            scope = ""; // store keys must be a string, we'll use "" as null
        }

        String key = getScopeSpecificKey(CONTENT_BACKFILL_COMPLETE_KEY, scope);
        keyValueStore.put(NAMESPACE, key, value);
        // Only false touches the cache; a true is cached later by areAllBackfillsComplete.
        // Clearing with a null scope evicts only the "" entry, not sites already cached as
        // complete.
        if (!value) {
            backfillCompleteScopes.remove(scope);
        }
    }

    /**
     * For all backfills, check to see whether they have either server wide, or site level flags set as present
     *
     * @param scope to check backfill complete status
     * @return true if backfills are complete
     */
    public boolean areAllBackfillsComplete(String scope) {
        if (scope == null) {
            scope = ""; // store keys must be a string, we'll use "" as null
        }

        // if we already have completed backfills for this scope, return
        if (backfillCompleteScopes.contains(scope)) {
            return true;
        }

        // else compute isComplete from the key-value store
        boolean ret = computeAreAllBackfillsComplete(scope);

        if (ret) {
            backfillCompleteScopes.add(scope);
        }

        return ret;
    }

    private boolean computeAreAllBackfillsComplete(String scope) {
        // With shortcut backfill enabled, content flags are ignored entirely.
        if (commonConfiguration.isShortcutBackfillEnabled()) {
            // An absent key counts as not complete.
            boolean isShortcutBackfillComplete = (this.isServerWideShortcutBackfillComplete().orElse(false)
                || this.isScopedShortcutBackfillComplete(scope).orElse(false));
            return isShortcutBackfillComplete;
        } else {
            boolean isContentBackfillComplete = this.isServerWideContentBackfillComplete()
                || this.isScopedContentBackfillComplete(scope);
            return isContentBackfillComplete;
        }
    }

    /**
     * @return an optional for whether shortcut backfill is complete
     */
    public Optional<Boolean> isServerWideShortcutBackfillComplete() {
        String key = getScopeSpecificKey(SHORTCUT_BACKFILL_COMPLETE_KEY, null);

        // Empty means the key was never written; a present false means started but not complete.
        return keyValueStore.get(NAMESPACE, key, Boolean.class);
    }

    /**
     * @return an optional for whether shortcut backfill is complete for a site
     */
    public Optional<Boolean> isScopedShortcutBackfillComplete(String scope) {
        String key = getScopeSpecificKey(SHORTCUT_BACKFILL_COMPLETE_KEY, scope);
        return keyValueStore.get(NAMESPACE, key, Boolean.class);
    }

    /**
     * Any stored value, even false, counts as started. The scope must not be null: contains on a
     * ConcurrentHashMap key set throws NullPointerException.
     */
    public boolean isServerWideOrScopedShortcutBackfillStarted(String scope) {
        if (backfillCompleteScopes.contains(scope)) {
            return true;
        }

        String serverWideKey = getScopeSpecificKey(SHORTCUT_BACKFILL_COMPLETE_KEY, null);
        String scopedKey = getScopeSpecificKey(SHORTCUT_BACKFILL_COMPLETE_KEY, scope);

        return (keyValueStore.get(NAMESPACE, serverWideKey, Boolean.class).isPresent() ||
            keyValueStore.get(NAMESPACE, scopedKey, Boolean.class).isPresent());
    }

    /**
     * For a scope, sets whether shortcut backfill is complete
     * @param scope null or a sub scope
     * @param value whether the shortcut backfill is complete
     */
    public void setShortcutBackfillComplete(String scope, boolean value) {
        if (scope == null) {
            scope = ""; // store keys must be a string, we'll use "" as null
        }

        String key = getScopeSpecificKey(SHORTCUT_BACKFILL_COMPLETE_KEY, scope);
        keyValueStore.put(NAMESPACE, key, value);
        // False also drops the running mark, so isShortcutBackfillCompleteOrRunning reports false
        // until it is noted again.
        if (!value) {
            backfillCompleteScopes.remove(scope);
            shortcutBackfillRunningScopes.remove(scope);
        }

    }

    /**
     * Removes all the backfill complete keys for a scope
     * @param scope Scope for which to remove keys
     */
    public void removeScopedBackfillCompleteIndex(String scope) {
        String contentBackfillCompleteKey = getScopeSpecificKey(CONTENT_BACKFILL_COMPLETE_KEY, scope);
        String shortcutBackfillCompleteKey = getScopeSpecificKey(SHORTCUT_BACKFILL_COMPLETE_KEY, scope);
        List<String> keysToRemove = Arrays.asList(contentBackfillCompleteKey, shortcutBackfillCompleteKey);
        LOGGER.info("Removing indexing status for site {}: {}", scope, keysToRemove);
        // For scope "s1" this removes contentBackfillComplete.s1 and shortcutBackfillComplete.s1
        // before evicting the caches.
        keyValueStore.removeMany(NAMESPACE, keysToRemove);
        backfillCompleteScopes.remove(scope);
        shortcutBackfillRunningScopes.remove(scope);
    }

    /**
     * ("contentBackfillComplete", "s1") gives "contentBackfillComplete.s1"; null or "" gives
     * "contentBackfillComplete:ALL_SITES". The colon keeps the server-wide key apart from every
     * site key.
     */
    private static String getScopeSpecificKey(String prefix, String scope) {
        if (StringUtils.isEmpty(scope)) {
            return prefix + ":ALL_SITES";
        }

        return prefix + "." + scope;
    }
}
