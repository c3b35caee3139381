/*
 * Paginated response whose items are whole GetInstanceResponse objects, one per instance, rather
 * than bare Instance records. Its Builder starts from an existing response, a list of those
 * responses or errors. construct feeds the builder to the protected constructor and from there to
 * PaginatedResponse.
 */
package com.vallalor.zeus.message.instance;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.PaginatedResponse;

import java.util.List;

public final class ListInstancesResponse extends PaginatedResponse<GetInstanceResponse> {
    private static final long serialVersionUID = 1L;

    protected ListInstancesResponse(Builder builder) {
        super(builder);
    }

    protected ListInstancesResponse() {
    }

    public static final class Builder extends PaginatedResponse.Builder<GetInstanceResponse, ListInstancesResponse, Builder> {

        public Builder(ListInstancesResponse response) {
            super(response);
        }

        public Builder(List<GetInstanceResponse> record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

        @Override
        protected ListInstancesResponse construct() {
            return new ListInstancesResponse(this);
        }
    }
}
