/*
 * Holds fixed creation and last-modification records, each a millisecond timestamp with a user id
 * and user name.
 */
package com.vallalor.querypolicy.domainmodel;

import com.google.common.base.Preconditions;

/**
 * A SUPPORTING CLASS for a domain model to collect modification timestamps with a user information.
 *
 */
public class ModificationDetails {
    public final long createTimeMillis;
    public final String createUserId;
    public final String createUserName;

    public final long modifyTimeMillis;
    public final String modifyUserId;
    public final String modifyUserName;

    public ModificationDetails(
            long createTimeMillis,
            String createUserId,
            String createUserName,
            long modifyTimeMillis,
            String modifyUserId,
            String modifyUserName) {
        // Each of the four user strings must be non-null or a NullPointerException is thrown; the
        // timestamps are primitives, and no order between create and modify time is checked.
        Preconditions.checkNotNull(createUserId);
        Preconditions.checkNotNull(createUserName);
        Preconditions.checkNotNull(modifyUserId);
        Preconditions.checkNotNull(modifyUserName);

        this.createTimeMillis = createTimeMillis;
        this.createUserId = createUserId;
        this.createUserName = createUserName;

        this.modifyTimeMillis = modifyTimeMillis;
        this.modifyUserId = modifyUserId;
        this.modifyUserName = modifyUserName;
    }
}
