/*
 * Publishes a local extract, either alone or packed with its TDS into a .tdsx zip, or publishes a
 * bare TDS, to a server project through a REST client, and returns the new datasource's id and
 * content URL. publish chooses between two paths. The append path uploads the extract file as is.
 * The overwrite path checks that both files exist and looks for a datasource of the same name in
 * the project; when one is found, it downloads that datasource and refreshes its TDS through the
 * native server API before packing. Project ids come from the given luid or, when that is empty,
 * from a name lookup on the server. FileUtil holds the string and zip steps, which share one
 * in-zip extract path so that the TDS dbname points at the file packed under Data/Extracts.
 */
package com.vallalor.loom.vizportal;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.io.Files;
import com.vallalor.formats.tds.DataSourceCT;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.lang.api.utils.DatasourceVersionHelper;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeServerApi;
import com.vallalor.loom.nativeapi.presmodels.RefreshDatasourceParamsPresModel;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourcePermissionsException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.loom.vizportal.restApi.v23.DataSourceType;
import com.vallalor.loom.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.loom.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to publish datasource to desired VizPortal project.
 */
public class DatasourcePublishUtil
{
	private static final Logger				LOGGER					= LoggerFactory.getLogger(DatasourcePublishUtil.class);

	private static final String				HYPER_TYPE				= "hyper";
	private static final String				TDE_TYPE				= "tde";
	private static final String				TDSX_TYPE				= "tdsx";

	/**
	 * Used as the feature label in the structured error log written by refreshDatasource.
	 */
	public static final String				PUBLISH_DATASOURCE_TO_SERVER												= "Publish datasource to server";

