/*
 * Carries what is needed to turn a site invitation token into a new site: the token and site name,
 * optional admin user details, an optional region UUID and a samples flag. Callers fill a Builder,
 * and its construct() passes the builder to the protected constructor, which copies each field
 * across. buildValidationState chains one condition per rule, each paired with the message for
 * when it fails. The rules cover the token format, a non-blank site name, user details given all
 * together or not at all, and the characters allowed in names.
 */
package com.vallalor.zeus.message.site.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This request creates an instance of a site from a site invitation token.
 */

public class ActivateSiteRequest extends Request {
    private static final long serialVersionUID = 1L;

    /**
     * Describes one or more digits, then a hyphen, then exactly 32 hexadecimal characters.
     */
    private static final Pattern ACTIVATION_TOKEN_PATTERN = Pattern.compile("\\d+-\\p{XDigit}{32}", Pattern.CASE_INSENSITIVE);
    /**
     * Allows 1 to 80 characters, each a letter of any script (\pL), a space, a hyphen, a period or
     * an apostrophe, so digits fall outside it; the last name pattern is the same class with a
     * limit of 120.
     */
    private static final Pattern FIRST_NAME_PATTERN = Pattern.compile("[a-zA-Z\\-\\.'\\pL ]{1,80}", Pattern.CASE_INSENSITIVE);
    private static final Pattern LAST_NAME_PATTERN = Pattern.compile("[a-zA-Z\\-\\.'\\pL ]{1,120}", Pattern.CASE_INSENSITIVE);

    private String token;
    private String siteName;
    private String firstName;
    private String lastName;
    private String password;
    /**
     * Read and written in JSON under the name siteLocation rather than regionUUID.
     */
    @JsonProperty("siteLocation")
    private UUID regionUUID;
    /**
     * Boxed, so a flag the caller never set stays null and can be told apart from an explicit
     * false.
     */
    private Boolean noSamples;

    /**
     * Copies the builder's fields one by one, so later setter calls on the builder do not reach
     * this request.
     */
    protected ActivateSiteRequest(Builder b) {
        this.token = b.token;
        this.siteName = b.siteName;
        this.firstName = b.firstName;
        this.lastName = b.lastName;
        this.password = b.password;
        this.regionUUID = b.regionUUID;
        this.noSamples = b.noSamples;
    }

    protected ActivateSiteRequest() {
    }

    public String getToken() {
        return token;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public UUID getRegionUUID() {
        return regionUUID;
    }

    public Boolean getNoSamples() {
        return noSamples;
    }

    @Override
    public String toString() {
        // Lists the fields reflectively in JSON style but leaves out password, so the secret does
        // not appear in any text built from this string.
        return new ReflectionToStringBuilder(this, ToStringStyle.JSON_STYLE).setExcludeFieldNames("password").toString();
    }

    @Override
    public ValidationState buildValidationState() {
        // The user rule passes only when first name, last name and password are all null or all
        // non-blank. With first name 'Ann' and the other two null, neither holds and the check
        // fails. Each name pattern check runs only for a non-null name, so a request with no user
        // details skips both.
        return ValidationState.forObj(this)
                .update(Validate.matches(token, ACTIVATION_TOKEN_PATTERN), "The 'token' (" + token + ") must be a valid invitation token.")
                .update(StringUtils.isNotBlank(siteName), "The 'siteName' must be specified.")
                .update(Validate.allNull(firstName, lastName, password) || Validate.noneBlank(firstName, lastName, password), "If any of the user information is specified, all of it must be.")
                .update(Objects.isNull(firstName) || Validate.matches(firstName, FIRST_NAME_PATTERN), "Invalid admin user first name. The name must be less than 80 characters long and cannot contain numbers or characters other than - . '")
                .update(Objects.isNull(lastName) || Validate.matches(lastName, LAST_NAME_PATTERN), "Invalid admin user last name. The name must be less than 120 characters long and cannot contain numbers or characters other than - . '");
    }

    /**
     * Token and site name are fixed by the constructor and cannot change; the other fields stay
     * null unless their setters run, and each setter returns this for chaining.
     */
    public static class Builder extends ValidatingBuilder<ActivateSiteRequest> {
        protected final String token;
        protected final String siteName;
        protected String firstName;
        protected String lastName;
        protected String password;
        protected UUID regionUUID;
        protected Boolean noSamples;

        public Builder(String token, String siteName) {
            this.token = token;
            this.siteName = siteName;
        }

        /**
         * @param first The first name for the user.
         * @param last The last name for the user.
         * @param pass The password to set for the user.
         * @return The builder with the fields set.
         */
        public Builder withUser(final String first, final String last, final String pass) {
            // Sets all three user fields in one call, which fits the all-or-nothing rule checked
            // in validation.
            this.firstName = first;
            this.lastName = last;
            this.password = pass;
            return this;
        }

        /**
         * @param uuid The UUID of the logical region the site should be created in.
         * @return The builder with the fields set.
         */
        public Builder inRegionWithUUID(final UUID uuid) {
            this.regionUUID = uuid;
            return this;
        }

        /**
         * @param dontAddSamples True to NOT add samples when creating the new site. False otherwise.
         * @return The builder with the fields set.
         */
        public Builder noSamples(final Boolean dontAddSamples) {
            this.noSamples = dontAddSamples;
            return this;
        }

        @Override
        protected ActivateSiteRequest construct() {
            return new ActivateSiteRequest(this);
        }
    }
}
