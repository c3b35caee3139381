package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** Checks on the request's security context that endpoints make before they use it. */
public final class SecurityUtils {
    private SecurityUtils() {}

    /**
     * The flow edit session of the request, which work on a user's connections and keychain needs.
     * Without one the request fails with FlowEditSessionNotFoundException (wrapped, as callers
     * declare no checked exception for it).
     */
    @Nonnull
    public static FlowEditSession ensureExisting(@Nullable FlowEditSession flowEditSession) {
        if (flowEditSession == null) {
            throw new LoomRuntimeException(new TableauErrorCode(1113318150),
                new FlowEditSessionNotFoundException(new ServerStatusInfo(new TableauErrorCode(1113318151),
                    TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), ""));
        }
        return flowEditSession;
    }
}
