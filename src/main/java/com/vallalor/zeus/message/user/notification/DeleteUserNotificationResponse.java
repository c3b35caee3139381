/*
 * A single-User response, or one carrying errors, for a delete-notification exchange. Its Builder
 * can start from an existing response, one User, or error values. construct passes the builder to
 * the protected constructor, which forwards it to SingularResponse.
 */
package com.vallalor.zeus.message.user.notification;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.message.SingularResponse;

public class DeleteUserNotificationResponse extends SingularResponse<User> {

	private static final long serialVersionUID = 1L;

	protected DeleteUserNotificationResponse(Builder bldr) {
		super(bldr);
	}

	@SuppressWarnings("unused")
    protected DeleteUserNotificationResponse() {
	}

	public static final class Builder extends SingularResponse.Builder<User, DeleteUserNotificationResponse, Builder> {

		public Builder(DeleteUserNotificationResponse response) {
			super(response);
		}

		public Builder(User record) {
			super(record);
		}

		public Builder(ZeusError... errors) {
			super(errors);
		}

		@Override
		protected DeleteUserNotificationResponse construct() {
			return new DeleteUserNotificationResponse(this);
		}
	}
}
