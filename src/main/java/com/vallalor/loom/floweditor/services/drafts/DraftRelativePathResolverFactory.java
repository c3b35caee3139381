/*
 * Each call to create asks DraftsService where the session's draft keeps its embedded files. It
 * then roots a new DraftRelativePathResolver at that path.
 */
package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;

import javax.annotation.Nonnull;

/** Resolves an edit session's file paths inside the files of the draft the session edits. */
public class DraftRelativePathResolverFactory implements RelativePathResolverFactory {
    @Nonnull private final DraftsService draftsService;

    public DraftRelativePathResolverFactory(@Nonnull DraftsService draftsService) {
        this.draftsService = draftsService;
    }

    @Override
    public RelativePathResolver create(FlowEditSession flowEditSession) {
        // The location is looked up once per create call and passed in as a fixed Path. The
        // session is dereferenced directly, so it must be non-null.
        return new DraftRelativePathResolver(draftsService.getEmbeddedFilesLocation(flowEditSession.getDraftId()));
    }
}
