package com.vallalor.maestro.vizportal.restApi.shared;

import com.google.common.collect.Lists;
import com.vallalor.maestro.vizportal.HttpRequestor;
import com.vallalor.maestro.vizportal.SafeXmlParser;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.NotImplementedException;
import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.FormDataBodyPart;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class VizportalRestApiHttpRequestHandler<I, O>
{
	private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiHttpRequestHandler.class);
	/**
	 * Form field name of the marshalled payload part in every multipart request built here.
	 */
	private static final String TABLEAU_PAYLOAD_NAME = "request_payload";
	private final Class<? extends O> outputClass;
	private final HttpRequestor httpRequestor;
	/**
	 * Used by both marshalling and unmarshalling; a new Marshaller or Unmarshaller is created from
	 * it on each call.
	 */
	private JAXBContext jaxbContext;
	/**
	 * When true, every request built here asks the server for gzip or deflate responses.
	 */
	private final boolean compressRequests;

	public VizportalRestApiHttpRequestHandler(Class<? extends I> inputClass, Class<? extends O> outputClass, JAXBContext jaxbContext, boolean compressRequests)
	{
		// Supplies a new HttpRequestor, so each handler made this way gets its own requestor.
		this(inputClass, outputClass, jaxbContext, new HttpRequestor(), compressRequests);
	}

	public VizportalRestApiHttpRequestHandler(Class<? extends I> inputClass, Class<? extends O> outputClass, JAXBContext jaxbContext)
	{
		// Compression of responses is requested by default.
		this(inputClass, outputClass, jaxbContext, true);
	}

	public VizportalRestApiHttpRequestHandler(Class<? extends I> inputClass, Class<? extends O> outputClass,
											  JAXBContext jaxbContext, HttpRequestor httpRequestor, boolean compressRequests)
	{
		this.jaxbContext = jaxbContext;
		this.outputClass = outputClass;
		this.httpRequestor = httpRequestor;
		this.compressRequests = compressRequests;
	}

	/**
	 * Use to send an HTTP request to the Vizportal REST API without a request payload
	 * @param authToken auth token returned by the REST API
	 * @return response status with the unmarshalled response body
	 */
	public VizportalRestApiResponseInfo<O> sendHttpRequest(HttpVerb httpVerb, String url, String authToken)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		// With a null payload, a POST or PUT sends a null entity and GET and DELETE are
		// unaffected.
		return sendHttpRequest(httpVerb, url, authToken, null);
	}

	/**
	 * Use to send an HTTP request to the Vizportal REST API without a request payload and return null instead of throwing an exception
	 */
	public VizportalRestApiResponseInfo<O> sendHttpRequestWithoutException(HttpVerb httpVerb, String url, String authToken)
	{
		try
		{
			return sendHttpRequest(httpVerb, url, authToken, null);
		}
		catch (Exception e)
		{
			// Any exception, whether a thrown error status, a parse failure or a missing verb,
			// becomes null, so callers cannot tell the causes apart.
			return null;
		}
	}

	public VizportalRestApiResponseInfo<O> sendHttpRequestGetFullResponse(HttpVerb httpVerb, String url, String authToken)
	{
		return sendHttpRequestGetFullResponse(httpVerb, url, authToken, null);
	}

	/**
	 * Use to send an HTTP request with an optional payload to the Vizportal REST API and return the response w/o throwing 
	 * an exception on error status codes. This is useful for handling specific error status codes.
	 * @param authToken auth token returned by the Vizportal REST API
	 * @param requestPayload optional request payload (eg. for create/update operations)
	 * @return response status with the unmarshalled response body
	 */
	public VizportalRestApiResponseInfo<O> sendHttpRequestGetFullResponse(HttpVerb httpVerb, String url, String authToken, I requestPayload)
	{
		Response clientResponse = sendHttpRequestWorker(httpVerb, url, authToken, requestPayload);
		// The body must be read inside this block, because the Response is closed when it exits.
		try (Response response = clientResponse)
		{
			// Error statuses come back as data, but a body that cannot be parsed as O still throws
			// a RuntimeException from unmarshalResponse.
			return getResponseInfoDontThrowException(response);
		}
	}

	/**
	 * Use to send an HTTP request with an optional payload to the Vizportal REST API
	 * @param authToken auth token returned by the Vizportal REST API
	 * @param requestPayload optional request payload (eg. for create/update operations)
	 * @return response status with the unmarshalled response body
	 */
	public VizportalRestApiResponseInfo<O> sendHttpRequest(HttpVerb httpVerb, String url, String authToken, I requestPayload)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		Response clientResponse = sendHttpRequestWorker(httpVerb, url, authToken, requestPayload);
		try (Response response = clientResponse)
		{
			return getResponseInfo(response);
		}
	}

	private Response sendHttpRequestWorker(HttpVerb httpVerb, String url, String authToken, I requestPayload)
	{
		Map<String, Object> headers = constructBaseRequestHeaders(authToken);
		Map<String, Object> properties = constructBaseRequestProperties();

		Response clientResponse;
		switch(httpVerb)
		{
			case GET:
				// A GET with a payload fails before any request is sent.
				if(requestPayload != null) throw new RuntimeException("Request body should be sent over POST");
				clientResponse = httpRequestor.get(url, headers, properties);
				break;
			case POST:
				// A null payload means no entity; otherwise the marshalled XML is sent as
				// text/xml.
				Entity entity = requestPayload == null ? null : Entity.entity(getMarshalledPayload(requestPayload), "text/xml");
				clientResponse = httpRequestor.post(url, headers, properties, entity);
				break;
			case PUT:
				entity = requestPayload == null ? null : Entity.entity(getMarshalledPayload(requestPayload), "text/xml");
				clientResponse = httpRequestor.put(url, headers, properties, entity);
				break;
			case DELETE:
				// DELETE sends no body, so any payload passed in is ignored.
				clientResponse = httpRequestor.delete(url, headers, properties);
				break;
			// Any verb not handled above ends here.
			default: throw new NotImplementedException(String.format("HTTP verb %s not implemented for HTTP request", httpVerb.name()));
		}
		return clientResponse;
	}

	/**
	 * Download a resource via GET request and return the response entity as an input stream.
	 */
	public InputStream downloadFromHttpRequest(String url, String authToken)
	{
		Map<String, Object> headers = constructBaseRequestHeaders(authToken);
		Map<String, Object> properties = constructBaseRequestProperties();

		Response clientResponse = httpRequestor.get(url, headers, properties);
		// No status check is made, so an error body is returned as a stream too; the caller owns
		// the returned stream.
		return clientResponse.readEntity(InputStream.class);
	}

	/**
	 * This should be used for Vizportal REST calls that send multipart data.
	 */
	public VizportalRestApiResponseInfo<O> sendMultipartRequest(HttpVerb httpVerb, String url, String authToken, I requestPayload, BodyPart filePart)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		// Without a file part, the body is the payload part alone. With one, getBodyParts puts the
		// file part first and the payload part second.
		List<BodyPart> bodyParts = filePart == null ? Lists.newArrayList(createRequestPayloadBodyPart(requestPayload)) : getBodyParts(requestPayload, filePart);
		return sendMultipartRequest(httpVerb, url, authToken, bodyParts);
	}

	public VizportalRestApiResponseInfo<O> sendMultipartRequest(HttpVerb httpVerb, String url, String authToken, I requestPayload)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		return sendMultipartRequest(httpVerb, url, authToken, requestPayload, null);
	}

	public File downloadFileRequest(String url, String authToken, String suffix) throws IOException, VizportalPermissionsRuntimeException
	{
		Map<String, Object> headers = constructBaseRequestHeaders(authToken);
		Map<String, Object> properties = constructBaseRequestProperties();

		try(Response clientResponse = httpRequestor.get(url, headers, properties))
		{
			// A 401 or 403 throws a permission exception carrying the actual status.
			if(clientResponse.getStatus() == Response.Status.FORBIDDEN.getStatusCode() || clientResponse.getStatus() == Response.Status.UNAUTHORIZED.getStatusCode())
			{
				throw new VizportalPermissionsRuntimeException(new ServerStatusInfo(new TableauErrorCode(459282831), TableauErrorSource.Client, TableauStatusCode.UNAUTHENTICATED),
						clientResponse.getStatus());
			}
			else if(clientResponse.hasEntity() && clientResponse.getEntity() instanceof InputStream)
			{
				// The entity is used only when it is a raw InputStream. No other status is
				// checked, so a 404 with a stream body is also written out.
				InputStream in = (InputStream) clientResponse.getEntity();
				// The temp file gets the prefix "temp" and the caller's suffix, and it is removed
				// when the JVM exits.
				File downloadedFile = File.createTempFile("temp", suffix);
				downloadedFile.deleteOnExit();

				m_logger.info("Downloaded file with ulr {} will be written to {}", url, downloadedFile.getAbsoluteFile());
				try (FileOutputStream out = new FileOutputStream(downloadedFile))
				{
					// Copies the whole stream; the output file is closed here, and the input goes
					// with the response at the end of the outer try.
					IOUtils.copy(in, out);
				}
				return downloadedFile;
			}
			else
			{
				m_logger.warn("Not able to download file with url {}", url);
				// Returned when there is no entity or the entity is not a stream.
				return null;
			}
		}
	}

	private VizportalRestApiResponseInfo<O> sendMultipartRequest(HttpVerb httpVerb, String url, String authToken, List<BodyPart> bodyParts)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		Map<String, Object> headers = constructBaseRequestHeaders(authToken);
		Map<String, Object> properties = constructBaseRequestProperties();

		Response clientResponse = getMultipartResponse(httpVerb, url, bodyParts, headers, properties);

		// Closes the response after getResponseInfo has read the body and checked the status.
		try (Response theClientResponse = clientResponse)
		{
			return getResponseInfo(theClientResponse);
		}
	}

	private Response getMultipartResponse(HttpVerb httpVerb, String url, List<BodyPart> bodyParts, Map<String, Object> headers, Map<String, Object> properties)
	{
		Response clientResponse;
		switch (httpVerb)
		{
			case POST:
				clientResponse = httpRequestor.postMultipart(url, headers, properties, bodyParts);
				break;
			case PUT:
				clientResponse = httpRequestor.putMultipart(url, headers, properties, bodyParts);
				break;
			// Multipart requests support only POST and PUT.
			default:
				throw new NotImplementedException(String.format("HTTP verb %s not implemented for multipart request", httpVerb.name()));
		}

		return clientResponse;
	}

	/**
	 * Use this to initiate a chunked file upload.
	 * 
	 * @param url - The url to initiate the file upload.
	 * @param authInfo - Vizportal authentication information.
	 * @return The unmarshalled Java object
	 */
	public O initiateFileUpload(String url, VizportalAuthInfo authInfo, Function<O, Boolean> validator) throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		// No payload is sent, the session id serves as the auth token, and 401, 404 and non-2xx
		// server statuses throw from getResponseInfo.
		VizportalRestApiResponseInfo<O> response = sendHttpRequest(HttpVerb.POST, url, authInfo.getWorkgroupSessionId());

		O unMarshalledResponse = response.getUnmarshalledResponse();
		// A missing body, such as a response without an entity, or a false result from the
		// validator rejects the initiation.
		if(unMarshalledResponse == null || !validator.apply(unMarshalledResponse))
		{
			throw new RuntimeException("Failed to initiate file upload with Vizportal.");
		}

		m_logger.info("Initiation of file upload was successful");
		return unMarshalledResponse;
	}

	/**
	 * Use this to upload a chunk after the upload has been initiated.
	 * @param authInfo - Vizportal authentication information.
	 * @param url - The url of the chunked file upload endpoint.
	 * @param chunk - The data to upload.
	 * @param numChunkBytes - The number of bytes in the chunk in the byte array.
	 * @param tempOutputFileName - The location to write the temporary file
	 */
	public void appendFileUpload(VizportalAuthInfo authInfo, String url, byte[] chunk, int numChunkBytes, String tempOutputFileName)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		// The file is opened without append, so each call overwrites it and it holds only the
		// current chunk's first numChunkBytes bytes.
		try (FileOutputStream outputStream = new FileOutputStream(tempOutputFileName))
		{
			outputStream.write(chunk, 0, numChunkBytes);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Failed to create temporary file to append to file upload");
		}

		// The chunk travels as an octet-stream form part named tableau_file.
		BodyPart filePart = new FileDataBodyPart("tableau_file", new File(tempOutputFileName), MediaType.APPLICATION_OCTET_STREAM_TYPE);
		// A null payload still adds a payload part: getMarshalledPayload returns an empty string
		// for null, so the body is the file part followed by request_payload with an empty value.
		// The response info is discarded.
		sendMultipartRequest(HttpVerb.PUT, url, authInfo.getWorkgroupSessionId(), (I)null, filePart);
	}



	private VizportalRestApiResponseInfo<O> getResponseInfoDontThrowException(Response clientResponse)
	{
		boolean responseHasEntity = clientResponse.hasEntity();
		// The entity can be read only once, so it is held as a string and used for both
		// unmarshalling and the raw copy.
		String responseXml = responseHasEntity ? clientResponse.readEntity(String.class) : null;

		// Even an error status with a body is unmarshalled, so an error body that does not fit O
		// throws here.
		VizportalRestApiResponseInfo<O> responseInfo = responseHasEntity
					? new VizportalRestApiResponseInfo<>(clientResponse.getStatus(), unmarshalResponse(responseXml), responseXml)
					: new VizportalRestApiResponseInfo<O>(clientResponse.getStatus());

		return responseInfo;
	}

	private VizportalRestApiResponseInfo<O> getResponseInfo(Response clientResponse)
		throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
	{
		boolean responseHasEntity = clientResponse.hasEntity();
		String responseXml = responseHasEntity ? clientResponse.readEntity(String.class) : null;

		try
		{
			// The status is checked before unmarshalling, so a thrown status never reaches the XML
			// parser, and the raw body is already available for the log below.
			throwExceptionIfErrorCode(clientResponse.getStatus());
		}
		catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
		{
			// Logs the status and raw body, then rethrows the same exception unchanged.
			m_logger.error("A Http response of error received: from Vizportal: status code {} raw response {}", clientResponse.getStatus(), responseXml);
			throw e;
		}

		VizportalRestApiResponseInfo<O> responseInfo = responseHasEntity
			? new VizportalRestApiResponseInfo<>(clientResponse.getStatus(), unmarshalResponse(responseXml), responseXml)
			: new VizportalRestApiResponseInfo<O>(clientResponse.getStatus());

		return responseInfo;
	}

	private String getMarshalledPayload(I requestPayload)
	{
		StringWriter writer = new StringWriter();
		
		// A null payload skips marshalling and yields an empty string.
		if (requestPayload != null)
		{
			try
			{
				Marshaller marshaller = jaxbContext.createMarshaller();
				marshaller.marshal(requestPayload, writer);
			}
			catch (JAXBException ex)
			{
				// A marshalling failure is only logged; whatever the writer holds, possibly
				// nothing or partial XML, is still returned and sent.
				m_logger.error("There was a problem marshalling the payload: {}", ex);
			}
		}

		String payload = writer.toString();
		m_logger.debug("Request payload: ");
		// Logs the payload with password attribute values masked.
		m_logger.debug(maskPassword(payload));

		return payload;
	}

	private List<BodyPart> getBodyParts(I requestPayload, BodyPart filePart)
	{
		List<BodyPart> bodyParts = new ArrayList<>();
		bodyParts.add(filePart);

		BodyPart payloadPart = createRequestPayloadBodyPart(requestPayload);
		bodyParts.add(payloadPart);

		return bodyParts;
	}

	private BodyPart createRequestPayloadBodyPart(I requestPayload)
	{
		String payload = getMarshalledPayload(requestPayload);
		return new FormDataBodyPart(TABLEAU_PAYLOAD_NAME, payload);
	}

	private String maskPassword(String inputString)
	{
		// Only double-quoted attributes are matched: name="a" password="x1" becomes name="a"
		// password="********", while a single-quoted value passes through unchanged.
		return inputString.replaceAll("password=\"[^\"]*\"", "password=\"********\"");
	}

	private O unmarshalResponse(String responseXml)
	{
		try
		{
			m_logger.debug("Unmarshalled responseXml is {}", maskPassword(responseXml));
            // Parsing goes through the reader from SafeXmlParser rather than the JAXB default, by
            // wrapping it in a SAXSource.
            XMLReader xmlReader = SafeXmlParser.getXmlReader();
			// The response string is encoded to UTF-8 bytes for the parser.
			InputSource inputSource = new InputSource(IOUtils.toInputStream(responseXml, "UTF-8"));
			SAXSource saxSource = new SAXSource(xmlReader, inputSource);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			// MaestroValidationEventHandler decides which validation events stop the unmarshal.
			unmarshaller.setEventHandler(new MaestroValidationEventHandler());

			// Binding to outputClass by declared type means the root element name is not checked
			// against O.
			return unmarshaller.unmarshal(saxSource, outputClass).getValue();
		}
		catch (JAXBException e)
		{
			m_logger.error("Failed to parse XML response {} from Tableau server due to: {}", maskPassword(responseXml), e.getMessage());
			// Parse errors reach callers as an unchecked exception, with the JAXBException as the
			// cause.
			throw new RuntimeException("Failed to parse response from Tableau server", e);
		}
	}

	private void throwExceptionIfErrorCode(int statusCode) throws HttpClientErrorException, HttpServerErrorException
	{
		// A status code that HttpStatus does not define throws IllegalArgumentException here.
		HttpStatus httpStatus = HttpStatus.valueOf(statusCode);
		// Non-short-circuit OR; both comparisons are cheap and have no side effects.
		boolean notFoundOrUnauthorized = (httpStatus == HttpStatus.NOT_FOUND) | (httpStatus == HttpStatus.UNAUTHORIZED);
		if (notFoundOrUnauthorized)
		{
			// Traced examples: 404 and 401 throw here, 400 or 409 fall through and are returned,
			// 302 and 500 throw HttpServerErrorException, and 200 or 201 pass.
			throw new HttpClientErrorException(httpStatus);
		}
		else if (httpStatus.is4xxClientError())
		{
			// NOOP - other client errors are returned to the caller instead of thrown
		}
		else if (!httpStatus.is2xxSuccessful())
		{
			throw new HttpServerErrorException(httpStatus);
		}
	}

	private Map<String, Object> constructBaseRequestHeaders(String authToken)
	{
		Map<String, Object> headers = new HashMap<>();
		// The token is sent as-is, so a null token puts a null header value into the map.
		headers.put("X-Tableau-Auth", authToken);
		// Carries the logging context's requestId so the server can correlate calls; it is null
		// when the MDC has no such key.
		headers.put("X-Tableau-Trace-Id", MDC.get("requestId"));

		if(compressRequests)
		{
			// Ask the server for compressed responses
			headers.put("Accept-Encoding", "gzip,deflate");
		}
		return headers;
	}

	private Map<String, Object> constructBaseRequestProperties()
	{
		Map<String, Object> properties = new HashMap<>();
		// Jersey client property that makes redirects be followed, so callers usually see the
		// final status rather than a 3xx.
		properties.put("jersey.config.client.followRedirects", true);
		return properties;
	}
}
