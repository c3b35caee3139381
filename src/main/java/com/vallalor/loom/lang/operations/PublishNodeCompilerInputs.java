/*
 * Prepares the temporary files and physical model that a publish node writes before publishing.
 * Construction makes a new uniquely named temp directory, under a per-session subfolder when a
 * session id is given, derives one base file name from the datasource name, sets the .tds path and
 * the .hyper or .tde extract path beside it, then builds a Hyper or data engine connection from
 * those paths. The two factories choose the extract type. Only the directory is created on disk;
 * the files are just paths.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Strings;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.connection.DataEngineConnection;
import com.vallalor.loom.connection.HyperConnection;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.vizportal.DatasourcePublishUtil;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is to create type of physical model that is needed as input by PublishNodeCompilers.
 * It prepares and saves temporary path for both `.tds` and `extract`.
 * It will also create a corresponding physical model.
 *
 */
class PublishNodeCompilerInputs {
    /**
     * Assigned only during construction and not changed afterwards.
     */
    private PhysicalModel physicalModel;
    private Path extractFilePath;
    private Path tdsPath;
    private ExtractType extractType;
    private static Logger logger = LoggerFactory.getLogger(PublishNodeCompilerInputs.class);

    private enum ExtractType {
        HYPER,
        DATA_ENGINE
    }

    private PublishNodeCompilerInputs(String datasourceName,
                                      ExtractType extractType,
                                      String sessionId) throws LoomIOException {
        // Must be set before createExtractPath and createPhysicalModel, which both branch on it.
        this.extractType = extractType;

        Path tempDir = constructTempDir(sessionId);
        // create file name to be used for both extract and tds
        String fileName = DatasourcePublishUtil.getFileNameFromDataSourceName(datasourceName);
        // Both paths must exist before createPhysicalModel, which reads them.
        createDatasourcePath(tempDir, fileName);
        createExtractPath(tempDir, fileName);

        createPhysicalModel();
    }

    static PublishNodeCompilerInputs fromHyperExtract(String datasourceName, String sessionId) throws LoomIOException {
        return new PublishNodeCompilerInputs(datasourceName, ExtractType.HYPER, sessionId);
    }

    static PublishNodeCompilerInputs fromDataEngineExtract(String datasourceName, String sessionId) throws LoomIOException {
        return new PublishNodeCompilerInputs(datasourceName, ExtractType.DATA_ENGINE, sessionId);
    }

    private Path constructTempDir(String sessionDirName) throws LoomIOException {
        try {
            Path tempDir;

            // without a session id, the temp dir is used directly
            if (Strings.isNullOrEmpty(sessionDirName)) {
                tempDir = TempFileProvider.getInstance().getTempDir();
            } else {
                // use a per-session folder under the temp dir
                tempDir = Paths.get(
                    TempFileProvider.getInstance().getTempDir().toString(),
                    sessionDirName);
            }
            // A null prefix lets the JDK generate the whole name; the parent folder must already
            // exist, which matters for the session subfolder, otherwise the IOException below is
            // raised.
            return Files.createTempDirectory(tempDir, null);
        } catch (IOException e) {
            // Any failure to create the directory becomes a LoomIOException with this message key.
            throw new LoomIOException(new ServerStatusInfo(
                    new TableauErrorCode(1811626282),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.ABORTED),
                    "LoomIOFailedToCreateTempDirForPublishNodeMsg");
        }
    }

    private void createDatasourcePath(Path tempDatasourceDir, String fileName) {
        // The .tds file shares its base name and directory with the extract.
        tdsPath = tempDatasourceDir.resolve(fileName + ".tds");
        logger.info("The temporary TDS file path for publish is {}.", tdsPath.toAbsolutePath().toString());
    }

    private void createExtractPath(Path tempExtractDir, String fileName) {
        // temp extract path for publish should be the following:
        // TdsPath: /path/fileName.tds
        // for hyper:
        //   ExtractPath: /path/fileName.hyper
        // for tde:
        //   ExtractPath: /path/fileName.tde
        if (extractType.equals(ExtractType.HYPER)) {
            extractFilePath = tempExtractDir.resolve(fileName + ".hyper");
        } else {
            extractFilePath = tempExtractDir.resolve(fileName + ".tde");
        }
        logger.info("The temporary extract file path for publish is {}.",
            extractFilePath.toAbsolutePath().toString());
    }

    private void createPhysicalModel() {
        if (extractType.equals(ExtractType.HYPER)) {
            // The Hyper connection takes the .tds path before the extract path; the data engine
            // call below takes them in the opposite order.
            physicalModel = HyperConnection.getConnectionForHyper(
                "Extract",
                tdsPath.toAbsolutePath().toString(),
                extractFilePath.toAbsolutePath().toString(),
                true);
        } else {
            physicalModel = DataEngineConnection.getConnectionForTdeFile(
                extractFilePath.toAbsolutePath().toString(),
                tdsPath.toAbsolutePath().toString());
        }
    }

    String getExtractAbsolutePathString() {
        return extractFilePath.toAbsolutePath().toString();
    }

    String getTdsAbsolutePathString() {
        return tdsPath.toAbsolutePath().toString();
    }

    PhysicalModel getPhysicalModel() {
        return physicalModel;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Each construction makes a fresh temp directory, so two instances built from the same
        // inputs have different paths and are not equal.
        if (object instanceof PublishNodeCompilerInputs) {
            PublishNodeCompilerInputs other = (PublishNodeCompilerInputs) object;
            return Objects.equals(this.physicalModel, other.physicalModel) &&
                   Objects.equals(this.extractFilePath, other.extractFilePath) &&
                   Objects.equals(this.tdsPath, other.tdsPath) &&
                   Objects.equals(this.extractType, other.extractType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping hash codes consistent with it.
        return Objects.hash(physicalModel, this.extractFilePath, this.tdsPath, this.extractType);
    }
}
