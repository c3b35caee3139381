/*
 * Carries the inputs of one draft publish. It is built once through the nested Builder and read
 * through getters. The builder starts with no connections and the Implicit embedding mode, so a
 * caller sets only what the publish should change; fields left unset stay null, zero or false.
 */
package com.elverel.domain.content.flows.drafts;

import com.elverel.domain.content.flows.FlowConnection;

import java.util.List;

/**
 * How a draft is published: as which flow, where, and with which credentials.
 */
public class FlowDraftPublishParams {
    /**
     * Whether the publishing user's credentials are embedded in the flow's connections; Implicit
     * keeps what the user chose for the flow before.
     */
    public enum PublishDraftCredentialsEmbeddingMode {
        Embedded,
        NotEmbedded,
        /**
         * Implicit makes publish leave the user's flow setting untouched. Embedded and NotEmbedded
         * write true or false, unless the publisher is the service process user.
         */
        Implicit
    }

    /**
     * Null makes the publish fail as not found before anything is read.
     */
    private final Integer m_draftId;
    /**
     * A primitive, so publish always compares it with the draft's version. A builder that never
     * sets it asks for version 0, and a draft at version 3 then fails with an optimistic lock
     * error.
     */
    private final int m_contentVersion;
    private final String m_name;
    private final String m_description;
    private final boolean m_allowOverwrite;
    /**
     * Null publishes into the draft's own parent project.
     */
    private final Integer m_projectId;
    /**
     * An empty list keeps the connection rows the flow already has; a non-empty one replaces them
     * all.
     */
    private final List<FlowConnection> m_connections;
    private final PublishDraftCredentialsEmbeddingMode m_shouldEmbedCredentials;

    private FlowDraftPublishParams(Builder builder) {
        m_draftId = builder.m_draftId;
        m_contentVersion = builder.m_contentVersion;
        m_name = builder.m_name;
        m_description = builder.m_description;
        m_allowOverwrite = builder.m_allowOverwrite;
        m_projectId = builder.m_projectId;
        m_connections = builder.m_connections;
        m_shouldEmbedCredentials = builder.m_shouldEmbedCredentials;
    }

    public Integer getDraftId() {
        return m_draftId;
    }

    /**
     * @return the version of the draft that is published
     */
    public int getContentVersion() {
        return m_contentVersion;
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }

    /**
     * @return whether a flow of the same name in the project is replaced
     */
    public boolean getAllowOverwrite() {
        return m_allowOverwrite;
    }

    public Integer getProjectId() {
        return m_projectId;
    }

    public List<FlowConnection> getConnections() {
        return m_connections;
    }

    public PublishDraftCredentialsEmbeddingMode getShouldEmbedCredentials() {
        return m_shouldEmbedCredentials;
    }

    public static class Builder {
        private Integer m_draftId;
        private int m_contentVersion;
        private String m_name;
        private String m_description;
        /**
         * False by default, so publishing onto a name already taken in the project is refused
         * unless this is set.
         */
        private boolean m_allowOverwrite;
        private Integer m_projectId;
        private List<FlowConnection> m_connections = List.of();
        private PublishDraftCredentialsEmbeddingMode m_shouldEmbedCredentials = PublishDraftCredentialsEmbeddingMode.Implicit;

        public Builder setDraftId(Integer draftId) {
            m_draftId = draftId;
            return this;
        }

        public Builder setContentVersion(int contentVersion) {
            m_contentVersion = contentVersion;
            return this;
        }

        public Builder setName(String name) {
            m_name = name;
            return this;
        }

        public Builder setDescription(String description) {
            m_description = description;
            return this;
        }

        public Builder setAllowOverwrite(boolean allowOverwrite) {
            m_allowOverwrite = allowOverwrite;
            return this;
        }

        public Builder setProjectId(Integer projectId) {
            m_projectId = projectId;
            return this;
        }

        public Builder setConnections(List<FlowConnection> connections) {
            m_connections = connections;
            return this;
        }

        public Builder setShouldEmbedCredentials(PublishDraftCredentialsEmbeddingMode shouldEmbedCredentials) {
            m_shouldEmbedCredentials = shouldEmbedCredentials;
            return this;
        }

        /**
         * Later setter calls on the same builder do not change an instance that was already built.
         */
        public FlowDraftPublishParams build() {
            return new FlowDraftPublishParams(this);
        }
    }
}
