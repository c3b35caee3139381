package com.vallalor.loom.runtime;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.exceptions.DataSourceColumnException;
import com.vallalor.loom.exceptions.GetTextFileMetadataException;
import com.vallalor.loom.exceptions.InvalidConnectionReferenceException;
import com.vallalor.loom.exceptions.MetadataFailureException;
import com.vallalor.loom.exceptions.TableNotFoundException;
import com.vallalor.loom.exceptions.UnsupportedConnectionClassException;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.exceptions.frontend.PublishedDataSourceHasUserReferenceException;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Metadata calls retrieve various pieces of information about a given connection, like the 'catalog'
 * of a database, as well as characteristics of the columns.
 */
public interface ConnectionMetadataProvider {
    /**
     * Returns the connection results established in the current instance.
     */
    public Map<String, ConnectToServerResultPresModel> getConnectResults();

    /**
     * Retrieves the table metadata for a connection, including field names and field types.
     */
    Pair<List<FieldParameter>, Map<String, NodeProperty>> getFieldsAndKeys(InputNode node,
                                                                           ParameterScope parameterScope,
                                                                           FlowEditSession flowEditSession)
            throws GetTextFileMetadataException, MaestroDocumentException,
            InvalidConnectionReferenceException, ConnectionErrorException, MetadataFailureException,
            UnsupportedConnectionClassException, VizportalApiException, PublishedDataSourceHasUserReferenceException,
            TableNotFoundException, InvalidPrepParameterException;

    /**
     * Retrieves the table metadata for a csv connection, including field names and field types.
     */
    List<FieldParameter> getFields(LoadCsv loadCsv,
                                          Map<StringParameter, StringParameter> parameterMap,
                                          FlowEditSession flowEditSession,
                                          ParameterScope parameterScope)
            throws GetTextFileMetadataException, MaestroDocumentException,
            InvalidConnectionReferenceException, ConnectionErrorException, MetadataFailureException,
            UnsupportedConnectionClassException, VizportalApiException, PublishedDataSourceHasUserReferenceException,
            TableNotFoundException, InvalidPrepParameterException;

    /**
     * Retrieve column metadata
     */
    ColumnMetadataResultsPresModel getColumnMetadata(String connectionId, String tableId, FieldType filterFieldType,
                                                     FlowEditSession flowEditSession,
                                                     ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, ConnectionErrorException, DataSourceColumnException,
            UnsupportedConnectionClassException, VizportalApiException, InvalidPrepParameterException;

    /**
     * Retrieves the detected separator for a csv connection.
     */
    CharParameter getDetectedSeparator(LoadCsv loadCsv, FlowEditSession flowEditSession,
                                       ParameterScope parameterScope)
            throws MaestroDocumentException, InvalidConnectionReferenceException;

    /**
     * Retrieves the list of server objects for a sql connection.
     */
    ListServerObjectsResultPresModel getListServerObjects(LoadSqlInputUnion loadSql,
                                                          FlowEditSession flowEditSession,
                                                          ParameterScope parameterScope)
            throws MaestroDocumentException, InvalidConnectionReferenceException;

    /**
     * Retrieves the connect-to-server result for an Excel connection.
     */
    ConnectToServerResultPresModel getConnectToServerResult(LoadExcelInputUnion loadExcel,
                                                                   Map<String, String> attrs,
                                                                   FlowEditSession flowEditSession,
                                                                   ParameterScope parameterScope)
            throws MaestroDocumentException, InvalidConnectionReferenceException, ConnectionErrorException,
            UnsupportedConnectionClassException, VizportalApiException, InvalidPrepParameterException;

    /**
     * Returns the attributes of the referenced connection.
     */
    Map<String, String> getAttributesFromConnection(String connectionId) throws InvalidConnectionReferenceException;

    /**
     * Provide the connection attributes by combining the stored ones with ones found in the node.
     */
    Map<String, String> combineAndPreferAttributesFromConnection(InputNode node,
                                                                 ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, InvalidMaestroDocumentException;

    /**
     * Establishes a connection for the given connection id.
     */
    void establishConnection(String connectionId, FlowEditSession flowEditSession, ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, ConnectionErrorException, UnsupportedConnectionClassException,
            VizportalApiException, InvalidPrepParameterException;

    /**
     * Establishes a connection for the given connection id and input node.
     */
    void establishConnection(String connectionId, InputNode node,
                             FlowEditSession flowEditSession, ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, ConnectionErrorException, UnsupportedConnectionClassException,
            VizportalApiException, InvalidPrepParameterException;

    /**
     * Creates a connection using the given attributes.
     */
    void establishConnectionWithAttributes(String connectionId,
                                           Map<String, String> attributes,
                                           FlowEditSession flowEditSession)
            throws InvalidConnectionReferenceException, ConnectionErrorException, UnsupportedConnectionClassException,
            VizportalApiException;
}
