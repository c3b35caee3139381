/*
 * Holds three optional user capacities, one per license level, built through its own
 * ValidatingBuilder rather than the ZeusObject hierarchy used by Subscription and SiteType.
 * Validation lets each capacity be null or zero but not negative. Equality, hash code and the
 * JSON-style string are all computed by reflection over the instance fields, so two quotas with
 * the same three values are equal.
 */
package com.vallalor.zeus.domain.site;

import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Immutable object available via the `userQuotas` object embedded in the `Subscription` object; each
 * field represents the number of users of the corresponding license level that are allowed on the
 * site.
 */
public final class UserQuotas implements Serializable, Validatable {
    private static final long serialVersionUID = 1L;

    private Integer creatorCapacity;
    private Integer explorerCapacity;
    private Integer viewerCapacity;

    /**
     * A non-public constructor that requires use of a builder to construct new instances. As this
     * type is considered immutable, there is no corresponding mutation builder available.
     */
    protected UserQuotas(UserQuotas.Builder builder) {
        // Copies the three values as is; no default applies, so an unset capacity is null.
        this.creatorCapacity = builder.creatorCapacity;
        this.explorerCapacity = builder.explorerCapacity;
        this.viewerCapacity = builder.viewerCapacity;
    }

    /**
     * No-argument form leaving all three capacities null.
     */
    protected UserQuotas() { }

    public Integer getCreatorCapacity() {
        return creatorCapacity;
    }

    public Integer getExplorerCapacity() {
        return explorerCapacity;
    }

    public Integer getViewerCapacity() {
        return viewerCapacity;
    }

    /**
     * Each capacity passes when null or at least 0: with creator 5, explorer null and viewer -1,
     * only the message "The 'viewerCapacity' (-1) is negative." is added.
     */
    @Override
    public ValidationState buildValidationState() {
        //@formatter:off
        return ValidationState.forObj(this)
                .update(Objects.isNull(this.creatorCapacity) || (this.creatorCapacity >= 0),
                        "The 'creatorCapacity' (" + this.creatorCapacity + ") is negative.")
                .update(Objects.isNull(this.explorerCapacity) || (this.explorerCapacity >= 0),
                        "The 'explorerCapacity' (" + this.explorerCapacity + ") is negative.")
                .update(Objects.isNull(this.viewerCapacity) || (this.viewerCapacity >= 0),
                        "The 'viewerCapacity' (" + this.viewerCapacity + ") is negative.");
        //@formatter:on
    }

    @Override
    public String toString() {
        // Built by reflection, so a newly added field appears in the output without any change
        // here.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Override
    public boolean equals(Object object) {
        // Compares the non-static, non-transient fields by reflection, so a null argument or an
        // object of another class is not equal.
        return EqualsBuilder.reflectionEquals(this, object);
    }

    @Override
    public int hashCode() {
        // Reflection hash over the same fields as equals, which keeps the two consistent when
        // fields are added.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public static final class Builder extends ValidatingBuilder<UserQuotas> {
        protected Integer creatorCapacity;
        protected Integer explorerCapacity;
        protected Integer viewerCapacity;

        public Builder withCreatorCapacity(Integer creatorCapacity) {
            this.creatorCapacity = creatorCapacity;

            return this;
        }

        public Builder withExplorerCapacity(Integer explorerCapacity) {
            this.explorerCapacity = explorerCapacity;

            return this;
        }

        public Builder withViewerCapacity(Integer viewerCapacity) {
            this.viewerCapacity = viewerCapacity;

            return this;
        }

        /**
         * Sets all three capacities in one call, overwriting any values set earlier by the single
         * setters.
         */
        public Builder withCapacities(Integer creatorCapacity, Integer explorerCapacity,
                                      Integer viewerCapacity) {
            this.creatorCapacity = creatorCapacity;
            this.explorerCapacity = explorerCapacity;
            this.viewerCapacity = viewerCapacity;

            return this;
        }

        /**
         * Hands this builder to the UserQuotas constructor, which copies its three fields.
         */
        @Override protected UserQuotas construct() {
            return new UserQuotas(this);
        }
    }
}
