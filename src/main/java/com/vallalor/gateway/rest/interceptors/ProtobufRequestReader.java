/*
 * Builds the protobuf request message for the gRPC proxy that matches the current HTTP method and
 * URI, and is used whenever a resource method takes a body of type Message. The JSON body, or an
 * empty map for GET and DELETE, is read into a map, and path and query parameters are merged into
 * it. Incoming headers go into an optional request_headers field. The map is then parsed with
 * JsonFormat into either the proxy's request body field or the whole message, and PATCH calls also
 * get an update_mask. Jackson and protobuf parse failures become 400 responses, and any other
 * failure becomes a 500.
 */
package com.vallalor.gateway.rest.interceptors;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.google.protobuf.Descriptors;
import com.google.protobuf.FieldMask;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.FieldMaskUtil;
import com.google.protobuf.util.JsonFormat;
import com.newrelic.api.agent.Trace;
import com.vallalor.gateway.application.GatewayApplication;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.rest.namebindings.ApiEndpoint;
import com.vallalor.gateway.rest.resourcematching.ResourcesMatcher;
import com.vallalor.gateway.util.ParamParser;
import com.vallalor.gateway.util.ResourceBuilders;
import com.elverel.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.ExtendedUriInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serializes incoming HTTP request payload into protobuf formatted object.
 */
@ApiEndpoint
@Provider
@Priority(InterceptorPriorities.REQUEST_PROTOREADER_INTERCEPTOR)
public class ProtobufRequestReader implements MessageBodyReader<Message> {
  private static final Logger S_LOGGER = LoggerFactory.getLogger(ProtobufRequestReader.class);

  /**
   * Injected per request, and used both to find the matching proxy and to read the path and query
   * parameters.
   */
  @Context
  ExtendedUriInfo m_uriInfo;

  @Context
  HttpServletRequest m_servletRequest;

