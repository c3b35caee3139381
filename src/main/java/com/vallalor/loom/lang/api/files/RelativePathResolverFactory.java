package com.vallalor.loom.lang.api.files;

import com.vallalor.loom.common.FlowEditSession;

/**
 * Makes the {@link RelativePathResolver} of a session: where the session's document keeps its
 * files.
 */
public interface RelativePathResolverFactory {

    RelativePathResolver create(FlowEditSession flowEditSession);
}
