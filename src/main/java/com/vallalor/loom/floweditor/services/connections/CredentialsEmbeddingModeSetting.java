/*
 * Converts the flow service's EmbedModeSelection protobuf values to this enum and back. In both
 * switches, any value that is not named falls to the default branch and becomes Unspecified. A
 * round trip therefore keeps Embedded and NotEmbedded and turns any other value into Unspecified.
 */
package com.vallalor.loom.floweditor.services.connections;

import com.elverel.domain.content.protobuf.EmbedModeSelection;

/** Whether a flow's connections are published with their credentials, as the flow service keeps it. */
public enum CredentialsEmbeddingModeSetting {
    Unspecified,
    Embedded,
    NotEmbedded;

    /**
     * A null argument throws NullPointerException at the switch, before any case is matched.
     */
    public static CredentialsEmbeddingModeSetting getCredsEmbedModeSettingFromProto(EmbedModeSelection embedMode) {
        switch (embedMode) {
            case Embedded:
                return Embedded;
            case NotEmbedded:
                return NotEmbedded;
            default:
                return Unspecified;
        }
    }

    /**
     * Unspecified has no case of its own and reaches the proto's Unspecified through the default
     * branch.
     */
    public static EmbedModeSelection getProtoCredsEmbedModeSetting(CredentialsEmbeddingModeSetting setting) {
        switch (setting) {
            case Embedded:
                return EmbedModeSelection.Embedded;
            case NotEmbedded:
                return EmbedModeSelection.NotEmbedded;
            default:
                return EmbedModeSelection.Unspecified;
        }
    }
}
