/*
 * Turns exceptions that escape Spring controllers into JSON CollectionError responses. Spring
 * calls the handler whose declared exception type is the closest match to the thrown one, so the
 * Exception handler at the end only runs when no more specific handler fits. Each handler builds
 * an error with a code and a message, logs it as JSON with the stack trace, and returns it with a
 * fixed HTTP status: 401 for session and authentication failures, 403 for permission,
 * missing-collection and public-visibility cases, 500 for the fallback and 400 for everything
 * else. The injected AppConfig is read only by the fallback.
 */
package com.vallalor.content.collections.rest;

import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;
import com.vallalor.content.collections.rest.exception.CollectionNotFoundException;
import com.vallalor.content.collections.rest.exception.FetchingFromCrassException;
import com.vallalor.content.collections.rest.exception.InvalidContentTypeException;
import com.vallalor.content.collections.rest.exception.InvalidDescriptionException;
import com.vallalor.content.collections.rest.exception.InvalidFilterOperatorException;
import com.vallalor.content.collections.rest.exception.InvalidFilterValuesException;
import com.vallalor.content.collections.rest.exception.InvalidNameException;
import com.vallalor.content.collections.rest.exception.ItemLimitException;
import com.vallalor.content.collections.rest.exception.NotFoundException;
import com.vallalor.content.collections.rest.exception.PermissionDeniedException;
import com.vallalor.content.collections.rest.exception.UnsupportedPublicVisibilityException;
import com.vallalor.voltron.expressions.ParserException;
import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.session.AuthenticationFailedException;
import com.vallalor.voltron.session.InvalidSessionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.client.HttpClientErrorException;

/**
 * Declared without a package or type restriction, so these handlers apply to exceptions thrown
 * from every controller in the application context.
 */
@ControllerAdvice
public class RestExceptionHandler {

    /**
     * Every handler logs at error level, including the client-error cases that answer with a 4xx
     * status.
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(RestExceptionHandler.class);

    /**
     * Needed only to decide whether the fallback handler may show the raw exception message to the
     * client.
     */
    private AppConfig config;

    /**
     * Spring supplies AppConfig through this single constructor when it creates the advice bean.
     */
    public RestExceptionHandler(AppConfig config) {
        this.config = config;
    }

