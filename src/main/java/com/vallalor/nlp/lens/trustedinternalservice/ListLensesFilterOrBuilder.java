package com.vallalor.nlp.lens.trustedinternalservice;

import com.google.protobuf.MessageOrBuilder;
import com.vallalor.nlp.lens.IDList;
import com.vallalor.nlp.lens.IDListOrBuilder;
import com.vallalor.nlp.lens.LuidList;
import com.vallalor.nlp.lens.LuidListOrBuilder;

/**
 * Read-only view of the criteria for listing lenses. lens_ids, lens_luids, user_ids and
 * project_ids are message fields, so their has- methods separate an unset field from an empty
 * list, and their getters return a default instance rather than null when unset. site_id is a
 * proto3 scalar with no presence, so 0 cannot be told apart from unset.
 */
public interface ListLensesFilterOrBuilder extends
        // @@protoc_insertion_point(interface_extends:tableau.nlp.lens.trustedinternalservice.ListLensesFilter)
        MessageOrBuilder {

    /**
     * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
     */
    boolean hasLensIds();
    /**
     * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
     */
    IDList getLensIds();
    /**
     * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
     */
    IDListOrBuilder getLensIdsOrBuilder();

    /**
     * <pre>
     * The specified Lenses to list are specified by LUIDs
     * </pre>
     *
     * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
     */
    boolean hasLensLuids();
    /**
     * <pre>
     * The specified Lenses to list are specified by LUIDs
     * </pre>
     *
     * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
     */
    LuidList getLensLuids();
    /**
     * <pre>
     * The specified Lenses to list are specified by LUIDs
     * </pre>
     *
     * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
     */
    LuidListOrBuilder getLensLuidsOrBuilder();

    /**
     * <pre>
     * The specified Lenses to list are all owned by the specified User identifiers.
     * </pre>
     *
     * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
     */
    boolean hasUserIds();
    /**
     * <pre>
     * The specified Lenses to list are all owned by the specified User identifiers.
     * </pre>
     *
     * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
     */
    IDList getUserIds();
    /**
     * <pre>
     * The specified Lenses to list are all owned by the specified User identifiers.
     * </pre>
     *
     * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
     */
    IDListOrBuilder getUserIdsOrBuilder();

    /**
     * <pre>
     * The specified Lenses to list are all under the specified Project identifiers.
     * </pre>
     *
     * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
     */
    boolean hasProjectIds();
    /**
     * <pre>
     * The specified Lenses to list are all under the specified Project identifiers.
     * </pre>
     *
     * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
     */
    IDList getProjectIds();
    /**
     * <pre>
     * The specified Lenses to list are all under the specified Project identifiers.
     * </pre>
     *
     * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
     */
    IDListOrBuilder getProjectIdsOrBuilder();

    /**
     * <pre>
     * The specified Lenses to list are all scoped to the specified site.
     * </pre>
     *
     * <code>int64 site_id = 5;</code>
     */
    long getSiteId();

    /**
     * Reports which member of the identifiers oneof is currently set. At most one member can be
     * set at a time, so setting one clears whichever was set before.
     */
    public ListLensesFilter.IdentifiersCase getIdentifiersCase();
}
