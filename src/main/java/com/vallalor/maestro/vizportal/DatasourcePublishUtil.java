/*
 * Validates its inputs and publishes a data source to a server through a versioned REST client.
 * The V23 path resolves the local TDS and extract paths, rewrites the TDS so it points at the
 * extract's location inside an archive, and packs both into a temporary .tdsx. It then looks up
 * the project id, uploads the archive, and deletes the temporary files. The V34 path uploads a
 * bare TDS file with no packaging. Both paths turn a permission failure or a null REST response
 * into a publish exception that carries status info and a localized message key. FileUtil holds
 * the rewrite step and the zip step, which publish calls in that order so the archived TDS already
 * names its Data/Extracts entry.
 */
package com.vallalor.maestro.vizportal;

import com.google.common.io.Files;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.maestro.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.maestro.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.maestro.vizportal.exceptions.VizportalPublishDatasourcePermissionsException;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.loom.vizportal.restApi.v23.DataSourceType;
import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatasourcePublishUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatasourcePublishUtil.class);

    private static final String TDE_DATASOURCE_TYPE = "tde";

    private static final String HYPER_DATASOURCE_TYPE = "hyper";

    /**
     * English name of the local repository folder; both home-relative prefixes below are built
     * from it, so a localized folder name is not recognized.
     */
    private static String MY_TABLEAU_PREP_REPOSITORY_ENGLISH = "My Tableau Prep Repository";

    /**
     * Windows form of the prefix, a tilde followed by a backslash and the folder name; the
     * backslash is why it must be regex-quoted before use.
     */
    private static String SAMPLE_TFL_PREFIX_WIN = "~\\" + MY_TABLEAU_PREP_REPOSITORY_ENGLISH;
    private static String SAMPLE_TFL_PREFIX_UNIX = "~/" + MY_TABLEAU_PREP_REPOSITORY_ENGLISH;

    /**
     * Convenience overload that passes skipFileOperations as false, so the TDS rewrite and the
     * .tdsx packaging both run.
     */
    public static String publish(String projectName,
            String datasourceName,
            String tdsFilePath,
            String extractFilePath,
            String description,
            Integer retryTimes,
            VizportalAuthInfo authInfo,
            VizportalRestApiClientV23 vizportalRestApiClientV23)
            throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException {
        return publish(projectName,
                datasourceName,
                tdsFilePath,
                extractFilePath,
                description,
                retryTimes,
                authInfo,
                vizportalRestApiClientV23,
                false);
    }

    /**
     * Swaps a leading home-relative repository prefix for MaestroRepository.getLocation(); for
     * example, with location /data/repo, "~/<folder>/out/a.tds" becomes "/data/repo/out/a.tds".
     * Any other path is returned unchanged, and the Windows form is tested first.
     */
    private static String resolveSampleTflOutputPath(String filePath) {
        String repositoryPath = MaestroRepository.getLocation();
        // The replacement is quoted because replaceFirst treats backslashes and dollar signs in it
        // specially, so a Windows location such as C:\repo would otherwise lose its backslashes or
        // throw.
        String replacementDir = Matcher.quoteReplacement(repositoryPath);

        if (filePath.startsWith(SAMPLE_TFL_PREFIX_WIN)) {
            // Pattern.quote keeps the backslash in the prefix literal; the startsWith check
            // guarantees that the first match sits at index 0.
            return filePath.replaceFirst(Pattern.quote(SAMPLE_TFL_PREFIX_WIN), replacementDir);
        } else if (filePath.startsWith(SAMPLE_TFL_PREFIX_UNIX)) {
            // This prefix contains only characters with no regex meaning, so it matches literally
            // without quoting.
            return filePath.replaceFirst(SAMPLE_TFL_PREFIX_UNIX, replacementDir);
        }

        return filePath;
    }

    /**
     * Main publish path. When skipFileOperations is true, neither the TDS rewrite nor the archive
     * build runs, yet the client is still handed the temporary .tdsx path.
     */
    public static String publish(String projectName,
            String datasourceName,
            String tdsFilePath,
            String extractFilePath,
            String description,
            Integer retryTimes,
            VizportalAuthInfo authInfo,
            VizportalRestApiClientV23 vizportalRestApiClientV23,
            boolean skipFileOperations)
            throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException {
        // Arguments are checked in a fixed order (project, data source name, TDS path, extract
        // path); the first null or empty value throws, and each check has its own error code.
        if (StringUtils.isEmpty(projectName)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(1162319551), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle",
                            "projectNameNotSpecified"));
        }

        if (StringUtils.isEmpty(datasourceName)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(-973707060), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle",
                            "dataSourceNameNotSpecified"));
        }

        if (StringUtils.isEmpty(tdsFilePath)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(-1896317819), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle",
                            "tdsFilePathNotSpecified"));
        }

        if (StringUtils.isEmpty(extractFilePath)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(-1633483963), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle",
                            "extractFilePathNotSpecified"));
        }

        // Paths are resolved before the existence checks, so a home-prefixed path is checked at
        // the real repository location.
        String rectifiedTdsFilePath = resolveSampleTflOutputPath(tdsFilePath);
        LOGGER.info("The TDS file local full path is " + rectifiedTdsFilePath);

        String rectifiedExtractFilePath = resolveSampleTflOutputPath(extractFilePath);
        LOGGER.info("The extract file local full path is " + rectifiedExtractFilePath);

        File tdsFile = new File(rectifiedTdsFilePath);
        if (!tdsFile.exists()) {
            throw new FileNotFoundException(String.format("TDS file %s does not exist yet", rectifiedTdsFilePath));
        }

        File extractFile = new File(rectifiedExtractFilePath);
        if (!extractFile.exists()) {
            throw new FileNotFoundException(String.format("Extract file %s does not exist yet", rectifiedExtractFilePath));
        }

        // The extract name is mapped to its path inside the archive, e.g. /tmp/out/flow.hyper
        // becomes "Data/Extracts/flow.hyper". The same string is written into the TDS and used as
        // the zip entry path, so the two always match.
        String extractPathInZip = "Data/Extracts/" + extractFile.getName();

        if (!skipFileOperations) {
            // The rewrite changes the source TDS on disk in place, before it is copied into the
            // archive.
            FileUtil.rewriteTdsFile(tdsFile, rectifiedTdsFilePath, extractPathInZip);
        }

        // zip tds file and extract file to tdsx file
        File temporaryDirectory = Files.createTempDir();
        // This is only a backstop, because deleteOnExit removes a directory only if it is empty at
        // exit; the finally block below does the real cleanup.
        temporaryDirectory.deleteOnExit();
        // A random base name keeps the archive name from depending on the data source or on the
        // input file names.
        final String tempFileName = UUID.randomUUID().toString();
        Path tempTdsxPath = Paths.get(temporaryDirectory.toString(), tempFileName + ".tdsx");
        LOGGER.info("The TDSX file local full path is " + tempTdsxPath);
        // The finally block runs on success and on every exception, including those thrown while
        // building the archive or looking up the project.
        try {
            if (!skipFileOperations) {
                FileUtil.createTdsxFile(tempTdsxPath, tdsFile, rectifiedTdsFilePath, rectifiedExtractFilePath,
                    extractPathInZip);
            }

            // Publish
            String projectId = vizportalRestApiClientV23.getProjectId(authInfo, projectName);
            // A missing project is reported as NOT_FOUND with a Content source, whereas
            // validateAndGetProjectId reports the same case with a Client source.
            if (projectId == null) {
                throw new VizportalPublishDatasourceException(
                        new ServerStatusInfo(new TableauErrorCode(873726759), TableauErrorSource.Content,
                                TableauStatusCode.NOT_FOUND),
                        new I18nString("loomTableauServerResourceBundle", "projectNotFound"));
            }

            LOGGER.info(String.format("Calling rest api to publish data source file %s to site %s, project %s",
                    tempTdsxPath,
                    authInfo.getSiteName(),
                    projectId));

            DataSourceType datasource;
            try {
                // The runtime permission exception from the client is replaced by a checked
                // permissions exception that carries PERMISSION_DENIED.
                datasource = vizportalRestApiClientV23.publishDatasource(authInfo, projectId, datasourceName,
                    tempTdsxPath.toFile(), "tdsx",
                    description,
                    null,
                    false);
            } catch (VizportalPermissionsRuntimeException vpse) {
                throw new VizportalPublishDatasourcePermissionsException(
                        new ServerStatusInfo(new TableauErrorCode(-2058215082),
                                TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED),
                        new I18nString("loomTableauServerResourceBundle",
                                "publishDatasourcePermission"));
            }

            // A null response from the client is reported as a generic REST failure with UNKNOWN
            // status.
            if (datasource == null) {
                throw new VizportalPublishDatasourceException(
                        new ServerStatusInfo(new TableauErrorCode(1040319358), TableauErrorSource.NeedsClassification,
                                TableauStatusCode.UNKNOWN),
                        new I18nString("loomTableauServerResourceBundle", "restApiFailed"));
            }

            // Only the id of the published data source is returned to the caller.
            return datasource.getId();
        } finally {
            // The file is deleted before its directory because File.delete removes a directory
            // only when it is empty.
            tempTdsxPath.toFile().delete();
            temporaryDirectory.delete();
        }
    }

    /**
     * Publishes a bare .tds file through the V34 client with no extract, no rewrite and no
     * temporary archive. It passes useBridge through and returns the whole data source object
     * rather than just its id.
     */
    public static com.vallalor.maestro.vizportal.restApi.v34.DataSourceType publishTds(String projectName,
            String datasourceName,
            String tdsFilePath,
            String description,
            VizportalAuthInfo authInfo,
            Boolean useBridge,
            VizportalRestApiClientV34 vizportalRestApiClientV34)
            throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException {
        // Checks the same three arguments as publish, in the same order, but with different error
        // codes.
        validatePublishParams(projectName, datasourceName, tdsFilePath);

        String rectifiedTdsFilePath = resolveSampleTflOutputPath(tdsFilePath);
        LOGGER.info("The TDS file local full path is " + rectifiedTdsFilePath);

        File tdsFile = new File(rectifiedTdsFilePath);
        if (!tdsFile.exists()) {
            // Unlike publish, this message names the path as given, not the resolved path.
            throw new FileNotFoundException(String.format("TDS file %s does not exist yet", tdsFilePath));
        }

        // Validate and retrieve Project ID
        String projectId = validateAndGetProjectId(projectName, authInfo, vizportalRestApiClientV34);

        LOGGER.info(String.format("Calling rest api to publish data source file %s to site %s, project %s",
                tdsFilePath,
                authInfo.getSiteName(),
                projectId));

        com.vallalor.maestro.vizportal.restApi.v34.DataSourceType dataSource;
        try {
            // The file type argument here is "tds", matching the unpackaged file being sent.
            dataSource = vizportalRestApiClientV34.publishDatasource(authInfo, projectId, datasourceName,
                    tdsFile, "tds",
                    description,
                    null,
                    useBridge);

        } catch (VizportalPermissionsRuntimeException vpse) {
            throw new VizportalPublishDatasourcePermissionsException(
                    new ServerStatusInfo(new TableauErrorCode(-1603871834),
                            TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED),
                    new I18nString("loomTableauServerResourceBundle",
                            "publishDatasourcePermission"));
        }

        // A null response becomes the same restApiFailed error as in publish, but with its own
        // error code.
        if (dataSource == null) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(-1215458663), TableauErrorSource.NeedsClassification,
                            TableauStatusCode.UNKNOWN),
                    new I18nString("loomTableauServerResourceBundle", "restApiFailed"));
        }

        return dataSource;
    }

    /**
     * Throws on the first null or empty argument of the three. Its codes differ from those in
     * publish, so the code shows which entry point rejected the call.
     */
    private static void validatePublishParams(String projectName,
            String datasourceName,
            String tdsFilePath) throws VizportalPublishDatasourceException {
        if (StringUtils.isEmpty(projectName)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(-1694345770), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle", "projectNameNotSpecified"));
        }

        if (StringUtils.isEmpty(datasourceName)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(960053230), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle", "dataSourceNameNotSpecified"));
        }

        if (StringUtils.isEmpty(tdsFilePath)) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(1728724634), TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    new I18nString("loomTableauServerResourceBundle", "tdsFilePathNotSpecified"));
        }
    }

    /**
     * Accepts the shared client type, so any API version can resolve the project; a null id
     * becomes a NOT_FOUND publish exception.
     */
    private static String validateAndGetProjectId(String projectName,
            VizportalAuthInfo authInfo,
            VizportalRestApiClient vizportalRestApiClient)
            throws VizportalPublishDatasourceException, VizportalQueryException {
        String projectId = vizportalRestApiClient.getProjectId(authInfo, projectName);

        if (projectId == null) {
            throw new VizportalPublishDatasourceException(
                    new ServerStatusInfo(new TableauErrorCode(1049172291), TableauErrorSource.Client,
                            TableauStatusCode.NOT_FOUND),
                    new I18nString("loomTableauServerResourceBundle", "projectNotFound"));
        }
        return projectId;
    }

    public static class FileUtil {
        /**
         * Reads the TDS as UTF-8 from rectifiedTdsFilePath and writes the result back to tdsFile,
         * so both arguments are expected to name the same file. Only the first dbname attribute
         * changes, e.g. dbname='C:\out\flow.hyper' becomes dbname='Data/Extracts/flow.hyper'. If
         * no such attribute exists, the content is written back unchanged.
         */
        public static void rewriteTdsFile(File tdsFile, String rectifiedTdsFilePath, String extractPathInZip)
                throws VizportalPublishDatasourceException {
            try {
                byte[] tdsFileBytes = java.nio.file.Files.readAllBytes(Paths.get(rectifiedTdsFilePath));
                String tdsFileString = new String(tdsFileBytes, StandardCharsets.UTF_8);
                // The value pattern stops at the next single quote, and quoteReplacement keeps any
                // backslash or dollar sign in the extract file name literal.
                String newTdsFileString = tdsFileString.replaceFirst("dbname='[^']*'",
                        "dbname='" + Matcher.quoteReplacement(extractPathInZip) + "'");
                com.google.common.io.Files.write(newTdsFileString.getBytes(StandardCharsets.UTF_8), tdsFile);
            } catch (IOException e) {
                // Any read or write failure is logged with its message and rethrown as a publish
                // exception with the errorRewritingTdsFile key.
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1405789619),
                        TableauErrorSource.Client, TableauStatusCode.UNKNOWN);
                LOGGER.error("Error rewriting tds file: {} ({})", e.getMessage(), serverStatusInfo);
                throw new VizportalPublishDatasourceException(serverStatusInfo,
                        new I18nString("loomTableauServerResourceBundle", "errorRewritingTdsFile"));
            }
        }

        /**
         * Builds the .tdsx as a zip through the JDK zip file system opened on a jar: URI. The
         * option "create" makes a new archive at tempTdsxPath, and "useTempFile" stages entries in
         * a temporary file rather than in memory.
         */
        public static void createTdsxFile(Path tempTdsxPath,
                File tdsFile,
                String rectifiedTdsFilePath,
                String rectifiedExtractFilePath,
                String extractPathInZip)
                throws VizportalPublishDatasourceException {
            URI tempTdsxUri = URI.create("jar:" + tempTdsxPath.toUri());
            LOGGER.info("The TDSX file URI is " + tempTdsxUri);
            final Map<String, Object> env = new HashMap<>();
            env.put("create", "true");
            env.put("useTempFile", true);
            // The archive is written out when the file system closes at the end of this block, so
            // the .tdsx is complete only after the try exits.
            try (FileSystem zipfs = FileSystems.newFileSystem(tempTdsxUri, env)) {
                // The parent directory is created before its child, and both exist before the
                // extract is copied into Data/Extracts.
                java.nio.file.Files.createDirectory(zipfs.getPath("Data"));
                java.nio.file.Files.createDirectory(zipfs.getPath("Data/Extracts"));

                // The TDS goes to the archive root under its own file name, and the extract goes
                // to the path the rewritten TDS now names.
                Path tdsPathInZipFile = zipfs.getPath(tdsFile.getName());
                Path extractPathInZipFile = zipfs.getPath(extractPathInZip);
                java.nio.file.Files.copy(Paths.get(rectifiedTdsFilePath), tdsPathInZipFile,
                        StandardCopyOption.REPLACE_EXISTING);
                java.nio.file.Files.copy(Paths.get(rectifiedExtractFilePath), extractPathInZipFile,
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // Failures while creating directories or copying entries are logged and rethrown
                // as a publish exception with the errorRewritingTdsxZipFile key.
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(273285643),
                        TableauErrorSource.Client, TableauStatusCode.UNKNOWN);
                LOGGER.error("Error rewriting tdsx zip file: {} ({})", e.getMessage(), serverStatusInfo);
                throw new VizportalPublishDatasourceException(serverStatusInfo,
                        new I18nString("loomTableauServerResourceBundle", "errorRewritingTdsxZipFile"));
            }
        }
    }
}
