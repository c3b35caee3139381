package com.vallalor.loom.lang.api.files;

import com.vallalor.loom.common.FlowEditSession;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * For documents that keep no files of their own, whose paths are the paths of the files: its
 * resolver leaves every path as it is.
 */
public class NoOpPathResolverFactory implements RelativePathResolverFactory {

    private static final RelativePathResolver NO_OP_RESOLVER = new RelativePathResolver() {
        @Override
        public Path resolve(String path, FileUsage fileUsage) {
            return Paths.get(path);
        }

        @Override
        public Path relativize(String path, FileUsage fileUsage) {
            return Paths.get(path);
        }
    };

    @Override
    public RelativePathResolver create(FlowEditSession flowEditSession) {
        return NO_OP_RESOLVER;
    }
}