	/**
	 * Loaded once when the class initializes and shared by every call to refreshDatasource;
	 * setServerApi can replace it.
	 */
	private static NativeServerApi serverApi = NativeApiLoader.loadServerApi();
	/**
	 * Built once for DataSourceCT in the static block below. A JAXBException there is rethrown
	 * unchecked, so class initialization fails and no method here can be used.
	 */
	static JAXBContext						jaxbContext;
	static {
		try {
			jaxbContext = JAXBContext.newInstance(DataSourceCT.class);
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Replaces the server API implementation used to refresh datasources.
	 * @param api the server API to use
	 */
	static void setServerApi(NativeServerApi api) {
		// The field is static, so the swap applies to every later refresh in the JVM, not only to
		// one caller.
		serverApi = api;
	}

	/**
	 * Publish the datasource to desired VizPortal project using the parameters
	 * specified.
	 *
	 * @param param
	 *            {@link DatasourcePublishParameters}
	 * @return DatasourceMetadata containing Luid(ID) associated with published
	 *         datasource and content URL of published datasource.
	 * @throws FileNotFoundException
	 * @throws VizportalPublishDatasourceException
	 * @throws VizportalQueryException
	 */
	public static DatasourceMetadata publish(DatasourcePublishParameters param)
			throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException
	{
		// Checks the project, the datasource name and, unless appending, the TDS path. The extract
		// path is checked separately below because publishTds shares this validation but needs no
		// extract.
		validatePublishParams(param);

		if (StringUtils.isEmpty(param.extractFilePath))
		{
			throw new VizportalPublishDatasourceException(
					new ServerStatusInfo(new TableauErrorCode(-1025665641),
									TableauErrorSource.Client, TableauStatusCode.FAILED_PRECONDITION),
							new I18nString("loomTableauServerResourceBundle", "extractFilePathNotSpecified"));
		}

		// Holds either a v23 or a v34 DataSourceType, whichever the client's publishDatasource
		// returns. It is typed as Object so both paths can share the checks below.
		Object datasource = null;

		if (param.isAppend)
		{
			try
			{
				datasource = publishDataSourceAppend(param);
			}
			catch (VizportalPermissionsRuntimeException e)
			{
				// Permission failures from either path become the same checked permission
				// exception, with the same code and message key.
				throw new VizportalPublishDatasourcePermissionsException(
								new ServerStatusInfo(new TableauErrorCode(2100407874),
												TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED),
								new I18nString("loomTableauServerResourceBundle", "publishDatasourcePermission"));
			}
		}
		else
		{
			try
			{
				datasource = publishDataSourceOverwrite(param);
			}
			catch (VizportalPermissionsRuntimeException e)
			{
				throw new VizportalPublishDatasourcePermissionsException(
								new ServerStatusInfo(new TableauErrorCode(2100407874),
												TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED),
								new I18nString("loomTableauServerResourceBundle", "publishDatasourcePermission"));
			}
		}

		// A null result from the client, rather than an exception, is turned into a generic
		// publish failure.
		if (datasource == null)
		{
			throw new VizportalPublishDatasourceException(
					new ServerStatusInfo(new TableauErrorCode(-1267240880),
							TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
					new I18nString("loomTableauServerResourceBundle", "restApiPublishDatasourceFailed"));
		}
		String datasourceId = null;
		String contentUrl = null;
		// Anything that is not the v23 type is cast to the v34 type, so any other result type
		// would raise ClassCastException.
		if (datasource instanceof DataSourceType)
		{
			datasourceId = ((DataSourceType) datasource).getId();
			contentUrl = ((DataSourceType) datasource).getContentUrl();
		}
		else
		{
			datasourceId = ((com.vallalor.loom.vizportal.restApi.v34.DataSourceType) datasource).getId();
			contentUrl = ((com.vallalor.loom.vizportal.restApi.v34.DataSourceType) datasource).getContentUrl();
		}

		LOGGER.info("Successfully published datasource '{}' with luid [{}]", param.datasourceName, datasourceId);
		DatasourceMetadata dsMetadata = new DatasourceMetadata(datasourceId, contentUrl);
		return dsMetadata;
	}

	/**
	 * Append path: uploads the extract alone, with no TDS and no lookup of an existing datasource,
	 * so tdsFilePath is never read here.
	 */
	private static Object publishDataSourceAppend(DatasourcePublishParameters param)
			throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException
	{
		// In case we're running inside a sample workbook, resolve the full extract path.
		String rectifiedExtractFilePath = LoomFileUtils.resolveSampleTflOutputPath(param.extractFilePath);
		LOGGER.info("The extract file local full path is " + rectifiedExtractFilePath);

		File extractFile = new File(rectifiedExtractFilePath);
		// Existence is checked on the resolved path, and the error message shows that resolved
		// path rather than the one given.
		if (!extractFile.exists())
		{
			throw new FileNotFoundException(
					String.format("Extract file %s does not exist yet", rectifiedExtractFilePath));
		}
		String projectId = projectIdFromParameters(param);
		// Chooses the type by the suffix of the unresolved path: 'out.hyper' gives hyper, while
		// 'out.tde' or any other ending, such as 'out.csv', falls back to tde.
		String datasourceType = param.extractFilePath.endsWith(HYPER_TYPE) ? HYPER_TYPE : TDE_TYPE;

		logRestApiCall(extractFile.getAbsolutePath(), param.authInfo.getSiteName(), projectId);
		// Passes true in the final position, where the overwrite path passes false in the same
		// call.
		return param.vizportalRestApiClient.publishDatasource(
				param.authInfo,
				projectId,
				param.datasourceName,
				extractFile,
				datasourceType,
				param.description,
				null,
				param.retryTimes,
				false,
				param.isDataRole,
				true);
	}

	/**
	 * Overwrite path: returns the client's publish result for a freshly built .tdsx. The steps run
	 * in the order refresh, rewrite, pack and publish, and the temporary directory is removed at
	 * the end.
	 */
	private static Object publishDataSourceOverwrite(DatasourcePublishParameters param)
			throws FileNotFoundException, VizportalQueryException, VizportalPublishDatasourceException
	{
		// In case we're running inside a sample workbook, resolve the full extract path.
		String rectifiedExtractFilePath = LoomFileUtils.resolveSampleTflOutputPath(param.extractFilePath);
		LOGGER.info("The extract file local full path is " + rectifiedExtractFilePath);

		// In case we're running inside a sample workbook, resolve the full tds path.
		String rectifiedTdsFilePath = LoomFileUtils.resolveSampleTflOutputPath(param.tdsFilePath);
		LOGGER.info("The TDS file local full path is " + rectifiedTdsFilePath);

		// Both files must exist before any server call, so a missing file fails fast with no
		// network traffic.
		File tdsFile = new File(rectifiedTdsFilePath);
		if (!tdsFile.exists())
		{
			throw new FileNotFoundException(String.format("TDS file %s does not exist yet", rectifiedTdsFilePath));
		}

		File extractFile = new File(rectifiedExtractFilePath);
		if (!extractFile.exists())
		{
			throw new FileNotFoundException(
					String.format("Extract file %s does not exist yet", rectifiedExtractFilePath));
		}

		Optional<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo> publishedDatasource =
				getPublishedDatasourceInProject(param.projectLuid, param.projectName, param.datasourceName, param.authInfo,
						param.vizportalRestApiClient);

		// When no datasource of that name exists in the project, the local TDS is packed as given,
		// apart from the dbname rewrite below.
		if (publishedDatasource.isPresent())
		{
			LOGGER.info("Published datasource is found with name {}. Start refreshing existing datasource.",
					param.datasourceName);
			File refreshedFile = refreshDatasource(
					extractFile,
					tdsFile,
					param.authInfo,
					param.vizportalRestApiClient,
					param.skipFileOperations,
					publishedDatasource.get(),
					param.flowEditSession);
			// A null from refreshDatasource means the refresh failed softly. The original TDS is
			// then kept, and the published datasource is overwritten.
			if (refreshedFile != null)
			{
				// Both the File and its path must be switched, since rewriteTdsFile reads from the
				// path but writes to the File.
				tdsFile = refreshedFile;
				rectifiedTdsFilePath = tdsFile.getAbsolutePath();
			}
		}

		// The same relative path is written into the TDS dbname and used as the extract's entry in
		// the zip; for example, extract 'out.hyper' gives 'Data/Extracts/out.hyper'.
		String extractPathInZip = "Data/Extracts/" + extractFile.getName();

		if (!param.skipFileOperations)
		{
			// Rewrites the TDS in place on disk. When no refreshed file replaced it, this changes
			// the caller's own TDS file.
			FileUtil.rewriteTdsFile(tdsFile, rectifiedTdsFilePath, extractPathInZip);
		}

		// A new empty directory for each call keeps createTdsxFile's Data directories from
		// colliding with an earlier zip.
		File temporaryDirectory = Files.createTempDir();
		temporaryDirectory.deleteOnExit();

		// With the current helper this is always 'Extract', so the upload is named Extract.tdsx
		// and holds Extract.tds.
		String tempFileName = getFileNameFromDataSourceName(param.datasourceName);
		Path tempTdsxPath = Paths.get(temporaryDirectory.toString(), tempFileName + ".tdsx");
		LOGGER.info("The TDSX file local full path is " + tempTdsxPath);

		// With skipFileOperations set, nothing is written at tempTdsxPath here before the publish
		// call receives that path.
		if (!param.skipFileOperations)
		{
			FileUtil.createTdsxFile(tempTdsxPath, rectifiedTdsFilePath, rectifiedExtractFilePath, extractPathInZip);
		}

		try
		{
			// The project is resolved inside the try, so the temporary directory is removed even
			// when the name lookup throws.
			String projectId = projectIdFromParameters(param);
			logRestApiCall(tempTdsxPath.toString(), param.authInfo.getSiteName(), projectId);
			return param.vizportalRestApiClient.publishDatasource(
					param.authInfo,
					projectId,
					param.datasourceName,
					tempTdsxPath.toFile(),
					"tdsx",
					param.description,
					null,
					param.retryTimes,
					false,
					param.isDataRole,
					false);
		}
		finally
		{
			// Runs whether the upload returns or fails. deleteQuietly swallows its own errors, so
			// it never replaces the publish result or exception.
			FileUtils.deleteQuietly(temporaryDirectory);
		}
	}

	/**
	 * A non-empty luid is used as is, with no check on the server; only an empty luid triggers a
	 * lookup by project name.
	 */
	private static String projectIdFromParameters(DatasourcePublishParameters param)
			throws VizportalPublishDatasourceException, VizportalQueryException
	{
		return StringUtils.isEmpty(param.projectLuid) ?
				validateAndGetProjectId(param.projectName, param.authInfo, param.vizportalRestApiClient) :
				param.projectLuid;
	}

	private static void logRestApiCall(String path, String site, String projectId)
	{
		LOGGER.info(String.format("Calling rest api to publish data source file %s to site %s, project %s", path, site, projectId));
	}

	/** Downloads the published datasource and refreshes its TDS against the
	 *  given extract file, writing the result to a temporary TDS file.
	 *
	 *  Returns null if the refresh fails, so the original TDS file is used.
	 */
	private static File refreshDatasource(
			File extractFilePath,
			File originalTdsFile,
			VizportalAuthInfo authInfo,
			VizportalRestApiClient vizportalRestApiClient,
			boolean skipFileOperations,
			com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo publishedDatasource,
			FlowEditSession flowEditSession
	)
			throws VizportalPublishDatasourceException
	{
		// Used only as the function name in the structured error log.
		final String methodName = "refreshDatasource";

		File tempTdsx = null;
		try {
			// A permission failure on download stops the publish outright, unlike the refresh
			// errors further down, which fall back to overwriting.
			tempTdsx = vizportalRestApiClient.downloadDatasource(
					authInfo,
					publishedDatasource.getDataSourceId(),
					5);
		}
		catch (com.vallalor.maestro.vizportal.exceptions.VizportalPermissionsRuntimeException e)
		{
			throw new VizportalPublishDatasourcePermissionsException(
							new ServerStatusInfo(new TableauErrorCode(538106734),
											TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED),
							new I18nString("loomTableauServerResourceBundle", "publishDatasourceDownloadPermissionDenied"));
		}

		// A null download is also fatal and is reported as not found before any refresh is tried.
		if (tempTdsx == null)
		{
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(461740077),
							TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
			LOGGER.error("Unable to download published datasource with id: {} from server ({}).", publishedDatasource.getDataSourceId(), serverStatusInfo);
			throw new VizportalPublishDatasourceException(serverStatusInfo,
							new I18nString("loomTableauServerResourceBundle", "unableToDownloadPublishedDatasource"));
		}

		try {
			// Stays empty when skipFileOperations is set, so the native refresh then receives an
			// empty datasource XML and no target version attribute.
			String tdsText = "";
			LOGGER.info("Tds content extracted successfully from tdsx file {}.", tempTdsx);
			if (!skipFileOperations) {
				// Reads the first .tds file found at the zip root of the downloaded file.
				tdsText = FileUtil.extractTds(Paths.get(tempTdsx.getAbsolutePath()));

				// Update the TDS string to point to the new extract file path.
				tdsText = FileUtil.rewriteTdsString(tdsText, extractFilePath.getAbsolutePath());
				LOGGER.info("Updated tds string to use extracted file path {}", extractFilePath);
				// Throws IllegalStateException, which the generic catch below turns into a null
				// return.
				Preconditions.checkState(StringUtils.isNotEmpty(tdsText), "Tds text should not be empty.");
			}

			// Strip connection details from the TDS.
			tdsText = FileUtil.removeConnectionInfo(tdsText);

			RefreshDatasourceParamsPresModel presModel = new RefreshDatasourceParamsPresModel();
			// The name sent to the refresh comes from getFileNameFromDataSourceName, not directly
			// from the published datasource's name.
			presModel.datasourceName = getFileNameFromDataSourceName(publishedDatasource.getDatasourceName());
			presModel.datasourceXml = tdsText;
			if (!skipFileOperations) {
				Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
				// Parse without DTDs or external entities.
				XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
				xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				// Unmarshals the rewritten TDS only to read its version attribute, which is then
				// passed under the target TDS version key in the connection attributes.
				JAXBElement<DataSourceCT> downloadedTds = (JAXBElement) unmarshaller
						.unmarshal(xmlInputFactory.createXMLStreamReader(new StringReader(tdsText)));
				String tdsVersion = downloadedTds.getValue().getVersion();
				LOGGER.info("Datasource {} will be refreshed with target version set to  {}",
						presModel.datasourceName, tdsVersion);
				presModel.connectionAttributes = new HashMap<>();
				presModel.connectionAttributes.put(DatasourceVersionHelper.TARGET_TDS_VERSION_KEY, tdsVersion);
			}

			// The native server call returns the refreshed TDS as text and receives the caller's
			// flowEditSession.
			String updatedTdsText = serverApi.refreshDatasource(presModel, flowEditSession);

			// Strip connection details from the refreshed TDS.
			updatedTdsText = FileUtil.removeConnectionInfo(updatedTdsText);

			// Written to a temporary file that the JVM deletes on exit; the caller packs this file
			// as the TDS.
			File updatedTdsFile = File.createTempFile("refreshed-tds", ".tds");
			updatedTdsFile.deleteOnExit();

			LOGGER.info("Datasource refreshed successfully. Writing output to file {}", updatedTdsFile);
			FileUtils.writeStringToFile(updatedTdsFile, updatedTdsText, StandardCharsets.UTF_8);

			return updatedTdsFile;

		}
		catch (UnsupportedOperationException e) {
			LOGGER.error("feature: {}, functionname: {}, source-size: {} bytes, source-name: {}, source-id: {}, source-path: {}, outcome: {}",
							PUBLISH_DATASOURCE_TO_SERVER,
							methodName,
							tempTdsx.length(),
							publishedDatasource.getDatasourceName(),
							publishedDatasource.getDataSourceId(),
							tempTdsx,
							"error");
			throw new VizportalPublishDatasourceException(
				new ServerStatusInfo(new TableauErrorCode(-1286465672),
					TableauErrorSource.System, TableauStatusCode.INTERNAL),
			null, "datasourceIOException", publishedDatasource.getDatasourceName());

		}
		catch (Exception e) {
			LOGGER.error("Error when refreshing datasource id {}. Datasource will be overwritten.",
					publishedDatasource.getDataSourceId(),
					e);
		}
		return null;
	}

	/** Publishes TDS (tableau data source) to the server
	 *
	 * @param param
	 * @throws FileNotFoundException
	 * @throws VizportalPublishDatasourceException
	 * @throws VizportalQueryException
	 */
	public static com.vallalor.loom.vizportal.restApi.v34.DataSourceType publishTds(DatasourcePublishParameters param)
			throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException
	{
		// Fails with IllegalArgumentException unless the client is the v34 one, because the call
		// below uses the v34 publishDatasource.
		Preconditions.checkArgument(param.vizportalRestApiClient instanceof VizportalRestApiClientV34);
		// Requires no extract path. With isAppend set, the TDS path check is skipped too, though
		// the file's existence is still checked below.
		validatePublishParams(param);

		String rectifiedTdsFilePath = LoomFileUtils.resolveSampleTflOutputPath(param.tdsFilePath);
		LOGGER.info("The TDS file local full path is " + rectifiedTdsFilePath);

		File tdsFile = new File(rectifiedTdsFilePath);
		if (!tdsFile.exists())
		{
			// The message names the path as given, not the resolved one.
			throw new FileNotFoundException(String.format("TDS file %s does not exist yet", param.tdsFilePath));
		}

		String projectId = projectIdFromParameters(param);
		logRestApiCall(param.tdsFilePath, param.authInfo.getSiteName(), projectId);
		com.vallalor.loom.vizportal.restApi.v34.DataSourceType dataSource;
		try {
			VizportalRestApiClientV34 clientV34 = (VizportalRestApiClientV34) param.vizportalRestApiClient;
			// Uploads the bare TDS with no packing and no dbname rewrite, and passes isAppend
			// through as the final flag.
			dataSource = clientV34.publishDatasource(
					param.authInfo,
					projectId,
					param.datasourceName,
					tdsFile,
					"tds",
					param.description,
					param.keychain,
					null,
					param.useBridge,
					false,
					param.isAppend);
		} catch (VizportalPermissionsRuntimeException e) {
			throw new VizportalPublishDatasourcePermissionsException(new ServerStatusInfo(new TableauErrorCode(846060974),
																						  TableauErrorSource.Client,
																						  TableauStatusCode.PERMISSION_DENIED),
																	new I18nString("loomTableauServerResourceBundle", "publishDatasourcePermission"));
		}

		// A null result becomes the same generic failure key as in publish, but with its own code.
		if (dataSource == null) {
			throw new VizportalPublishDatasourceException(new ServerStatusInfo(new TableauErrorCode(-167167338),
																			   TableauErrorSource.NeedsClassification,
																			   TableauStatusCode.UNKNOWN),
														  new I18nString("loomTableauServerResourceBundle", "restApiPublishDatasourceFailed"));

		}

		return dataSource;
	}

	/**
	 * The checks run in a fixed order and the first failing one throws, so a call missing both the
	 * project and the datasource name reports only the project.
	 */
	private static void validatePublishParams(DatasourcePublishParameters param)
			throws VizportalPublishDatasourceException
	{
		// Either the luid or the name is enough; the check fails only when both are empty.
		if (StringUtils.isEmpty(param.projectLuid) && StringUtils.isEmpty(param.projectName))
		{
			throw new VizportalPublishDatasourceException(
					new ServerStatusInfo(new TableauErrorCode(-1985449898),
									TableauErrorSource.Client, TableauStatusCode.FAILED_PRECONDITION),
							new I18nString("loomTableauServerResourceBundle", "projectNameNotSpecified"));
		}

		if (StringUtils.isEmpty(param.datasourceName))
		{
			throw new VizportalPublishDatasourceException(
					new ServerStatusInfo(new TableauErrorCode(968877878),
									TableauErrorSource.Client, TableauStatusCode.FAILED_PRECONDITION),
							new I18nString("loomTableauServerResourceBundle", "dataSourceNameNotSpecified"));
		}

		// Appending needs no TDS, so a null or empty TDS path is allowed only in that case.
		if (Strings.isNullOrEmpty(param.tdsFilePath) && !param.isAppend)
		{
			throw new VizportalPublishDatasourceException(
					new ServerStatusInfo(new TableauErrorCode(-977092403),
									TableauErrorSource.Client, TableauStatusCode.FAILED_PRECONDITION),
							new I18nString("loomTableauServerResourceBundle", "tdsFilePathNotSpecified"));
		}
	}

	/**
	 * Asks the server for the id of the named project. A null answer becomes a not-found error
	 * instead of a publish with no project.
	 */
	private static String validateAndGetProjectId(String projectName, VizportalAuthInfo authInfo,
			VizportalRestApiClient vizportalRestApiClient ) throws VizportalPublishDatasourceException, VizportalQueryException
	{
		String projectId = vizportalRestApiClient.getProjectId(authInfo, projectName);
		if (projectId == null)
		{
			throw new VizportalPublishDatasourceException(
					new ServerStatusInfo(new TableauErrorCode(-2003610066),
									TableauErrorSource.Content, TableauStatusCode.NOT_FOUND),
							new I18nString("loomTableauServerResourceBundle", "projectNotFound"));

		}
		return projectId;
	}

	/**
	 * Fetches the whole project-to-datasources map and picks the first entry whose name equals
	 * datasourceName exactly, case included. An unknown project yields an empty result.
	 */
	private static Optional<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>
		getPublishedDatasource(String projectName,
						String datasourceName,
						VizportalAuthInfo authInfo,
						VizportalRestApiClientV23 client )
		throws VizportalQueryException
	{
		Map<String, List<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>> map = client.getProjectDatasourcesMap(authInfo);
		List<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo> datasources = map.get(projectName);
		Optional<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo> datasourceInfo =
				datasources == null ? Optional.empty() :
						datasources.stream()
								.filter(d -> d.getDatasourceName().equals(datasourceName))
								.findFirst();
		LOGGER.info("Datasource check returned {} for project {} datasource {}.", datasourceInfo.isPresent(), projectName, datasourceName);
		return datasourceInfo;
	}

	/**
	 * Looks up by name when projectLuid is empty and by luid otherwise. It reuses the given client
	 * when that client is the matching version and creates a new client of that version when it is
	 * not.
	 */
	public static Optional<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>
	getPublishedDatasourceInProject(String projectLuid, String projectName,
									String datasourceName, VizportalAuthInfo authInfo, VizportalRestApiClient restApiClient)
			throws VizportalQueryException
	{
		if (StringUtils.isEmpty(projectLuid)) {
			VizportalRestApiClientV23 client;
			if (restApiClient instanceof VizportalRestApiClientV23) {
				client = (VizportalRestApiClientV23) restApiClient;
			} else {
				client = new VizportalRestApiClientV23();
			}
			return getPublishedDatasource(projectName, datasourceName, authInfo, client);
		} else {
			VizportalRestApiClientV34 client;
			if (restApiClient instanceof VizportalRestApiClientV34) {
				client = (VizportalRestApiClientV34) restApiClient;
			} else {
				client = new VizportalRestApiClientV34();
			}
			Optional<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo> datasourceInfo =
					client.queryDataSourcesByProject(projectLuid, datasourceName, authInfo)
							.map(d -> new com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo(
									projectLuid, d.getName(), d.getId(), d.getContentUrl()));
			LOGGER.info("Datasource check returned {} for projectId {} datasource {}.",
					datasourceInfo.isPresent(), projectLuid, datasourceName);
			return datasourceInfo;
		}
	}

	/**
	 * Stateless helpers for TDS text and .tdsx zips. IO failures are reported as publish
	 * exceptions with localized message keys.
	 */
	public static class FileUtil
	{

		/**
		 * Reads from the path but writes to the File, so the two should name the same file. The
		 * written text is the read text with every dbname value replaced.
		 */
		public static void rewriteTdsFile(File tdsFile, String rectifiedTdsFilePath, String extractPathInZip)
				throws VizportalPublishDatasourceException
		{
			try
			{
				byte[] tdsFileBytes = java.nio.file.Files.readAllBytes(Paths.get(rectifiedTdsFilePath));
				String tdsFileString = new String(tdsFileBytes, StandardCharsets.UTF_8);

				String newTdsFileString = rewriteTdsString(tdsFileString, extractPathInZip);

				Files.write(newTdsFileString.getBytes(StandardCharsets.UTF_8), tdsFile);
			}
			catch (IOException e)
			{
				ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1894454254),
						TableauErrorSource.Content, TableauStatusCode.UNKNOWN);
				LOGGER.error("Error rewriting tds file: {} ({}).", e.getMessage(), serverStatusInfo);
				throw new VizportalPublishDatasourceException(serverStatusInfo, new I18nString("loomTableauServerResourceBundle", "errorRewritingTdsFile"));
			}
		}

		/**
		 * Works on raw text, not parsed XML. Each value must start with a character other than a
		 * single quote, so server='host' becomes server='' while an already empty server='' is
		 * left as is.
		 */
		public static String removeConnectionInfo(String tdsString)
		{
			// Blank out authentication, server and port attributes.
			String newTdsFileString = tdsString.replaceAll(
							"authentication=['|\"][^'].*?['|\"]",
							"authentication=''")
											   .replaceAll("server=['|\"][^'].*?['|\"]",
															"server=''")
											   .replaceAll("port=['|\"][^'].*?['|\"]",
															"port=''");
			return newTdsFileString;
		}

		public static String rewriteTdsString(String tdsString, String extractPathInZip)
		{
			// Backslashes are doubled because replaceAll reads them as escapes in the replacement
			// string. A path C:\data\x.hyper therefore ends up in the output as
			// dbname='C:\data\x.hyper' with single backslashes.
			extractPathInZip = extractPathInZip.replace("\\", "\\\\");
			
			// Every dbname attribute in the text gets the same value, wrapped in single quotes
			// whatever quote it had before.
			String newTdsFileString = tdsString
					.replaceAll("dbname=['|\"][^'].*?['|\"]", "dbname='" + extractPathInZip + "'");

			return newTdsFileString;
		}

		public static String extractTds(Path tdsxFile) throws VizportalPublishDatasourceException {
			// Opens the .tdsx as a zip file system through the jar: URI scheme. Because create is
			// set, a missing file yields an empty zip and then the not-found error below.
			URI tempTdsxUri = URI.create("jar:" + tdsxFile.toUri());
			Map<String, Object> env = new HashMap<>();
			env.put("create", "true");
			env.put("useTempFile", Boolean.TRUE);
			try (
					FileSystem zipfs = FileSystems.newFileSystem(tempTdsxUri,
							env, ClassLoader.getSystemClassLoader());
					DirectoryStream<Path> stream = java.nio.file.Files.newDirectoryStream(zipfs.getPath("/"), "*.tds");
			) {
				// Only the root is searched, and only the first .tds the stream yields is read.
				// The stream order is not defined, so a zip with several root TDS files may give
				// any one of them.
				Iterator<Path> iterator = stream.iterator();
				if (iterator.hasNext()) {
					Path tdsFile = iterator.next();
					LOGGER.info("Found tds file in zip {}", tdsFile.toString());
					return StringUtils.toEncodedString(java.nio.file.Files.readAllBytes(tdsFile),
									StandardCharsets.UTF_8);
				}
			} catch (IOException e) {
				ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-214707148),
						TableauErrorSource.Content, TableauStatusCode.UNKNOWN);
				LOGGER.error("Error extracting tds from zip file ({}).", serverStatusInfo, e);
				throw new VizportalPublishDatasourceException(serverStatusInfo, new I18nString("loomTableauServerResourceBundle", "errorExtractingTdsFile"));
			}
			// Reached when the zip root holds no .tds entry.
			throw new VizportalPublishDatasourceException(new ServerStatusInfo(new TableauErrorCode(-1093349057),
					TableauErrorSource.Content, TableauStatusCode.NOT_FOUND),
					new I18nString("loomTableauServerResourceBundle", "noTdsFilefoundinZipFile"));
		}

