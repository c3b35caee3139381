/*
 * Runs logical queries through a native query engine. For a logical entity it compiles a
 * data-source descriptor (TDS XML), writes it to a temp file and compiles the matching AQL query
 * text. It then hands both to the engine, either as a select that streams rows to a callback or as
 * a select-into that writes into an output target. The AQL text comes from direct serialization of
 * the compiled query or from JAXB marshalling through a temp file, chosen by constructor flags,
 * with JAXB as a fallback when direct serialization fails and retry is on. Select-into also builds
 * engine parameters from the output entity's physical model, removes stale output files and may
 * write an output TDS for modelling output.
 */
package com.vallalor.loom.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.vallalor.formats.tds.DataSourceCT;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.InputNodeFailureException;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.exceptions.frontend.NoFieldsInOutput;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.utils.DatasourceVersionHelper;
import com.vallalor.loom.lang.api.utils.SystemUseUtils;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalModelTdsCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.loom.nativeapi.OnStartCallback;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.nativeapi.SelectIntoCallback;
import com.vallalor.loom.nativeapi.exceptions.MultiNodeObjectModelNotSupportedException;
import com.vallalor.loom.nativeapi.exceptions.RequestNotFoundException;
import com.vallalor.loom.nativeapi.presmodels.SelectIntoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.utils.JaxbMarshallerFactory;
import com.elverel.maestro.logicalQuery.builder.exception.LogicalQueryBuilderException;
import com.elverel.maestro.logicalQuery.instance.LogicalQuery;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All fields are set once in a constructor. The injected nativeLoomApi is used only for
 * cancellation, while the select methods load the query API through NativeApiLoader on each call.
 */
public class AqlRunnerImpl implements AqlRunner {
	
	private static Logger logger = LoggerFactory.getLogger(AqlRunnerImpl.class);
	/**
	 * Message resource key passed to every LoomIOException built here, with the underlying
	 * exception message as its argument.
	 */
	private static final String LOOM_IO_EXCEPTION_MSG_RESOURCE_ID = "LoomIOExceptionMsg";
	private final NativeQueryApi nativeLoomApi;
    /**
     * When true, AQL is always produced by JAXB marshalling through a temp file, and the direct
     * serializer is never called.
     */
    private final boolean useJaxbSerialization;
    /**
     * Passed only to the direct serializer; the JAXB path does not read it.
     */
    private final boolean useQueryCompression;
    /**
     * Decides what happens when direct serialization throws LogicalQueryBuilderException or yields
     * null: fall back to the JAXB path, or fail with LoomIOException.
     */
    private final boolean useRetryIfSerializationFails;
    /**
     * Forwarded to QueryConverter when the compiled query is converted to its external
     * representation.
     */
    private final boolean collectSerializationMetrics;

    public AqlRunnerImpl(NativeQueryApi nativeLoomApi, boolean useJaxbSerialization, boolean useQueryCompression,
                         boolean useRetryIfSerializationFails, boolean collectSerializationMetrics) {
        this.nativeLoomApi = nativeLoomApi;
        this.useJaxbSerialization = useJaxbSerialization;
        this.useQueryCompression = useQueryCompression;
        this.useRetryIfSerializationFails = useRetryIfSerializationFails;
        this.collectSerializationMetrics = collectSerializationMetrics;
    }

    /**
     * Test defaults: direct serialization without compression or metrics, with JAXB fallback
     * enabled.
     */
    @VisibleForTesting
    public AqlRunnerImpl(NativeQueryApi nativeLoomApi) {
        this.nativeLoomApi = nativeLoomApi;
        this.useJaxbSerialization = false;
        this.useQueryCompression = false;
        this.useRetryIfSerializationFails = true;
        this.collectSerializationMetrics = false;
    }

