/*
 * Checks the order in which a CompositeSource consults its sources and how it falls back. The
 * helper builds a composite from a Mockito mock passed to setLdSource, one static value
 * "features.Shared"=false, and an app config map. The assertions show that the static value beats
 * the app config and that a bare key also finds its "features."-prefixed entry. They also show
 * that an unknown key yields the caller's default and that getAllValues merges the sources.
 */
package com.vallalor.config.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.AppConfigMapAdapter;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

class CompositeSourceTest {

    /**
     * Every test gets its own app config map, while the static entry is always
     * "features.Shared"=false. The mock has no stubbing, so it answers with Mockito's defaults.
     */
    private static CompositeSource source(Map<String, Object> appConfigValues) {
        return CompositeSource.builder()
                .setLdSource(Mockito.mock(LaunchDarklySource.class))
                .setStaticValue("features.Shared", false)
                .setAppConfig(new AppConfigMapAdapter(appConfigValues))
                .build();
    }

    @Test
    void earlierSourcesWinAndUnknownKeysFallBackToTheCallerDefault() {
        Map<String, Object> appConfig = new HashMap<>();
        appConfig.put("features.Shared", "true");
        appConfig.put("features.OnlyInAppConfig", "true");
        appConfig.put("pool.size", "7");
        CompositeSource composite = source(appConfig);

        // the static source is asked before the app config
        assertFalse(composite.getBool("features.Shared", null, true));
        // a key without the features. prefix also finds the prefixed property
        assertTrue(composite.getBool("OnlyInAppConfig", null, false));
        // The app config holds the text "7", and getInt returns the number 7, not the default 1.
        assertEquals(7, composite.getInt("pool.size", null, 1));
        assertEquals(42, composite.getInt("missing.key", null, 42));
        assertFalse(composite.isKnown("missing.key"));
    }

    @Test
    void allValuesKeepTheEarlierSourcesValueForPrefixedAndUnprefixedKeys() {
        Map<String, Object> appConfig = new HashMap<>();
        appConfig.put("Shared", "true");
        appConfig.put("other", "x");

        // The app config stores "Shared"=true without the prefix, so it names the same flag as the
        // static "features.Shared".
        Map<String, com.google.gson.JsonElement> all = source(appConfig).getAllValues(null);

        // Only the prefixed key survives, with the static false, so the app config's unprefixed
        // duplicate is dropped rather than kept beside it.
        assertEquals(false, all.get("features.Shared").getAsBoolean());
        assertFalse(all.containsKey("Shared"));
        assertEquals("x", all.get("other").getAsString());
    }
}