		/**
		 * Builds a zip with the TDS at its root and the extract at extractPathInZip. The entries
		 * are written when the zip file system closes at the end of the try.
		 */
		public static void createTdsxFile(Path tempTdsxPath, String rectifiedTdsFilePath, String rectifiedExtractFilePath,
				String extractPathInZip)
				throws VizportalPublishDatasourceException
		{
			URI tempTdsxUri = URI.create("jar:" + tempTdsxPath.toUri());
			LOGGER.info("The TDSX file URI is " + tempTdsxUri);
			Map<String, Object> env = new HashMap<>();
			env.put("create", "true");
			env.put("useTempFile", Boolean.TRUE);
			try (
				FileSystem zipfs = FileSystems.newFileSystem(
						tempTdsxUri, env, ClassLoader.getSystemClassLoader());
			) {
				// The TDS goes at the root of the zip, the extract under Data/Extracts
				java.nio.file.Files.createDirectory(zipfs.getPath("Data"));
				// createDirectory fails if the directory already exists, so tempTdsxPath must name
				// a new file.
				java.nio.file.Files.createDirectory(zipfs.getPath("Data/Extracts"));

				// The TDS entry takes the zip's base name: Extract.tdsx gives Extract.tds.
				String tdsFileName = String.format("%s.tds", FilenameUtils.removeExtension(tempTdsxPath.getFileName().toString()));
				Path tdsPathInZipFile = zipfs.getPath(tdsFileName);
				// extractPathInZip must lie under Data/Extracts, matching the dbname written into
				// the TDS, or the copy fails because its parent directory does not exist.
				Path extractPathInZipFile = zipfs.getPath(extractPathInZip);

				java.nio.file.Files.copy(
						Paths.get(rectifiedTdsFilePath),
						tdsPathInZipFile,
						StandardCopyOption.REPLACE_EXISTING);
				java.nio.file.Files.copy(
						Paths.get(rectifiedExtractFilePath),
						extractPathInZipFile,
						StandardCopyOption.REPLACE_EXISTING);
			}
			catch (IOException e)
			{
				ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1423986524),
						TableauErrorSource.Content, TableauStatusCode.UNKNOWN);
				LOGGER.error("Error rewriting tdsx zip file: {} ({}).", e.getMessage(), serverStatusInfo);
				throw new VizportalPublishDatasourceException(
						serverStatusInfo,
						new I18nString("loomTableauServerResourceBundle", "errorRewritingTdsxZipFile"));
			}
		}
	}

	/**
	 * Returns 'Extract' whatever name is passed, so both the temporary .tdsx and the refresh
	 * request use that name.
	 */
	public static String getFileNameFromDataSourceName(String datasourceName)
	{
		return "Extract";
	}
}
