/*
 * Starts and stops a native performance recording and packages the recorded data into a copy of a
 * workbook template. Stopping asks the native lifecycle API for the data file path, copies the
 * template to a timestamped .twbx under the repository's "Performance Recording" folder, and opens
 * the copy as a zip file system. Every top-level .tab entry in that copy is overwritten with the
 * data file, and the copy's path is returned.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.nativeapi.NativeLoomLifecycleApi;
import com.vallalor.loom.rest.services.PerfRecordingService;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerfRecordingServiceImpl implements PerfRecordingService {

    private NativeLoomLifecycleApi lifecycleApi;
    private static final Logger LOGGER = LoggerFactory.getLogger(PerfRecordingService.class);

    public PerfRecordingServiceImpl(final NativeLoomLifecycleApi lifecycleApi) {
        this.lifecycleApi = lifecycleApi;
    }

    @Override
    public void startPerfRecording() {
        lifecycleApi.startPerfRecording();
    }

    @Override
    public String stopPerfRecording(final String perfVizTemplatePath) throws IOException {
        final List<String> dataFilePathList = new ArrayList<>();
        // A null path leaves the list empty, so the template is copied unchanged and its .tab
        // entries keep their original content.
        final String filePath = lifecycleApi.stopPerfRecording();

        if (filePath != null) {
            dataFilePathList.add(filePath);
        }

        return injectDataSourceInPerfViz(dataFilePathList, perfVizTemplatePath);
    }

    private String injectDataSourceInPerfViz(
            final List<String> dataFilePathList,
            final String perfVizTemplatePathStr) throws IOException {
        try {
            final Path localVizStoragePath = getLocalPath();
            final Path perfVizTemplatePath = Paths.get(perfVizTemplatePathStr);

            final File vizCopy = localVizStoragePath.toFile();
            // A file already at the target name is removed first, because Files.copy without
            // options fails when the target exists.
            if (vizCopy.exists()) {
                vizCopy.delete();
            }

            // A missing template throws IllegalArgumentException, which is not an IOException, so
            // the catch below does not log it.
            Preconditions.checkArgument(Files.exists(perfVizTemplatePath), "Perf viz template does not exist.");

            Files.copy(perfVizTemplatePath, localVizStoragePath);

            // The path-based overload opens the .twbx as a zip, and the glob matches only
            // root-level .tab entries. Changes are written back when the file system closes at the
            // end of this block.
            try (final FileSystem zipfs = FileSystems.newFileSystem(localVizStoragePath, (ClassLoader) null);
                    final DirectoryStream<Path> stream = Files.newDirectoryStream(zipfs.getPath("/"), "*.tab")) {
               for (final Path tabFile : stream) {
                   // Every data file is copied onto each .tab entry in turn, so with several data
                   // paths the last one wins.
                   for (final String dataPath : dataFilePathList) {
                       final Path temp = Paths.get(dataPath);
                       Files.copy(temp, tabFile, StandardCopyOption.REPLACE_EXISTING);
                   }
               }
            }
            return localVizStoragePath.toString();
        } catch (final IOException e) {
            LOGGER.error("Error when injecting files into perf recording viz.", e);
            throw e;
        }
    }

    private Path getLocalPath() {
        final String vizName = "PerformanceRecording";
        final String extension = ".twbx";

        final LocalDateTime date = LocalDateTime.now();
        // The timestamp has second resolution, so two stops within the same second target the same
        // file name, which the delete above handles.
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss");
        final String timeStamp = date.format(formatter);

        final String fileName = vizName + timeStamp + extension;

        final File vizRepoPath = Paths.get(MaestroRepository.getLocation(), "Performance Recording").toFile();
        if (!vizRepoPath.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            vizRepoPath.mkdir();
        }

        final Path vizFinalPath = Paths.get(vizRepoPath.toString(), fileName);
        return vizFinalPath;
    }
}
