package com.vallalor.nlp.lens.trustedinternalservice;

import com.google.protobuf.MessageOrBuilder;
import com.vallalor.nlp.lens.LensIdentifier;
import com.vallalor.nlp.lens.LensIdentifierOrBuilder;

import java.util.List;

/**
 * Read-only view of a paged list of lens identifiers, shared by the message and its builder.
 * next_page_start_id is a proto3 scalar, so an unset value reads back as 0, and getLenses(index)
 * follows the bounds of the list it reads from.
 */
public interface ListLensIdentifiersResponseOrBuilder extends
        // @@protoc_insertion_point(interface_extends:tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse)
        MessageOrBuilder {

    /**
     * <pre>
     * The identifiers for a page of Lenses.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.LensIdentifier lenses = 1;</code>
     */
    List<LensIdentifier>
    getLensesList();
    /**
     * <pre>
     * The identifiers for a page of Lenses.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.LensIdentifier lenses = 1;</code>
     */
    LensIdentifier getLenses(int index);
    /**
     * <pre>
     * The identifiers for a page of Lenses.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.LensIdentifier lenses = 1;</code>
     */
    int getLensesCount();
    /**
     * <pre>
     * The identifiers for a page of Lenses.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.LensIdentifier lenses = 1;</code>
     */
    List<? extends LensIdentifierOrBuilder>
    getLensesOrBuilderList();
    /**
     * <pre>
     * The identifiers for a page of Lenses.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.LensIdentifier lenses = 1;</code>
     */
    LensIdentifierOrBuilder getLensesOrBuilder(
            int index);

    /**
     * <pre>
     * The indicator to retrieve the next page.
     * </pre>
     *
     * <code>int64 next_page_start_id = 2;</code>
     */
    long getNextPageStartId();
}
