/*
 * Holds one content service's settings, either filled by Gson from JSON keys named in the
 * SerializedName annotations or assembled through the nested builder. The builder sets only the
 * name, trigger types, content event types and enabled flag. Every other field of a built object
 * stays null or false. Lists gathered by the builder are frozen in build, while the setters store
 * whatever list they are handed. Lombok generates a getter for each field.
 */
package com.vallalor.datacat.commons.providerconfig;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * Equality covers all fields and compares lists by content, so an object read by Gson equals
 * a built one with the same values.
 */
@EqualsAndHashCode
@ToString
public class ContentServiceConfiguration {

    @Getter
    @SerializedName("serviceName")
    private String serviceName;

    @Getter
    @SerializedName("triggerTypes")
    private List<String> triggerTypes;

    @Getter
    @SerializedName("contentEventTypes")
    private List<String> contentEventTypes;

    @Getter
    @SerializedName("contentUpdateTypes")
    private List<String> contentUpdateTypes;

    @Getter
    @SerializedName("contentBackfillTypes")
    private List<String> contentBackfillTypes;

    @Getter
    @SerializedName("backfillEventTypeDependencies")
    private List<String> backfillEventTypeDependencies;

    /**
     * Has no setter or builder method, so in the shown code it is filled only by deserialization.
     */
    @Getter
    @SerializedName("messageBusTopics")
    private List<MessageBusTopicConfiguration> messageBusTopics;

    /**
     * This flag and asyncGraphlet have no setter or builder method, so they stay false unless
     * deserialization assigns them.
     */
    @Getter
    @SerializedName("requiresDMLicense")
    private boolean requiresDMLicense;

    @Getter
    @SerializedName("asyncGraphlet")
    private boolean asyncGraphlet;

    @Getter
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Stores the lists as given, without copying; the builder passes lists it has already made
     * read-only.
     */
    ContentServiceConfiguration(String serviceName, List<String> triggerTypes, List<String> contentEventTypes, boolean enabled) {
        this.serviceName = serviceName;
        this.triggerTypes = triggerTypes;
        this.contentEventTypes = contentEventTypes;
        this.enabled = enabled;
    }

    public static ContentServiceConfigurationBuilder builder() {
        return new ContentServiceConfigurationBuilder();
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through in this object
     * and alter its equals and hashCode results.
     */
    public void setTriggerTypes(List<String> triggerTypes) {
        this.triggerTypes = triggerTypes;
    }

    public void setContentEventTypes(List<String> contentEventTypes) {
        this.contentEventTypes = contentEventTypes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Collects values in mutable ArrayLists that are created lazily on the first add, so a list
     * field stays null until something is added.
     */
    public static class ContentServiceConfigurationBuilder {
        private java.lang.String serviceName;
        private java.util.ArrayList<java.lang.String> triggerTypes;
        private java.util.ArrayList<java.lang.String> contentEventTypes;
        private boolean enabled;

        ContentServiceConfigurationBuilder() {
        }

        public ContentServiceConfigurationBuilder serviceName(java.lang.String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        /**
         * Appends one element; duplicates and nulls are kept as given.
         */
        public ContentServiceConfigurationBuilder triggerType(java.lang.String triggerType) {
            if (this.triggerTypes == null) this.triggerTypes = new java.util.ArrayList<java.lang.String>();
            this.triggerTypes.add(triggerType);
            return this;
        }

        /**
         * Rejects a null collection but appends rather than replaces: triggerTypes of [a] followed
         * by triggerTypes of [b] leaves [a, b].
         */
        public ContentServiceConfigurationBuilder triggerTypes(java.util.Collection<? extends java.lang.String> triggerTypes) {
            if (triggerTypes == null) {
                throw new java.lang.NullPointerException("triggerTypes cannot be null");
            }
            if (this.triggerTypes == null) this.triggerTypes = new java.util.ArrayList<java.lang.String>();
            this.triggerTypes.addAll(triggerTypes);
            return this;
        }

        /**
         * Empties the existing list instead of dropping it, so a later build yields an empty list
         * just as if nothing had been added.
         */
        public ContentServiceConfigurationBuilder clearTriggerTypes() {
            if (this.triggerTypes != null)
                this.triggerTypes.clear();
            return this;
        }

        public ContentServiceConfigurationBuilder contentEventType(java.lang.String contentEventType) {
            if (this.contentEventTypes == null) this.contentEventTypes = new java.util.ArrayList<java.lang.String>();
            this.contentEventTypes.add(contentEventType);
            return this;
        }

        /**
         * Follows the same append-and-reject-null rules as triggerTypes.
         */
        public ContentServiceConfigurationBuilder contentEventTypes(java.util.Collection<? extends java.lang.String> contentEventTypes) {
            if (contentEventTypes == null) {
                throw new java.lang.NullPointerException("contentEventTypes cannot be null");
            }
            if (this.contentEventTypes == null) this.contentEventTypes = new java.util.ArrayList<java.lang.String>();
            this.contentEventTypes.addAll(contentEventTypes);
            return this;
        }

        public ContentServiceConfigurationBuilder clearContentEventTypes() {
            if (this.contentEventTypes != null)
                this.contentEventTypes.clear();
            return this;
        }

        public ContentServiceConfigurationBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Turns each gathered list into an unmodifiable one, picking the form by size. A list that
         * was never set or has size 0 becomes Collections.emptyList(). One triggerType("x") call
         * gives singletonList("x"). Two or more elements are copied first, so builder changes
         * after build do not reach the built object.
         */
        public ContentServiceConfiguration build() {
            java.util.List<java.lang.String> triggerTypes;
            switch (this.triggerTypes == null ? 0 : this.triggerTypes.size()) {
                case 0:
                    triggerTypes = java.util.Collections.emptyList();
                    break;
                case 1:
                    triggerTypes = java.util.Collections.singletonList(this.triggerTypes.get(0));
                    break;
                default:
                    triggerTypes = java.util.Collections.unmodifiableList(new java.util.ArrayList<java.lang.String>(this.triggerTypes));
            }
            java.util.List<java.lang.String> contentEventTypes;
            // Applies the same size-based freezing to content event types.
            switch (this.contentEventTypes == null ? 0 : this.contentEventTypes.size()) {
                case 0:
                    contentEventTypes = java.util.Collections.emptyList();
                    break;
                case 1:
                    contentEventTypes = java.util.Collections.singletonList(this.contentEventTypes.get(0));
                    break;
                default:
                    contentEventTypes = java.util.Collections.unmodifiableList(new java.util.ArrayList<java.lang.String>(this.contentEventTypes));
            }

            // Fields without a constructor parameter keep their defaults in the new object.
            return new ContentServiceConfiguration(serviceName, triggerTypes, contentEventTypes, enabled);
        }

        /**
         * Prints the builder's mutable state, with null for any list that has not been touched
         * yet.
         */
        @Override
        public java.lang.String toString() {
            return "ContentServiceConfiguration.ContentServiceConfigurationBuilder(serviceName=" + this.serviceName + ", triggerTypes=" + this.triggerTypes + ", contentEventTypes=" + this.contentEventTypes + ", enabled=" + this.enabled + ")";
        }
    }
}
