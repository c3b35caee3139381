/*
 * Response carrying one Instance, made through its nested Builder. A builder starts from an
 * existing response, a single Instance record or any number of errors. construct passes the
 * builder to the protected constructor, which hands it on to SingularResponse.
 */
package com.vallalor.zeus.message.instance;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.message.SingularResponse;

public final class GetInstanceResponse extends SingularResponse<Instance> {
    private static final long serialVersionUID = 1L;

    protected GetInstanceResponse(Builder builder) {
        super(builder);
    }

    protected GetInstanceResponse() {
    }

    /**
     * The third type argument names this builder itself, so the inherited methods keep returning
     * this type.
     */
    public static final class Builder extends SingularResponse.Builder<Instance, GetInstanceResponse, Builder> {

        public Builder(GetInstanceResponse response) {
            super(response);
        }

        public Builder(Instance record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

        @Override
        protected GetInstanceResponse construct() {
            return new GetInstanceResponse(this);
        }
    }

}
