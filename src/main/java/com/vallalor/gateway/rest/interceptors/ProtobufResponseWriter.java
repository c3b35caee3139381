/*
 * Turns the protobuf message returned by a resource method into a JSON response body. First, any
 * entries in an optional response_headers field are copied onto the servlet response. Then the
 * message is unwrapped to the proxy's response body field when one is configured and found. The
 * result is printed with proto field names and default values, and written as UTF-8.
 */
package com.vallalor.gateway.rest.interceptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.newrelic.api.agent.Trace;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.namebindings.ApiEndpoint;
import com.vallalor.gateway.rest.resourcematching.ResourcesMatcher;
import com.vallalor.gateway.util.ResourceBuilders;
import com.vallalor.microservices.gateway.protobuf.v1.HttpHeadersProtobuf;
import com.elverel.instrumentation.Instrumented;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.ExtendedUriInfo;

/**
 * Serializes outgoing protobuf formatted object into HTTP response payload.
 */
@ApiEndpoint
@Provider
@Priority(InterceptorPriorities.REQUEST_PROTOREADER_INTERCEPTOR)
public class ProtobufResponseWriter implements MessageBodyWriter<Message> {
  @Context
  HttpServletResponse m_servletResponse;

  @Context
  HttpServletRequest m_servletRequest;

  @Context
  ExtendedUriInfo m_uriInfo;

  @Override
  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
    // Compares the generic type, so only methods whose declared return type is exactly Message are
    // written here.
    return genericType == Message.class;
  }

  @Override
  public long getSize(Message t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
    return t.getSerializedSize();
  }

  @Trace(metricName = "tag.responseSerializer")
  @Instrumented("microservice.tag.responseSerializer")
  @Override
  public void writeTo(Message t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                      MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
                      throws IOException, WebApplicationException {
    GrpcProxyService gProxy = ResourcesMatcher.findProxyFromResourceMatcherByMethodType(m_servletRequest, m_uriInfo);
    Descriptors.FieldDescriptor fD = t.getDescriptorForType().findFieldByName("response_headers");
    // hasField makes an unset response_headers field copy nothing; setHeader replaces any earlier
    // value with the same name.
    if (fD != null && t.hasField(fD)) {
      HttpHeadersProtobuf.HttpResponseHeaders responseHeaders =
          (HttpHeadersProtobuf.HttpResponseHeaders) t.getField(fD);
      Map<String, String> headers = responseHeaders.getHeadersMap();
      for (Map.Entry<String, String> header : headers.entrySet()) {
        m_servletResponse.setHeader(header.getKey(), header.getValue());
      }
    }
    // If the field is specified, return the inner field instead.
    Message message = t;
    // If the configured field name is not found on this message, the whole message is printed
    // instead.
    if (!gProxy.getResponseBodyField().isEmpty()) {
      Descriptors.FieldDescriptor rootResource =
          t.getDescriptorForType().findFieldByName(gProxy.getResponseBodyField());
      if (rootResource != null) {
        message = (Message) t.getField(rootResource);
      }
    }
    // preservingProtoFieldNames prints snake_case names. includingDefaultValueFields keeps fields
    // whose value is 0, "" or an empty list, which would otherwise be omitted.
    String response =
      JsonFormat.printer()
              .usingTypeRegistry(ResourceBuilders.TypeRegistrySingleton.TYPE_REGISTRY_INSTANCE.getValue())
              .preservingProtoFieldNames().includingDefaultValueFields().print(message);
    entityStream.write(response.getBytes("UTF-8"));
  }
}
