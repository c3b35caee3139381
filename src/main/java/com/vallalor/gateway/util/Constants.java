/*
 * Holds shared gateway values: versioned media-type rules, CORS settings, URL base paths, error
 * tag names, a gRPC metadata key helper, a retry template and protobuf extension descriptors.
 * Static fields are set once at class load, and messages stays a mutable set that ResourceBuilders
 * reads to build its JSON type registry.
 */
package com.vallalor.gateway.util;

import com.google.protobuf.Descriptors;
import com.vallalor.gateway.retrypolicy.RetryTemplateConfig;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;

import io.grpc.Metadata;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.springframework.retry.support.RetryTemplate;

public final class Constants {

	private Constants(){
	}

	/**
	 * Group 1 captures the text after the last plus sign of a vendor media type, so
	 * application/vnd.example.v2+json gives json, which can then be checked against MEDIA_TYPES.
	 */
	public static final Pattern HEADER_VERSION_FORMAT = Pattern.compile("application\\/vnd\\..+\\+(.+)");

    public static final ArrayList<String> LATEST_VERSION_HEADERS = new ArrayList<String>() {{
        add("*/*");
        add("application/*");
        add("application/json");
    }};

    public static final ArrayList<String> MEDIA_TYPES = new ArrayList<String>() {{
        add("json");
    }};

    // tag service name
    public static final String TAG_SERVICE_NAME = "apigateway";
    public static final String ACTOR_HEADER = "actor-v1";

    // URL constants
    public static final String RPC_PATH_FRAGMENT = "/rpc/";
    /**
     * Base paths for the public API, the services mirror and alpha-level endpoints;
     * ResourceBuilders prefixes each proxy URL with one of them.
     */
    public static final String BASE_PATH_SERVICES = "/services";
    public static final String BASE_PATH_API = "/api/-";
    public static final String BASE_PATH_ALPHA = "/api/alpha";

    public static final boolean CORS_ALLOW_CREDENTIALS = false;
    public static final String CORS_ALLOW_METHODS = "GET, PUT, PATCH, POST, DELETE";
    public static final String CORS_ALLOW_HEADERS = "X-Tableau-Auth, Content-Type";
    public static final int CORS_MAX_AGE = 60;
    public static final String CORS_FAILURE = "cors.failure";
    public static final String ALLOWED_ORIGINS_PROPERTY = "vizportal.rest_api.cors.allow_origin";
    public static final String CORS_ENABLED_PROPERTY = "vizportal.rest_api.cors.enabled";
    public static final int ERROR_MAX_RETRIES = 3;
    /**
     * Must hold every descriptor before TypeRegistrySingleton.getValue is first called, because
     * the registry is built only once from this set.
     */
    public static Set<Descriptors.Descriptor> messages = new HashSet<>();

    // RetryTemplate
    public static final RetryTemplate RETRY_TEMPLATE = RetryTemplateConfig.retryTemplate();

   //  TAG errors constants
    public static final String TABLEAU_ERROR_SOURCE = "tableau_error_source";
    public static final String TABLEAU_STATUS_CODE = "tableau_status_code";
    public static final String TABLEAU_ERROR_CODE = "tableau_error_code";
    public static final String TABLEAU_SERVICE_NAME = "tableau_service_name";
    public static final String TAG_ERROR_PREFIX = "TAG System Error: ";
    public static final String SYSTEM_ERROR_SOURCE = "System";
    /**
     * Matches the gRPC INTERNAL status code, kept as text.
     */
    public static final String INTERNAL_STATUS_CODE = "13";
    public static final String TAG_ERROR_MSG_NEW_RELIC_KEY = "tagErrorMessage";
    public static final String TAG_ERROR_FLAG_NEW_RELIC_KEY = "tagErrorFlag";
    public static final String TAG_CUSTOM_METRICS = "tag_custom_metrics";

    /**
     * Builds a new gRPC metadata key on each call, for a text header read and written with the
     * ASCII marshaller.
     */
    public static Metadata.Key<String> metadataKey(String name) {
        return Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER);
    }

    /**
     * Field descriptor for the extension that marks a method as a REST object.
     */
	public static final Descriptors.FieldDescriptor OPEN_API_METHOD = AnnotationsProtobuf.getDescriptor().findExtensionByName("openApiMethod");
	/**
	 * Looked up once at class load; each is null if the annotations file declares no extension of
	 * that name.
	 */
	public static final Descriptors.FieldDescriptor OPEN_API_METHOD_V2 = AnnotationsProtobuf.getDescriptor().findExtensionByName("open_api_method_v2");

}