    /**
     * An invalid session becomes 401 with INVALID_SESSION, and the exception's own message is
     * passed through to the client.
     */
    @ExceptionHandler(InvalidSessionException.class)
    public ResponseEntity<CollectionError> handleInvalidSession(InvalidSessionException ise) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_SESSION)
                .withMessage(ise.getMessage())
                .build();
        // error(String, Throwable) logs the JSON text as the message and appends the stack trace;
        // the same pattern repeats in every handler below.
        LOGGER.error(error.toJson(), ise);
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(error);
    }

    /**
     * Shares INVALID_SESSION and 401 with the invalid-session handler, so the two responses differ
     * only in their message text.
     */
    @ExceptionHandler(AuthenticationFailedException.class)
    public ResponseEntity<CollectionError> handleAuthenticationFailedException(AuthenticationFailedException afe) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_SESSION)
                .withMessage(afe.getMessage())
                .build();
        LOGGER.error(error.toJson(), afe);
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(error);
    }

    /**
     * Answers with 403 and PERMISSION_DENIED; the exception thrown by
     * AuthorizationUtil.allowInternalOnly for non-internal callers ends up here.
     */
    @ExceptionHandler(PermissionDeniedException.class)
    public ResponseEntity<CollectionError> handlePermissionDeniedException(PermissionDeniedException pde) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.PERMISSION_DENIED)
                .withMessage(pde.getMessage())
                .build();
        LOGGER.error(error.toJson(), pde);
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body(error);
    }

    /**
     * A missing collection gets 403, the same status as a permission failure, with
     * COLLECTION_NOT_FOUND telling the two cases apart.
     */
    @ExceptionHandler(CollectionNotFoundException.class)
    public ResponseEntity<CollectionError> handleCollectionNotFoundException(CollectionNotFoundException ex){
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.COLLECTION_NOT_FOUND)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body(error);
    }

    /**
     * Spring's HTTP client classes such as RestTemplate raise
     * HttpClientErrorException.Unauthorized when a remote call returns 401; it is relayed here as
     * 401 with INVALID_SESSION.
     */
    @ExceptionHandler(HttpClientErrorException.Unauthorized.class)
    public ResponseEntity<CollectionError> handleUnauthorizedException(HttpClientErrorException.Unauthorized ue) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_SESSION)
                .withMessage(ue.getMessage())
                .build();
        LOGGER.error(error.toJson(), ue);
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(error);
    }

    /**
     * UnsupportedPublicVisibilityException is answered with 403 and UNSUPPORTED_PUBLIC_COLLECTION,
     * passing the exception message through.
     */
    @ExceptionHandler(UnsupportedPublicVisibilityException.class)
    public ResponseEntity<CollectionError> handleUnsupportedPublicVisibilityException(
            UnsupportedPublicVisibilityException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.UNSUPPORTED_PUBLIC_COLLECTION)
                .withMessage(ex.getMessage()).build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body(error);
    }

    /**
     * Every DuplicateKeyException from the data layer gets the same fixed duplicate-name message;
     * the exception's own message reaches only the log.
     */
    @ExceptionHandler(org.springframework.dao.DuplicateKeyException.class)
    public ResponseEntity<CollectionError> handleDuplicateKeyException(DuplicateKeyException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.DUPLICATE_KEY)
                .withMessage("Collection with this name already exists for given user")
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * Unlike most handlers, this one takes both the error code and the client-facing text from the
     * exception itself, through getErrorCode and getAPIMessage, so the exception decides which
     * code is sent.
     */
    @ExceptionHandler(InvalidNameException.class)
    public ResponseEntity<CollectionError> handleInvalidNameException(InvalidNameException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(ex.getErrorCode())
                .withMessage(ex.getAPIMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * Same pattern as the name handler: code and API message come from the exception, and the
     * status is always 400.
     */
    @ExceptionHandler(InvalidDescriptionException.class)
    public ResponseEntity<CollectionError> handleInvalidDescriptionException(InvalidDescriptionException ex) {
        CollectionError error = new CollectionError.Builder()
            .withCode(ex.getErrorCode())
            .withMessage(ex.getAPIMessage())
            .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * FetchingFromCrassException is reported as 400 with UNABLE_TO_FETCH_FROM_CONTENT_SERVICE and
     * its message passed through.
     */
    @ExceptionHandler(FetchingFromCrassException.class)
    public ResponseEntity<CollectionError> handleFetchingFromCrassException(FetchingFromCrassException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * Also receives subclasses of IllegalArgumentException such as NumberFormatException, unless a
     * handler closer in their hierarchy exists; the raw message reaches the client.
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<CollectionError> handleIllegalArgumentException(IllegalArgumentException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_VALUE)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }
    /**
     * NotFoundException shares INVALID_VALUE and 400 with the IllegalArgumentException handler, so
     * the two differ only in their message.
     */
    @ExceptionHandler(NotFoundException.class)
    public ResponseEntity<CollectionError> handleNotFoundException(NotFoundException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_VALUE)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * InvalidContentTypeException maps to INVALID_CONTENTTYPE_PARAMETER with status 400.
     */
    @ExceptionHandler(InvalidContentTypeException.class)
    public ResponseEntity<CollectionError> handleInvalidParameterException(InvalidContentTypeException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_CONTENTTYPE_PARAMETER)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * UnknownFieldException from the voltron expressions model is reported with
     * INVALID_FILTER_SORT_CLAUSE and 400.
     */
    @ExceptionHandler(UnknownFieldException.class)
    public ResponseEntity<CollectionError> handleUnknownFieldException(UnknownFieldException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_FILTER_SORT_CLAUSE)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * This handler and the next share INVALID_FILTER_SORT_CLAUSE with the unknown-field case, so
     * those three differ only in message text.
     */
    @ExceptionHandler(InvalidFilterValuesException.class)
    public ResponseEntity<CollectionError> handleInvalidFilterValuesException(InvalidFilterValuesException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_FILTER_SORT_CLAUSE)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    @ExceptionHandler(InvalidFilterOperatorException.class)
    public ResponseEntity<CollectionError> handleInvalidFilterOperatorException(InvalidFilterOperatorException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.INVALID_FILTER_SORT_CLAUSE)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * ParserException gets its own QUERY_PARSER_ERROR code, kept apart from
     * INVALID_FILTER_SORT_CLAUSE.
     */
    @ExceptionHandler(ParserException.class)
    public ResponseEntity<CollectionError> handleParserException(ParserException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.QUERY_PARSER_ERROR)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * ItemLimitException is reported as 400 with TOO_MANY_ITEMS and the exception's own message.
     */
    @ExceptionHandler(ItemLimitException.class)
    public ResponseEntity<CollectionError> handleItemLimitException(ItemLimitException ex) {
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.TOO_MANY_ITEMS)
                .withMessage(ex.getMessage())
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(error);
    }

    /**
     * Fallback for any exception that no handler above matches, including unchecked ones from
     * libraries; always answers 500 with UNKNOWN.
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<CollectionError> handleUnknownException(Exception ex) {
        // The raw message is shown only when config.isDevEnvironment() is true; otherwise clients
        // see the fixed text Unknown Error, while the log still keeps the full exception.
        CollectionError error = new CollectionError.Builder()
                .withCode(CollectionErrorCode.UNKNOWN)
                .withMessage(config.isDevEnvironment() ? ex.getMessage() : "Unknown Error")
                .build();
        LOGGER.error(error.toJson(), ex);
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(error);
    }
}
