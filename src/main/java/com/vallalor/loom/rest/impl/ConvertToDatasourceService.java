/*
 * Turns one input node of a flow document into a standalone datasource file on disk and returns
 * the file's absolute path. It rewrites the document's relative paths for the session, clears the
 * node's actions, compiles the document up to that node, and takes the entity that the single
 * materialized result wraps. It then generates datasource XML from that entity and marshals it
 * into a temp file, which is placed under the session when the session has an id. The compiler is
 * built once in the constructor and reused by every call.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.vallalor.formats.tds.DataSourceCT;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.backend.LogicalModelTdsCompiler;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.rest.services.IConvertToDatasourceService;
import com.vallalor.loom.runtime.Evaluator;
import com.vallalor.loom.utils.JaxbMarshallerFactory;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConvertToDatasourceService implements IConvertToDatasourceService {

  private final LoomCompiler loomCompiler;

  @Nonnull
  private final RelativePathResolverFactory relativePathResolverFactory;

  @Nonnull
  private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;

  private final CachingMaterializationManager materializationManager;

  @Autowired
  public ConvertToDatasourceService(@Nonnull ExpressionCompiler federationCompiler,
                                    @Nonnull NodeCompilerFactory nodeCompilerFactory,
                                    CachingMaterializationManager materializationManager,
                                    SamplingLimits samplingLimits,
                                    @Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                    @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory) {
    // Built here with CompilationMode.Debug and the injected sampling limits rather than injected
    // whole; every conversion shares this one instance.
    this.loomCompiler = new LoomCompiler(federationCompiler, CompilationMode.Debug, nodeCompilerFactory, samplingLimits);
    this.materializationManager = materializationManager;
    this.relativePathResolverFactory = relativePathResolverFactory;
    this.encryptionKeyRetrieverFactory = encryptionKeyRetrieverFactory;
  }

  @Override
  public String convertToDatasource(String nodeId, LoomDoc loomDoc, Path docPath,
                                    DisplayProps displayProps, FlowEditSession flowEditSession) throws IOException, LoomUserException {
    // This mutates loomDoc in place, using a path resolver and an encryption key retriever created
    // for this session. It runs before compilation so the compiler reads the rewritten document.
    DocumentRelativePathRewriter.rewrite(loomDoc, relativePathResolverFactory.create(flowEditSession), encryptionKeyRetrieverFactory.create(flowEditSession));
    RunToNode runToNode = new RunToNode(nodeId);
    // Precondition: nodeId must name an InputNode in loomDoc. When assertions are disabled, a node
    // of another type fails at the cast below with ClassCastException instead of at the assert.
    Node inputNode = loomDoc.getAllNodes().get(nodeId);
    // drop any actions specified on the node
    assert inputNode instanceof InputNode;
    ((InputNode) inputNode).setActions(null);

    //compile the doc for input node
    CompilationResults result = loomCompiler.compileDocForNode(loomDoc,
            docPath,
            ImmutableList.of(runToNode),
            null,
            materializationManager,
            displayProps,
            Optional.empty(),
            false,
            flowEditSession);

    // The compile targets a single RunToNode for nodeId, which is why only one result unit is
    // expected from the plan.
    ExecutionPlan executionPlan = result.executionPlan;
    //exactly one result unit is expected
    assert executionPlan.getResultUnits().size() == 1;

    // Only the first unit from the iterator is read, so any further units would be ignored.
    ExecutionUnit executionUnit = executionPlan.getResultUnits().iterator().next();

    assert executionUnit.getAnalysisModel().getEntity() instanceof MaterializedEntity;

    // The datasource is built from the entity beneath the materialized entity, taken via
    // getPrevious, not from the materialized entity itself.
    Entity physicalEntity = ((MaterializedEntity) executionUnit.getAnalysisModel().getEntity()).getPrevious();
    // The node's name is passed as the name argument to generateTdsXml.
    String nodeName = loomDoc.getAllNodes().get(nodeId).getName();

    Marshaller jaxbTdsMarshaller;
    try {
      // A JAXBException while creating the formatted TDS marshaller is rethrown as
      // UnableToWriteXmlException with a system-sourced status and an UNKNOWN status code.
      jaxbTdsMarshaller = JaxbMarshallerFactory.createFormattedMarshaller(Evaluator.JAXB_CONTEXT_TDS);
    } catch (JAXBException jaxException) {
      throw new UnableToWriteXmlException(new ServerStatusInfo(new TableauErrorCode(457933298),
              TableauErrorSource.System, TableauStatusCode.UNKNOWN), jaxException);
    }

    JAXBElement<DataSourceCT> tdsXml = LogicalModelTdsCompiler.generateTdsXml(nodeName,
            physicalEntity,
            null,
            flowEditSession
    );

    // create a file for input tds
    Path tempTdsPath;

    // The temp file goes under the session id only when a session exists and its id is non-empty;
    // otherwise a sessionless temp file is used. Both forms use the prefix "input-datasource-" and
    // the suffix ".tds".
    if(flowEditSession != null && !Strings.isNullOrEmpty(flowEditSession.getSessionId()))
      tempTdsPath = TempFileProvider.getInstance().getTempFile(flowEditSession.getSessionId(), "input-datasource-", ".tds");
    else
      tempTdsPath = TempFileProvider.getInstance().getTempFile("input-datasource-", ".tds");

    File tdsFile = createInputTdsFile(tempTdsPath,
            jaxbTdsMarshaller,
            tdsXml);
    // The file stays on disk after this returns, and the caller receives its absolute path.
    return tdsFile.getAbsolutePath();
  }

  /**
   * Marshals the XML into the given path, replacing any existing content, and returns that path as
   * a File. Marshalling errors become UnableToWriteXmlException, while errors opening or writing
   * the file propagate as IOException.
   */
  private File createInputTdsFile(Path tempTds,
                                  Marshaller jaxbMarshaller,
                                  JAXBElement<DataSourceCT> tdsXml) throws IOException, UnableToWriteXmlException {
    // Try-with-resources closes the stream whether marshalling succeeds or throws.
    try (FileOutputStream fos = new FileOutputStream(tempTds.toFile())) {
      jaxbMarshaller.marshal(tdsXml, fos);
    } catch (JAXBException e) {
      throw new UnableToWriteXmlException(new ServerStatusInfo(new TableauErrorCode(1292762355),
              TableauErrorSource.System, TableauStatusCode.UNKNOWN), e);
    }
    return tempTds.toFile();
  }

}
