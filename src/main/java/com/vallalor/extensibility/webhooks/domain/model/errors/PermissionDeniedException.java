/*
 * Reports a user who lacks a requirement for an action, and maps it to a permission-denied status
 * whose message names the user, the requirement and the action.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.OperationPermissionDeniedException;

public class PermissionDeniedException extends WebhooksException {

    private String m_userLuid;
    private String m_requirement;
    private String m_action;

    /**
     * The arguments are user, requirement, action; the assignments run in a different order, but
     * each value still lands in its matching field.
     */
    public PermissionDeniedException(String userLuid, String unmetRequirement, String actionThatWasDenied) {
        m_action = actionThatWasDenied;
        m_requirement = unmetRequirement;
        m_userLuid = userLuid;
    }


    /**
     * For example ("u1", "admin", "delete webhooks") gives "User u1 is required admin to delete
     * webhooks.".
     */
    @Override
    public String getMessage() {
        return String.format("User %s is required %s to %s.", m_userLuid, m_requirement, m_action);
    }

    /**
     * The description is the fixed text "Permission Denied"; all the detail is in the message.
     */
    @Override
    public OperationPermissionDeniedException getGrpcException() {
        //noinspection ConstantConditions
        OperationPermissionDeniedException exception = new OperationPermissionDeniedException.Builder()
                .withDescription("Permission Denied")
                .withMessage(getMessage())
                .build();
        return exception;
    }
}
