/*
 * Carries the type, site id and argument list of a job to queue, built through the nested Builder:
 * builder(type) fixes the type, withSiteId and withArgs set the rest, and build() copies the
 * builder's fields into a final instance.
 */
package com.elverel.domain.backgroundjobs;

import java.util.Arrays;
import java.util.List;

/**
 * What a background job is queued with: its type, its site and its arguments.
 */
public final class BackgroundJobParams {
    private final BackgroundJobType m_type;
    private final int m_siteId;
    private final List<String> m_args;

    private BackgroundJobParams(Builder builder) {
        m_type = builder.m_type;
        m_siteId = builder.m_siteId;
        m_args = builder.m_args;
    }

    public static Builder builder(BackgroundJobType type) {
        return new Builder(type);
    }

    public BackgroundJobType getType() {
        return m_type;
    }

    public int getSiteId() {
        return m_siteId;
    }

    public List<String> getArgs() {
        return m_args;
    }

    public static final class Builder {
        private final BackgroundJobType m_type;
        /**
         * Stays 0 when withSiteId is never called.
         */
        private int m_siteId;
        /**
         * Starts as an empty immutable list, so a job built without withArgs has no arguments.
         */
        private List<String> m_args = List.of();

        private Builder(BackgroundJobType type) {
            m_type = type;
        }

        public Builder withArgs(String... args) {
            // A second call replaces the earlier arguments rather than appending to them.
            m_args = Arrays.asList(args);
            return this;
        }

        public Builder withSiteId(int siteId) {
            m_siteId = siteId;
            return this;
        }

        public BackgroundJobParams build() {
            return new BackgroundJobParams(this);
        }
    }
}
