/*
 * Carries an invitation token for activating a user, optionally with first name, last name and
 * password. The Builder takes the token up front and sets the three user fields in one call.
 * buildValidationState checks the token format, requires the user fields to be all null or all
 * non-blank, and checks each present field against its pattern. toString leaves the password out.
 */
package com.vallalor.zeus.message.user.invitation;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ActivateUserRequest extends Request
{
	private static final long serialVersionUID = 1L;

	/**
	 * Requires digits, a hyphen and exactly 32 hexadecimal digits. "7-" followed by 32 hex
	 * characters fits; 31 hex digits, or nothing before the hyphen, does not.
	 */
	private static final Pattern ACTIVATION_TOKEN_PATTERN = Pattern.compile("\\d+-\\p{XDigit}{32}", Pattern.CASE_INSENSITIVE);

	/**
	 * Allows letters, including any Unicode letter through \pL, plus hyphen, period, apostrophe
	 * and space, from 1 to 80 characters; the last-name pattern allows up to 120.
	 */
	private static final Pattern FIRST_NAME_PATTERN = Pattern.compile("[\\p{Alpha}\\-\\.'\\pL ]{1,80}", Pattern.CASE_INSENSITIVE);

	private static final Pattern LAST_NAME_PATTERN = Pattern.compile("[\\p{Alpha}\\-\\.'\\pL ]{1,120}", Pattern.CASE_INSENSITIVE);

	/**
	 * The two lookaheads need at least one digit and one letter anywhere, and the rest a length of
	 * 8 to 100 non-line-terminator characters. "abcdefg1" passes; "abcdefgh" fails for lacking a
	 * digit.
	 */
	private static final Pattern PASSWORD_PATTERN = Pattern.compile("(?=.*\\p{Digit})(?=.*\\p{Alpha}).{8,100}");

	private String token;

	private String firstName;

	private String lastName;

	private String password;

	protected ActivateUserRequest(final Builder builder)
	{
		this.token = builder.token;

		this.firstName = builder.firstName;

		this.lastName = builder.lastName;

		this.password = builder.password;
	}

	@SuppressWarnings("unused")
	protected ActivateUserRequest()
	{
		// NOP
	}

	public String getToken()
	{
		return this.token;
	}

	public String getFirstName()
	{
		return this.firstName;
	}

	public String getLastName()
	{
		return this.lastName;
	}

	public String getPassword()
	{
		return this.password;
	}

	@Override
	public String toString()
	{
		return new ReflectionToStringBuilder(this, ToStringStyle.JSON_STYLE)
				.setExcludeFieldNames("password")
				.toString();
	}

	/**
	 * Each name and password check passes on null, so with all three null only the token is
	 * tested. A first name alone fails the all-or-nothing rule.
	 */
	@Override
	public ValidationState buildValidationState()
	{
		return ValidationState.forObj(this)
				.update(Validate.matches(this.token, ACTIVATION_TOKEN_PATTERN), "The 'token' (" + this.token + ") must be a valid invitation token.")
				.update(Validate.allNull(this.firstName, this.lastName, this.password) || Validate.noneBlank(this.firstName, this.lastName, this.password), "If any of the user information is specified, all of it must be.")
				.update(Objects.isNull(this.firstName) || Validate.matches(this.firstName, FIRST_NAME_PATTERN), "Invalid admin user first name. The name must be less than 80 characters long and cannot contain numbers or characters other than - . '")
				.update(Objects.isNull(this.lastName) || Validate.matches(this.lastName, LAST_NAME_PATTERN), "Invalid admin user last name. The name must be less than 120 characters long and cannot contain numbers or characters other than - . '")
				.update(Objects.isNull(this.password) || Validate.matches(this.password, PASSWORD_PATTERN), "Invalid admin user password. The password must be 8-100 characters long and contain at least one number and one character");
	}

	public static class Builder extends ValidatingBuilder<ActivateUserRequest>
	{
		protected final String token;

		protected String firstName;

		protected String lastName;

		protected String password;

		public Builder(final String token)
		{
			this.token = token;
		}

		public Builder withNamesAndPassword(final String first, final String last, final String pass)
		{
			this.firstName = first;
			this.lastName = last;
			this.password = pass;

			return this;
		}

		@Override
		protected ActivateUserRequest construct()
		{
			return new ActivateUserRequest(this);
		}
	}
}
