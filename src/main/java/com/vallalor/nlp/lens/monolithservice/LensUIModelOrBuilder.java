package com.vallalor.nlp.lens.monolithservice;

// source: lens/monolith-service/lens_monolith_service.proto

public interface LensUIModelOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * Lens metadata
     * </pre>
     *
     * <code>int64 id = 1;</code>
     */
    long getId();

    /**
     * <code>string luid = 2;</code>
     */
    java.lang.String getLuid();

    /**
     * <code>string luid = 2;</code>
     */
    com.google.protobuf.ByteString
    getLuidBytes();

    /**
     * <code>string name = 3;</code>
     */
    java.lang.String getName();

    /**
     * <code>string name = 3;</code>
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <code>string description = 4;</code>
     */
    java.lang.String getDescription();

    /**
     * <code>string description = 4;</code>
     */
    com.google.protobuf.ByteString
    getDescriptionBytes();

    /**
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.Site site = 5;</code>
     */
    boolean hasSite();

    /**
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.Site site = 5;</code>
     */
    com.vallalor.nlp.lens.monolithservice.LensUIModel.Site getSite();

    /**
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.Site site = 5;</code>
     */
    com.vallalor.nlp.lens.monolithservice.LensUIModel.SiteOrBuilder getSiteOrBuilder();

    /**
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.Project project = 6;</code>
     */
    boolean hasProject();

    /**
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.Project project = 6;</code>
     */
    com.vallalor.nlp.lens.monolithservice.LensUIModel.Project getProject();

    /**
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.Project project = 6;</code>
     */
    com.vallalor.nlp.lens.monolithservice.LensUIModel.ProjectOrBuilder getProjectOrBuilder();

    /**
     * <pre>
     * Information about the current owner of this Lens
     * </pre>
     *
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.User owner = 7;</code>
     */
    boolean hasOwner();

    /**
     * <pre>
     * Information about the current owner of this Lens
     * </pre>
     *
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.User owner = 7;</code>
     */
    com.vallalor.nlp.lens.monolithservice.LensUIModel.User getOwner();

    /**
     * <pre>
     * Information about the current owner of this Lens
     * </pre>
     *
     * <code>.tableau.nlp.lens.monolithservice.LensUIModel.User owner = 7;</code>
     */
    com.vallalor.nlp.lens.monolithservice.LensUIModel.UserOrBuilder getOwnerOrBuilder();

    /**
     * <code>.google.protobuf.Timestamp created_at = 8;</code>
     */
    boolean hasCreatedAt();

    /**
     * <code>.google.protobuf.Timestamp created_at = 8;</code>
     */
    com.google.protobuf.Timestamp getCreatedAt();

    /**
     * <code>.google.protobuf.Timestamp created_at = 8;</code>
     */
    com.google.protobuf.TimestampOrBuilder getCreatedAtOrBuilder();

    /**
     * <code>.google.protobuf.Timestamp updated_at = 9;</code>
     */
    boolean hasUpdatedAt();

    /**
     * <code>.google.protobuf.Timestamp updated_at = 9;</code>
     */
    com.google.protobuf.Timestamp getUpdatedAt();

    /**
     * <code>.google.protobuf.Timestamp updated_at = 9;</code>
     */
    com.google.protobuf.TimestampOrBuilder getUpdatedAtOrBuilder();

    /**
     * <pre>
     * The repository URL of the Lens
     * </pre>
     *
     * <code>string repository_url = 10;</code>
     */
    java.lang.String getRepositoryUrl();

    /**
     * <pre>
     * The repository URL of the Lens
     * </pre>
     *
     * <code>string repository_url = 10;</code>
     */
    com.google.protobuf.ByteString
    getRepositoryUrlBytes();

    /**
     * <pre>
     * The ID of the datasource of this Lens
     * </pre>
     *
     * <code>string datasource_id = 11;</code>
     */
    java.lang.String getDatasourceId();

    /**
     * <pre>
     * The ID of the datasource of this Lens
     * </pre>
     *
     * <code>string datasource_id = 11;</code>
     */
    com.google.protobuf.ByteString
    getDatasourceIdBytes();

    /**
     * <pre>
     * Whether this Lens is marked as a favorite
     * </pre>
     *
     * <code>bool is_favorite = 12;</code>
     */
    boolean getIsFavorite();
}