    /**
     * Order: validate the output fields, write the input TDS, compile the AQL, build the engine
     * parameters (which may delete existing output files), submit the request, then write the
     * modelling output TDS. The result is returned without waiting for the request to finish.
     */
    @Override
	public WaitForAsyncRequestResultPresModel selectIntoAsync(Entity entityToRun, MaterializedEntity outputEntity, String serialColumnName,
			OutputEndpoint outputEndpoint, OnStartCallback onStartCallback, SelectIntoCallback callback, Path tempTdsPath,
			int rowsPerBatch, FlowEditSession flowEditSession)
			throws LoomIOException, NoFieldsInOutput, UnableToWriteXmlException, InputNodeFailureException {
		String aqlText = null;
		try {

		  	// Checked before any file is written, so an output with no fields fails without
		  	// touching disk.
		  	if (outputEntity.getFields() == null || outputEntity.getFields().isEmpty()) {
		  		throw new NoFieldsInOutput(new ServerStatusInfo(new TableauErrorCode(-1791793395), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT));
        	}

		  	Marshaller jaxbTdsMarshaller = JaxbMarshallerFactory.createFormattedMarshaller(Evaluator.JAXB_CONTEXT_TDS);

		  	LogicalQueryCompilationContext queryCompilationContext = new LogicalQueryCompilationContext();
            Entity tdsEntity;
            // For a DataEntity the TDS describes only its connection entity, while the AQL below
            // is still compiled from the full entityToRun. Both compilations share
            // queryCompilationContext, so the TDS must be generated first.
            if (entityToRun instanceof DataEntity) {
                DataEntity dataEntity = (DataEntity) entityToRun;
                tdsEntity = dataEntity.getConnectionEntity();
            } else {
                tdsEntity = entityToRun;
            }

            JAXBElement<DataSourceCT> tdsText = getTdsText(tdsEntity, outputEndpoint, queryCompilationContext,
                    flowEditSession);
			// The caller supplies the TDS path here, unlike selectAsync, which asks
			// TempFileProvider for one.
			File tempTds = createInputTdsFile(tempTdsPath, jaxbTdsMarshaller, tdsText);

            // A null session gives a null id, and the JAXB path then creates its temp file without
            // session scope.
            String sessionId = flowEditSession != null ? flowEditSession.getSessionId() : null;
            aqlText = getLogicalQuery(entityToRun, serialColumnName, queryCompilationContext, sessionId);

			logQuery(aqlText, tempTds);

			SelectIntoParamsPresModel params = getSelectIntoParams(tempTds.getAbsolutePath(), aqlText, serialColumnName,
					outputEntity);

            NativeQueryApi queryApi = NativeApiLoader.loadQueryApi();
			WaitForAsyncRequestResultPresModel result = queryApi.selectIntoAsync(params, onStartCallback, callback,
					rowsPerBatch, flowEditSession);

			// Modelling Index output case
			generateOutputTdsFileForModellingOutput(jaxbTdsMarshaller, outputEntity, outputEndpoint, flowEditSession);
			// Reached only after the modelling output TDS, if any, is written, so a failure there
			// surfaces as an exception even though the request was already submitted.
			return result;

		} catch (IOException ioe) {
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1486353791), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
			logger.error("IO Error when processing selectIntoAsync ({})", serverStatusInfo, ioe);
			throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, ioe.getMessage());
		}
		catch (JAXBException jaxException) {
			throw new UnableToWriteXmlException(new ServerStatusInfo(new TableauErrorCode(-1532591998), TableauErrorSource.System, TableauStatusCode.UNKNOWN), jaxException);
		} catch (NoFieldsInOutput e) {
			throw e;
		} catch (MultiNodeObjectModelNotSupportedException e) {
			throw new InputNodeFailureException(new ServerStatusInfo(new TableauErrorCode(264408758), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT), e.getLocalizedMessage());
		} catch (Exception e) {
			logger.error("Error processing selectIntoAsync", e);
			if (aqlText != null) {
				logger.error("Query attempted when error was encountered: " + aqlText);
			}
			else {
				logger.error("Query not available when error was encountered.");
			}
			throw new RuntimeException(e);
		}
	}



    /**
     * Executes an AQL using the native API.
     *
     * @param entityToRun   logical model object of the query
     * @param onStartCallback   callback passed to the engine for the start of the request
     * @param callback      is a callback that is used to get columns data when all is ready. It is called by the engine for
     *                      each returned row.
     * @param chunkSize     not used; the engine is asked for batches of 1000 rows
     * @return number of rows returned
     */
	@Override
    public long selectAsync(Entity entityToRun, OnStartCallback onStartCallback, SelectCallback callback,
                            int chunkSize, String queryDescription, FlowEditSession flowEditSession) throws LoomIOException, UnableToWriteXmlException {
	   // The high-water mark column, if present, names the serial column; otherwise both the AQL
	   // compiler and the engine receive null.
	   String serialColumnName = null;
		LogicalField serialColumn = SystemUseUtils.findHighWaterMarkColumn(entityToRun);
		if (serialColumn != null) {
			serialColumnName = serialColumn.getName();
		}
	    String aqlText = null;
		try {
			Marshaller jaxbTdsMarshaller = JaxbMarshallerFactory.createFormattedMarshaller(Evaluator.JAXB_CONTEXT_TDS);
			JaxbMarshallerFactory.createFormattedMarshaller(Evaluator.JAXB_CONTEXT_AQL);

			LogicalQueryCompilationContext queryCompilationContext = new LogicalQueryCompilationContext();
			// The endpoint label "SelectAsync" becomes the data-source name given to the TDS
			// compiler; it has no colons to replace.
			JAXBElement<DataSourceCT> tdsText = getTdsText(entityToRun, OutputEndpoint.of("SelectAsync"), queryCompilationContext, flowEditSession);

			String sessionId = flowEditSession != null ? flowEditSession.getSessionId() : null;
			//Get temp file to write input tds file
			Path tempTdsPath;
			// A non-empty session id places the temp TDS under that session; otherwise an unscoped
			// temp file is used.
			if (!Strings.isNullOrEmpty(sessionId)) {
				tempTdsPath = TempFileProvider.getInstance().getTempFile(sessionId, "aql-input-", ".tds");
			}
			else {
				tempTdsPath = TempFileProvider.getInstance().getTempFile("aql-input-", ".tds");
			}

			File tempTds = createInputTdsFile(tempTdsPath, jaxbTdsMarshaller, tdsText);

			aqlText = getLogicalQuery(entityToRun, serialColumnName, queryCompilationContext, sessionId);
			logQuery(aqlText, tempTds);

			SelectParamsPresModel params = new SelectParamsPresModel();
			params.inputAqlText = aqlText;
			params.inputTdsFile = tempTds.getAbsolutePath();
			// A null description falls back to a fixed text; an empty one is kept as is.
			params.description = queryDescription == null ? "Running select query for analyzer sub-system" : queryDescription;
			params.serialColumnName = serialColumnName;

			// Names and types are filled in the iteration order of getFields().values(), so index
			// i of both lists describes the same column.
			int numColumns = entityToRun.getFields().size();
			ArrayList<String> names = new ArrayList<String>(numColumns);
			ArrayList<String> types = new ArrayList<String>(numColumns);
			fillInNameAndType(entityToRun, names, types);

			NativeQueryApi queryApi = NativeApiLoader.loadQueryApi();
			// The batch size is fixed at 1000 regardless of chunkSize, and only the transmitted
			// row count of the engine result is returned.
			return queryApi.selectAsync(names, types, params, onStartCallback, callback, 1000, flowEditSession).rowsTransmitted;
		} catch (IOException ioe) {
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-841692545), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
			logger.error("IO Error with selectAsync ({})", serverStatusInfo, ioe);
			throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, ioe.getMessage());
		}
		catch (JAXBException jaxException) {
			throw new UnableToWriteXmlException(new ServerStatusInfo(new TableauErrorCode(1941305990), TableauErrorSource.System, TableauStatusCode.UNKNOWN), jaxException);
		}
		catch (Exception e) {
			logger.error("Error processing selectAsync", e);
			if (aqlText != null) {
				logger.error("Query attempted when error was encountered: " + aqlText);
			}
			else {
				logger.error("Query not available when error was encountered.");
			}
			throw new RuntimeException(e);
		}
    }

    /**
     * Chooses how the AQL text is made. With useJaxbSerialization the JAXB path runs directly.
     * Otherwise the direct serializer runs first; if it throws LogicalQueryBuilderException, the
     * error is logged and, with retry off, turned into LoomIOException. With retry on, a null
     * result from that attempt (thrown or returned) triggers the JAXB path. Example:
     * useJaxbSerialization=false, retry=true, builder throws: the error is logged, aqlText stays
     * null and the JAXB output is returned.
     */
    private String getLogicalQuery(Entity entityToRun, String serialColumnName, LogicalQueryCompilationContext queryCompilationContext, String sessionId) throws UnableToWriteXmlException, JAXBException, LoomIOException, IOException {
        Marshaller jaxbAqlMarshaller = JaxbMarshallerFactory.createFormattedMarshaller(Evaluator.JAXB_CONTEXT_AQL);
        String aqlText = null;
        if (useJaxbSerialization) {
            aqlText = getAqlText(entityToRun, serialColumnName, queryCompilationContext, jaxbAqlMarshaller, sessionId);
        } else {
            try {
                aqlText = getAqlText(entityToRun, serialColumnName, queryCompilationContext);
            } catch (LogicalQueryBuilderException e) {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(712449395), TableauErrorSource.System, TableauStatusCode.INTERNAL);
                logger.error("Error generating query ({})", serverStatusInfo, e);

                if (!useRetryIfSerializationFails) {
                    throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, e.getMessage());
                }
            }
            // Also covers the direct serializer returning null without throwing; with retry off
            // such a null is returned to the caller.
            if (aqlText == null && useRetryIfSerializationFails) {
                aqlText = getAqlText(entityToRun, serialColumnName, queryCompilationContext, jaxbAqlMarshaller, sessionId);
            }
        }
        return aqlText;
    }

    /**
     * Appends rather than replaces, so callers must pass empty lists for positions to match
     * columns.
     */
    private static void fillInNameAndType(Entity entity, List<String> names, List<String> types) {
		for (LogicalField field: entity.getFields().values()) {
			names.add(field.getName());
			types.add(field.getDatatype());
		}

	}

	/**
	 * Marshals the TDS into the given path, replacing any content already there. The stream is
	 * closed by try-with-resources before the size is read, so the logged length reflects
	 * everything written.
	 */
	private File createInputTdsFile(Path tempTds, Marshaller jaxbMarshaller, JAXBElement<DataSourceCT> tdsXml) throws IOException, UnableToWriteXmlException {
		try (FileOutputStream fos = new FileOutputStream(tempTds.toFile())) {
			jaxbMarshaller.marshal(tdsXml, fos);
		} catch (JAXBException e) {
			throw new UnableToWriteXmlException(new ServerStatusInfo(new TableauErrorCode(1002272965), TableauErrorSource.System, TableauStatusCode.UNKNOWN), e);
		}

		File tdsFile = tempTds.toFile();
		logger.info("Generated tds file size: {} bytes", tdsFile.length());
		return tdsFile;
	}
	
	/**
	 * Writes a second TDS that describes the output entity itself, but only when the entity has
	 * modelling output and its physical model yields a TDS path; otherwise nothing is written.
	 */
	private void generateOutputTdsFileForModellingOutput(Marshaller jaxbTdsMarshaller, MaterializedEntity outputEntity,
			OutputEndpoint outputEndpoint, FlowEditSession flowEditSession) throws IOException, UnableToWriteXmlException {
		// When the node is modelling index output, tds filename is determined by the physic model.
		if (outputEntity.getModellingOutput() != null) {
			String outputFile = MaterializationHelpers.outputTdsFilePathFromModel(outputEntity.getPhysicalModel());
			if (outputEntity == null || outputFile == null) {
				return;
			}

			// A fresh context keeps this compilation separate from the one used for the input TDS
			// and AQL.
			LogicalQueryCompilationContext queryCompilationContext = new LogicalQueryCompilationContext();
			JAXBElement<DataSourceCT> tdsText = getTdsText(outputEntity, outputEndpoint, queryCompilationContext, flowEditSession);

			// Overwrites any file at that path; JAXB failures are logged and wrapped, while IO
			// failures propagate to the caller.
			try (FileOutputStream fos = new FileOutputStream(outputFile)) {
				jaxbTdsMarshaller.marshal(tdsText, fos);
			} catch (JAXBException e) {
				ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(612460207), TableauErrorSource.System, TableauStatusCode.UNKNOWN);
				logger.error("Exception thrown when trying to serialize TDS output file: {} ({})", e.getMessage(),
                        serverStatusInfo);
				throw new UnableToWriteXmlException(serverStatusInfo, e);
			}
		}
	}


	/**
	 * Uses the injected nativeLoomApi rather than a freshly loaded one. Only
	 * RequestNotFoundException is absorbed; other unchecked exceptions propagate.
	 */
	@Override
	public void cancelAsyncRun(long request, FlowEditSession flowEditSession) {
		try {
			nativeLoomApi.cancelAsyncFlowRequest(request, flowEditSession);
		} catch (RequestNotFoundException e) {
			// request no longer exists, nothing to cancel
		}
	}

	/**
	 * Every exception from loading the API or waiting is wrapped into InputNodeFailureException
	 * with the original as cause.
	 */
	private WaitForAsyncRequestResultPresModel waitForAsyncRunInternal(long requestId, FlowEditSession flowEditSession) throws InputNodeFailureException  {
		try {
		    NativeQueryApi queryApi = NativeApiLoader.loadQueryApi();
			return queryApi.waitForAsyncRun(requestId, flowEditSession);
		} catch (Exception ioe) {
			throw new InputNodeFailureException(new ServerStatusInfo(new TableauErrorCode(-868259305), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), ioe);
		}
	}

	/**
	 * Colons in the endpoint text become hyphens before it names the data source, e.g. "a:b"
	 * becomes "a-b". Protected so subclasses can supply a different descriptor.
	 */
	protected JAXBElement<DataSourceCT> getTdsText(Entity entityToRun, OutputEndpoint outputEndpoint,
			LogicalQueryCompilationContext queryContext, FlowEditSession flowEditSession) {
		return LogicalModelTdsCompiler.generateTdsXml(outputEndpoint.toString().replace(":","-"), entityToRun, queryContext, flowEditSession);
	}

	/**
	 * Direct path: compile the entity into a LogicalQueryType, cache its hash codes, convert it to
	 * the external LogicalQuery form and serialize that to XML, optionally compressed. Nothing
	 * touches disk.
	 */
	protected String getAqlText(Entity entityToRun, String serialColumnName, LogicalQueryCompilationContext queryCompilationContext) throws LoomIOException {

            LogicalQueryType logicalQuery = LogicalModelAqlCompiler.generateAql(entityToRun, serialColumnName, queryCompilationContext);
            HashCodeCacher.cacheHashCodes(logicalQuery);
            LogicalQuery externalQueryRepresentation = QueryConverter.convertToExternalRepresentation(logicalQuery, collectSerializationMetrics);
            LogicalQueryXmlSerializer logicalQueryXmlSerializer = new LogicalQueryXmlSerializer(externalQueryRepresentation, useQueryCompression);
            return logicalQueryXmlSerializer.serialize();
    }

    /**
     * JAXB path: marshal the compiled query XML into a temp file, then read the file back as the
     * query text. The temp file is always deleted afterwards.
     */
    protected String getAqlText(Entity entityToRun, String serialColumnName, LogicalQueryCompilationContext queryCompilationContext,
                                Marshaller jaxbMarshaller, String sessionId)
			throws LoomIOException, JAXBException, UnableToWriteXmlException, IOException {

		File tempFile = null;
		try {
			//Generate AQL XML and write to file
			if (Strings.isNullOrEmpty(sessionId)) {
				tempFile = TempFileProvider.getInstance().getTempFile("temp-", ".aql").toFile();
			} else {
				tempFile = TempFileProvider.getInstance().getTempFile(sessionId, "temp-", ".aql").toFile();
			}
			try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile.getAbsolutePath())) {
				JAXBElement<LogicalQueryType> aqlXml = LogicalModelAqlCompiler.generateAqlXml(entityToRun, serialColumnName,
						queryCompilationContext);
				// These properties are set on the marshaller passed in, so it stays unformatted
				// and UTF-8 after this call; getLogicalQuery creates a new marshaller on each
				// call.
				jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
						false);
				jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
				jaxbMarshaller.marshal(aqlXml, fileOutputStream);
			}
			logger.info("Generated aql query file size: {} bytes", tempFile.length());
			try {
			    // read back as UTF-8 string
				return FileUtils.readFileToString(tempFile, Charsets.UTF_8);
			} catch (IOException exception) {
				throw new LoomIOException(new ServerStatusInfo(new TableauErrorCode(-1231038334), TableauErrorSource.Configuration, TableauStatusCode.ABORTED), LOOM_IO_EXCEPTION_MSG_RESOURCE_ID,
						exception.getMessage());
			}
		} finally {
			// Runs on success and failure alike; deleteQuietly accepts null, so a failure before
			// the temp file exists is harmless.
			FileUtils.deleteQuietly(tempFile);
		}
	}

	/**
	 * Builds the select-into parameters from the input paths and the output entity's physical
	 * model, then applies the output-specific handling. IO failures, including those from removing
	 * old output files, become LoomIOException.
	 */
	static SelectIntoParamsPresModel getSelectIntoParams(String tempTdsPath,
			String aqlText, String serialColumnName, MaterializedEntity outputEntity) throws LoomIOException {
		SelectIntoParamsPresModel params = new SelectIntoParamsPresModel();
		params.inputTdsFile = tempTdsPath;
		params.inputAqlText = aqlText;
		params.serialColumnName = serialColumnName;
		try {
            PhysicalModel physicalModel = outputEntity.getPhysicalModel();
            // The copy lets handleOutputEntity add keys without changing the physical model's own
            // attribute map.
            params.connectionAttributes = new HashMap<>(physicalModel.getConnection().getConnectionAttributes());
            params.relationAttributes = new HashMap<>();
			// Missing relation attributes leave the map empty rather than failing.
			if (physicalModel.getRelation().getAttributes() != null) {
				params.relationAttributes.putAll(physicalModel.getRelation().getAttributes());
			}
			// The engine reads the table a table relation writes into from its "table" attribute.
			if (physicalModel.getRelation() instanceof TableRelation) {
				// putIfAbsent keeps an explicit "table" attribute over the relation's table name.
				params.relationAttributes.putIfAbsent("table", ((TableRelation) physicalModel.getRelation()).getTable());
			}
			// The enum constant's name is sent, e.g. "outputOperationTypeCreate" for create mode.
			params.relationAttributes.put("prep-output-type", outputEntity.getOutputOperationType().name());
            // May be null; handleOutputEntity only deletes an existing output TDS when a path is
            // set.
            params.outputTdsFile = MaterializationHelpers.outputTdsFilePathFromModel(physicalModel);

			// Must run after connectionAttributes is filled, since it reads "dbname" from it and
			// adds the target TDS version key to it.
			handleOutputEntity(params, outputEntity);

			return params;

		} catch (IOException ioe) {
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1379039732), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
			logger.error("Error processing SelectIntoParams ({})", serverStatusInfo, ioe);
			throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, ioe.getMessage());
		}
	}

	/**
	 * A null array gives null, and empty strings are dropped, e.g. {"a", "", "b"} becomes {"a",
	 * "b"}.
	 */
	private static String[] getNonEmptyCommands(String[] commands) {
		if (commands != null) {
			// remove empty commands 
			String[] nonEmptyCommands = Arrays.stream(commands).filter(x -> x.length() > 0).toArray(String[]::new);	
			return nonEmptyCommands;
		}
		return null;
	} 

	/**
	 * Does nothing unless the entity counts as an output entity.
	 */
	private static void handleOutputEntity(SelectIntoParamsPresModel params, MaterializedEntity outputEntity) throws IOException {
		if (MaterializationHelpers.isOutputEntity(outputEntity)) {
			String outputDBFileName = params.connectionAttributes.get("dbname");
			// The two connection checks run independently; if both match, the second value
			// overwrites the first.
			if (MaterializationHelpers.isDataEngineConnection(outputEntity)) {
				params.connectionAttributes.put(
						DatasourceVersionHelper.TARGET_TDS_VERSION_KEY, DatasourceVersionHelper.TDS_VERSION_TDE_OUTPUT);
			}
			if (MaterializationHelpers.isHyperConnection(outputEntity)) {
				params.connectionAttributes.put(
						DatasourceVersionHelper.TARGET_TDS_VERSION_KEY, DatasourceVersionHelper.TDS_VERSION_HYPER_OUTPUT);
			}
			// Failures while removing the old output file are only logged as a warning, so the run
			// continues.
			try {
				// The existing output file is removed only in create mode and only when its
				// connection class is not one whose file is kept.
				if (outputEntity.getOutputOperationType() == OutputOperationType.outputOperationTypeCreate &&
                        !canKeepExistingOutputFileInCreate(outputEntity)) {
	                MaterializationHelpers.assureFileNotThere(new File(outputDBFileName));
				}
			} catch (Exception e) {
				logger.warn("Failed to remove the output file. Exception is " + e.getMessage());
			}
            // Outside the try above, so an IO failure here propagates and becomes LoomIOException
            // in getSelectIntoParams.
            if(params.outputTdsFile != null) {
    			MaterializationHelpers.assureFileNotThere(new File(params.outputTdsFile));
		    }
			// Pre- and post-output commands are passed on with empty entries removed; null lists
			// stay null.
			params.preOutputCommands = getNonEmptyCommands(outputEntity.getPreMaterializationCommands());		
			params.postOutputCommands = getNonEmptyCommands(outputEntity.getPostMaterializationCommands());		
		}
	}

	// For Create mode, an existing output file of the excel-reader-writer class is kept instead of deleted.
	private static boolean canKeepExistingOutputFileInCreate(MaterializedEntity outputEntity) {
		// Missing attributes, a missing "class" key or any other class value give false; the
		// comparison is exact and case-sensitive.
		boolean canKeepFileOutput = false;

		Connection connection = outputEntity.getPhysicalModel().getConnection();
		if (connection.getConnectionAttributes() != null) {
			if (connection.getConnectionAttributes().containsKey("class")) {
				String dbClass = connection.getConnectionAttributes().get("class");
				if ("excel-reader-writer".equals(dbClass)) {
					canKeepFileOutput = true;
				}
			}
		}
		return canKeepFileOutput;
	}

	/** Log query to maestro location and environment variable writequery is true */
	protected void logQuery(String aqlText, File tdsFile) {
		// Active only when "writequery" resolves to "true" ignoring case, e.g. "TRUE"; unset or
		// any other value returns at once.
		String writeQuery = OsUtils.lookupEnvOrProp("writequery");
		if (writeQuery == null || !writeQuery.equalsIgnoreCase("true")) return;

		File queryDir = Paths.get(MaestroRepository.getLocation(), "Query").toFile();
		if (!queryDir.exists()) queryDir.mkdirs();

		try {
			// The AQL is saved as the TDS base name with an .xml extension, e.g. aql-input-42.tds
			// gives aql-input-42.xml, next to a copy of the TDS itself.
			String prefix = FilenameUtils.removeExtension(tdsFile.getName());
			File aqlFile = Paths.get(queryDir.getAbsolutePath(), String.format("%s.xml", prefix)).toFile();

			FileUtils.writeStringToFile(aqlFile, aqlText, StandardCharsets.UTF_8);
			logger.info("Writing query file {}", aqlFile.getAbsolutePath());

			FileUtils.copyFileToDirectory(tdsFile, queryDir);
			logger.info("Writing tds file {}", Paths.get(queryDir.getAbsolutePath(), tdsFile.getName()).toString());
		} catch (IOException e) {
			logger.error("Error when trying to write query", e);
		}
	}
	
}
