/*
 * Checked exception that carries the resource identifiers whose permission update failed, together
 * with the underlying cause, so a caller can record just those items instead of the whole batch.
 */
package com.vallalor.voltron.permissions;

import com.vallalor.voltron.location.TableauResourceIdentifier;

import java.util.List;

public class PermissionsUpdateFailureException extends Exception {
    private List<TableauResourceIdentifier> failedTris;

    public PermissionsUpdateFailureException(String message, List<TableauResourceIdentifier> failedTris, Exception causedBy) {
        super(message, causedBy);
        this.failedTris = failedTris;
    }

    public List<TableauResourceIdentifier> getFailedTris() {
        return this.failedTris;
    }
}
