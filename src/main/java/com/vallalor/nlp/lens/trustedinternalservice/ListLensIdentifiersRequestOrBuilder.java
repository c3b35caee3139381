package com.vallalor.nlp.lens.trustedinternalservice;

import com.google.protobuf.MessageOrBuilder;
import com.vallalor.nlp.lens.PagingParams;
import com.vallalor.nlp.lens.PagingParamsOrBuilder;

/**
 * Read-only view shared by the message and its Builder, so code that only reads can accept either.
 * getPagingParams yields the default instance when the field is unset.
 */
public interface ListLensIdentifiersRequestOrBuilder extends
        // @@protoc_insertion_point(interface_extends:tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest)
        MessageOrBuilder {

    /**
     * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
     */
    boolean hasPagingParams();
    /**
     * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
     */
    PagingParams getPagingParams();
    /**
     * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
     */
    PagingParamsOrBuilder getPagingParamsOrBuilder();

    /**
     * <pre>
     * The id of the site over which the search request should be performed
     * </pre>
     *
     * <code>int64 site_id = 2;</code>
     */
    long getSiteId();
}
