package com.vallalor.loom.floweditor.services.drafts;

/** How a draft is published: its description, graph image and thumbnail, whether it replaces a flow of the same name, and how credentials are kept. */
public class PublishConfiguration {
    private final String description;
    private final String flowGraphImage;
    private final String svgThumbnail;
    private final boolean override;
    private final CredentialsEmbedMode embedCredentialsMode;

    public PublishConfiguration(String description, String flowGraphImage, String svgThumbnail, boolean override,
                                CredentialsEmbedMode embedCredentialsMode) {
        this.description = description;
        this.flowGraphImage = flowGraphImage;
        this.svgThumbnail = svgThumbnail;
        this.override = override;
        this.embedCredentialsMode = embedCredentialsMode;
    }

    public String getDescription() {
        return description;
    }

    public String getFlowGraphImage() {
        return flowGraphImage;
    }

    public String getSvgThumbnail() {
        return svgThumbnail;
    }

    public boolean shouldOverride() {
        return override;
    }

    public CredentialsEmbedMode getEmbedCredentialsMode() {
        return embedCredentialsMode;
    }
}
