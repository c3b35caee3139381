/*
 * Keeps a process-wide LaunchDarkly client in a volatile static field that each build() replaces.
 * getSiteContext turns a site into an LDUser and returns a context whose lookups go to the SDK
 * wrapper. When there is no wrapper, those lookups return the default instead.
 */
package com.elverel.features.client;

import com.google.gson.JsonElement;
import com.launchdarkly.sdk.LDUser;

/**
 * Holds the process-wide LaunchDarkly client. Without an SDK client (LaunchDarkly not enabled)
 * every flag answers its default.
 */
public final class LaunchDarklyFactory {

    /**
     * The initial client has no SDK wrapper, so every lookup returns its default until build() is
     * called.
     */
    private static volatile ILaunchDarklyClient client = new LaunchDarklyClient(null, null);

    private LaunchDarklyFactory() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static ILaunchDarklyClient getClient() {
        return client;
    }

    public static final class Builder {
        private String pod;
        private LDClientWrapper ldClient;

        public Builder withPod(String pod) {
            this.pod = pod;
            return this;
        }

        public Builder withLDClient(LDClientWrapper ldClient) {
            this.ldClient = ldClient;
            return this;
        }

        /**
         * Makes the built client the one getClient() returns.
         */
        public ILaunchDarklyClient build() {
            // A builder with no LDClientWrapper set also builds a client that only returns
            // defaults.
            client = new LaunchDarklyClient(ldClient, pod);
            return client;
        }
    }

    private static final class LaunchDarklyClient implements ILaunchDarklyClient {
        private final LDClientWrapper ldClient;
        private final String pod;

        LaunchDarklyClient(LDClientWrapper ldClient, String pod) {
            this.ldClient = ldClient;
            this.pod = pod;
        }

        @Override
        public ISiteContext getSiteContext(String siteLuid) {
            // The site is the user key LaunchDarkly targets; the pod rides along as an attribute.
            LDUser.Builder user = new LDUser.Builder(siteLuid);
            // Without a pod the user carries only its key.
            if (pod != null) {
                user.custom("pod", pod);
            }
            // Built once here and shared by every lookup made through the returned context.
            LDUser ldUser = user.build();
            return new ISiteContext() {
                @Override
                public boolean getTreatmentBooleanWithDefault(String flag, boolean defaultValue) {
                    return ldClient == null ? defaultValue : ldClient.boolVariation(flag, ldUser, defaultValue);
                }

                @Override
                public JsonElement getTreatmentJsonWithDefault(String flag, JsonElement defaultValue) {
                    return ldClient == null ? defaultValue : ldClient.jsonVariation(flag, ldUser, defaultValue);
                }
            };
        }
    }
}
