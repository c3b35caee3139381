/*
 * Defines the reply to a user listing as a PaginatedResponse of User records. Its Builder can
 * start from an existing response, from a list of users, or from any number of ZeusError values.
 * The construct step passes the builder to the protected constructor, which defers to the
 * superclass, and the no-argument constructor serves deserialization.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.message.PaginatedResponse;

import java.util.List;

public class ListUsersResponse extends PaginatedResponse<User>
{

    private static final long serialVersionUID = 1L;

    public static final class Builder extends PaginatedResponse.Builder<User, ListUsersResponse, ListUsersResponse.Builder>
    {
        public Builder(ListUsersResponse response)
        {
            super(response);
        }

        public Builder(List<User> records)
        {
            super(records);
        }

        public Builder(ZeusError... errors)
        {
            super(errors);
        }

        @Override
        protected ListUsersResponse construct()
        {
            return new ListUsersResponse(this);
        }
    }

    /**
     * Do not remove this constructor.  It provides support for deserialization.
     */
    protected ListUsersResponse() {}

    protected ListUsersResponse(ListUsersResponse.Builder builder)
    {
        super(builder);
    }
}