  @Override
  public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
    // Only a declared parameter type of exactly Message qualifies, so a resource method taking a
    // concrete generated subclass is not handled here.
    return type == Message.class;
  }

  @Trace(metricName = "tag.requestSerializer")
  @Instrumented("microservice.tag.requestSerializer")
  @Override
  public Message readFrom(Class<Message> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                          MultivaluedMap<String, String> httpHeaders, InputStream entityStream)
                          throws WebApplicationException {
    try {
      m_uriInfo.getMatchedModelResource();
      ObjectMapper om = GatewayApplication.getObjectMapper();
      // The proxy supplies the generated request class and the name of the field that holds the
      // body.
      GrpcProxyService gProxy = ResourcesMatcher.findProxyFromResourceMatcherByMethodType(m_servletRequest, m_uriInfo);
      Map<String, Object> requestPayload;
      // GET and DELETE bodies are never read; for these methods the payload is built from
      // parameters alone.
      if (m_servletRequest.getMethod().equals("GET") || m_servletRequest.getMethod().equals("DELETE")) {
        requestPayload = new HashMap<>();
      } else {
        try {
          requestPayload = om.readValue(entityStream, Map.class);
        } catch (MismatchedInputException e) {
          // Jackson fails on an empty body with MismatchedInputException. That case becomes an
          // empty payload only when the parser found no content at all. Any other mismatch, such
          // as a JSON array, is rethrown and becomes a 400 below.
          if (e.getProcessor() instanceof JsonParser
              && ((JsonParser) e.getProcessor()).getCurrentToken() == null) {
            requestPayload = new HashMap<>();
          } else {
            throw e;
          }
        }
      }
      // newBuilder is static, so the argument passed to invoke is ignored as the receiver.
      Method m = gProxy.getRequestClazz().getDeclaredMethod("newBuilder");
      Message.Builder builder = (Message.Builder) m.invoke(gProxy.getRequestClazz());
      // Holds the JSON names of repeated fields, such as camelCase names, which processParams
      // checks raw parameter keys against.
      Set<String> repeatedFields = builder.getDescriptorForType().getFields().stream().filter(
              Descriptors.FieldDescriptor::isRepeated).map(
              Descriptors.FieldDescriptor::getJsonName).collect(Collectors.toSet());
      // Path parameters go in first and query parameters second, and both overwrite body keys of
      // the same name through put. For example, body {"name":"a"} with ?name=b yields "b".
      processParams(requestPayload, m_uriInfo.getPathParameters(), repeatedFields);
      processParams(requestPayload, m_uriInfo.getQueryParameters(), repeatedFields);

      // The field is found by its proto name; its message gets a "headers" entry built from the
      // flattened header map.
      Descriptors.FieldDescriptor rHeaders = builder.getDescriptorForType().findFieldByName("request_headers");
      if (rHeaders != null) {
        Map<String, Object> requestHeaders = new HashMap<>();
        processHeaders(requestHeaders, httpHeaders);

        Message.Builder rHeaderBuilder = builder.newBuilderForField(rHeaders);
        Map<String, Object> wrapperHeaders = new HashMap<>();
        wrapperHeaders.put("headers", requestHeaders);
        JsonFormat.parser().merge(om.writeValueAsString(wrapperHeaders), rHeaderBuilder);
        builder.setField(rHeaders, rHeaderBuilder.build());
      }

      // With a body field name set, the payload fills that sub-message; the type registry lets
      // JsonFormat resolve Any fields.
      if (!gProxy.getRequestBodyField().isEmpty()) {
        Descriptors.FieldDescriptor rootResource =
            builder.getDescriptorForType().findFieldByName(gProxy.getRequestBodyField());
        Message.Builder rootResourceBuilder = builder.newBuilderForField(rootResource);
        JsonFormat.parser()
            .usingTypeRegistry(ResourceBuilders.TypeRegistrySingleton.TYPE_REGISTRY_INSTANCE.getValue())
            .merge(om.writeValueAsString(requestPayload), rootResourceBuilder);
        builder.setField(rootResource, rootResourceBuilder.build());
      } else {
        JsonFormat.parser()
            .usingTypeRegistry(ResourceBuilders.TypeRegistrySingleton.TYPE_REGISTRY_INSTANCE.getValue())
            .merge(om.writeValueAsString(requestPayload), builder);
      }

      // For PATCH calls, set the update mask (if the request message has one) to the field paths
      // found in the request payload, nested under the request body field.
      if (m_servletRequest.getMethod().equals("PATCH")) {
        // The mask covers every key left in the payload, including merged parameters. With body
        // field "resource" and payload {"name":"x","owner":{"id":"1"}}, the paths are
        // resource.name and resource.owner.id. With an empty body field, the paths are top-level.
        Descriptors.FieldDescriptor fd = builder.getDescriptorForType().findFieldByName("update_mask");
        if (fd != null) {
          Map<String, Object> wrapperRequest = new HashMap<>();
          wrapperRequest.put(gProxy.getRequestBodyField(), requestPayload);
          FieldMask mask = generateFieldMask(wrapperRequest);
          builder.setField(fd, mask);
        }
      }

      return builder.build();
    } catch (TableauRestException e) {
      S_LOGGER.warn(e.getMessage());
      throw e;
    } catch (IOException e) {
      S_LOGGER.error("Error serializing request", e);
      throw new TableauRestException("Invalid request",
          Response.Status.BAD_REQUEST.getStatusCode(), e);
    } catch (Exception e) {
      S_LOGGER.error("Internal error processing request", e);
      throw new TableauRestException("There was an internal server error.",
          Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e);
    }
  }

  @Deprecated
  private void parseParameters(Message.Builder builder, MultivaluedMap<String, String> params)
                               throws InvalidProtocolBufferException {
    for (String key: params.keySet()) {
      Descriptors.FieldDescriptor fd = builder.getDescriptorForType().findFieldByName(key);
      if (fd == null) {
        S_LOGGER.warn(String.format("Invalid parameter %s ", key));
        throw new TableauRestException(
            String.format("Invalid parameter %s", key),
            422);
      }

      Object parseParamValue = ParamParser.parseParamValue(fd, params.getFirst(key));
      builder.setField(fd, parseParamValue);
    }
  }

  // Process the coming params into the payload map.
  private void processParams(Map<String, Object> payload, MultivaluedMap<String, String> params,
      Set<String> repeatedFields) {
    // A repeated field given once with commas is split, and spaces around each comma are trimmed,
    // so ?tags=a, b becomes ["a","b"]. Repeated values such as ?tags=a&tags=b are kept as a list.
    // A non-repeated key given more than once is a 400.
    for (String key : params.keySet()) {
      if ("_".equals(key)) {
        // The "_" param is ignored.
        continue;
      }
      if (repeatedFields.contains(key)) {
        if (params.get(key).size() == 1 && params.getFirst(key).contains(",")) {
          // when there is only 1 param but comma is detected, the param needs to be split by comma.
          payload.put(key, Arrays.asList(params.getFirst(key).split("\\s*,\\s*")));
        } else {
          payload.put(key, params.get(key));
        }
      } else if (params.get(key).size() == 1) {
        payload.put(key, params.getFirst(key));
      } else {
        throw new TableauRestException(
          "The request is malformed. A field is described in more that one" +
          " component of the request.", Response.Status.BAD_REQUEST.getStatusCode()
        );
      }
    }
  }

  // Process the headers, flatten header list value.
  private void processHeaders(Map<String, Object> payload, MultivaluedMap<String, String> params) {
    // Each header's values are joined with commas, so two Accept values a and b become "a,b".
    for (String key : params.keySet()) {
      payload.put(key, params.get(key).stream().collect(Collectors.joining(",")));
    }
  }

  private FieldMask generateFieldMask(Map<String, Object> request) {
    return FieldMaskUtil.fromString(convert(request, "").stream().collect(Collectors.joining(",")));
  }

  /**
   * Recursively flattens nested maps into dotted paths. Lists and scalars are leaves, and an empty
   * nested map adds no path. At the top level, a key of "" adds no prefix.
   */
  public Set<String> convert(Map<String, Object> input, String key) {
    Set<String> res = new HashSet<>();
    for (Map.Entry<String, Object> e : input.entrySet()) {
      String newKey = (key.isEmpty() ? e.getKey() : key + "." + e.getKey());
      if (e.getValue() instanceof Map) {
        res.addAll(convert((Map<String, Object>) e.getValue(), newKey));
      } else {
        res.add(newKey);
      }
    }
    return res;
  }
}
