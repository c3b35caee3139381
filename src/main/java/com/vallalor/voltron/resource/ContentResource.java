/*
 * Serves get, upsert and delete of one stored content item addressed by the uri path segment, each
 * guarded by shared-key annotations. Every handler first checks the uri with the uri provider and
 * answers 400 with its errors when it is not valid. Upsert maps the body's field values through
 * the content registration, builds a ContentData from the uri, mapped result and owners, and
 * writes it to the data store. When that write created a new item whose uri passes isTri,
 * permission sets and owners are pushed through the permissions broker, with background retries on
 * the scheduled executor if the first attempt fails.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.UpsertResult;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.location.IdValidResult;
import com.vallalor.voltron.location.TableauResourceIdentifier;
import com.vallalor.voltron.logging.LogField;
import com.vallalor.voltron.logging.RequestContextLogger;
import com.vallalor.voltron.permissions.PermissionsBroker;
import com.vallalor.voltron.permissions.PermissionsUpdateFailureException;
import com.vallalor.voltron.representation.ContentRepresentationV2;
import com.vallalor.voltron.representation.ContentResponse;
import com.vallalor.voltron.session.SharedKeyRequired;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/content/{uri}")
public class ContentResource {
    private static Logger logger = LoggerFactory.getLogger(ContentResource.class);

    private IContentDataStore dataStore;
    private IUriProvider uriProvider;
    private IContentRegistration registration;
    private AppConfig appConfig;
    private PermissionsBroker permissionsBroker;
    /**
     * Runs the background permission retries; the package-private constructor makes its own
     * single-thread scheduler, while the autowired one takes the executor the container supplies.
     */
    private final ScheduledExecutorService executorService;

    /**
     * Injected into the field after construction, so it stays null when the class is built
     * directly through a constructor, which is why each use is null-checked.
     */
    @Resource
    private RequestContextLogger requestContextLogger;

    @VisibleForTesting
    ContentResource(IUriProvider uriProvider,
                    IContentRegistration registration,
                    IContentDataStore dataStore,
                    AppConfig appConfig,
                    PermissionsBroker permissionsBroker) {
        this(uriProvider, registration, dataStore, appConfig, permissionsBroker, Executors.newSingleThreadScheduledExecutor());
    }

    @Autowired
    public ContentResource(IUriProvider uriProvider,
                           IContentRegistration registration,
                           IContentDataStore dataStore,
                           AppConfig appConfig,
                           PermissionsBroker permissionsBroker,
                           ScheduledExecutorService executorService) {
        this.uriProvider = uriProvider;
        this.registration = registration;
        this.dataStore = dataStore;
        this.appConfig = appConfig;
        this.permissionsBroker = permissionsBroker;
        this.executorService = executorService;
    }

    /*
     *  Retrieve content through its uri
     */
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @GetMapping
    public ResponseEntity<?> get(@PathVariable String uri) {
        IdValidResult uriResult = uriProvider.isValidId(uri);
        if (!uriResult.isValid()) {
            return ResponseEntity.badRequest().body(uriResult.getErrors());
        }

        // Reached only for a valid uri: answers 404 when the store has nothing for it, otherwise
        // 200 with the stored item rendered through the uri provider and registration.
        ContentData doc = dataStore.findOne(uri);

        if (doc == null) {
            return ResponseEntity.notFound().build();
        }

        return ResponseEntity.ok(ContentResponse.fromPersistedContent(doc, uriProvider, registration));
    }

    /*
     *  upsert operation, if uri doesn't exist new content is created
     */
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @PutMapping
    @ApiOperation(value = "update", notes = "upsert operation, if uri doesn't exist new content is created")
    public ResponseEntity<?> update(@PathVariable @ApiParam("uri can be can be any format, however if you want to use the Permissions functionality you need to use the format \"siteLuid:contentType:contentLuid\"") String uri,
                                    @RequestBody @ApiParam("the content MUST include fields for \"type\" and \"version\", and in addition the \"type\" must be one of the allowed content-types and conform with all the field definitions for that content-type. Use the content-type-collection-resource and the content-type-resource to access the allowed content-types and their field definitions") ContentRepresentationV2 input) {
        IdValidResult uriResult = uriProvider.isValidId(uri);
        if (!uriResult.isValid()) {
            return ResponseEntity.badRequest().body(uriResult.getErrors());
        }

        Map<String, Object> fieldValues = input.getContent();

        // The body is checked against the registered content types; when mapping fails nothing is
        // written and the mapping errors go back as 400.
        MappingResult result = registration.mapToContent(fieldValues);
        if (result.isValid()) {
            // all fields are valid for this content so we persist
            ContentData.Builder contentDataBuilder = new ContentData.Builder();

            contentDataBuilder.withUri(uri, uriProvider);

            // Overwrite content with valid values
            contentDataBuilder.withMappingResult(result);

            contentDataBuilder.withOwners(input.getOwners());

            // Logged before the write, so a write that then throws still appears as modified.
            if (requestContextLogger != null) {
                requestContextLogger.log(LogField.MODIFIED_CONTENT, uri);
            }
            ContentData contentToUpdate = contentDataBuilder.build();
            UpsertResult upsertResult = dataStore.update(contentToUpdate);

            // Permission sets are pushed only for newly created items whose stored uri passes
            // isTri; updates of existing items and other uri formats skip this. The uri is read
            // back from the upsert result, not taken from the path.
            if (shouldUpdatePermissionSets(upsertResult)) {
                updatePermissionSets(TableauResourceIdentifier.parse(upsertResult.getContentData().getUri()));
            }

            // The response echoes the request uri but takes field data and owners from what the
            // store returned. It is 200 whether the item was created or updated.
            ContentData updatedContent = upsertResult.getContentData();
            ContentRepresentationV2 responseBody = new ContentRepresentationV2();
            responseBody.setUri(uri);
            responseBody.setContent(updatedContent.getFieldData());
            responseBody.setOwners(updatedContent.getOwners());

            return ResponseEntity.status(HttpStatus.OK).body(responseBody);
        } else {
            return ResponseEntity.badRequest().body(result.getMappingErrors());
        }
    }

    /**
     * Both conditions must hold: an update of an existing item, or a created item whose uri fails
     * isTri, gives false.
     */
    private boolean shouldUpdatePermissionSets(UpsertResult result) {
        if (result.wasCreated() && TableauResourceIdentifier.isTri(result.getContentData().getUri())) {
            return true;
        }
        return false;
    }

    /**
     * One synchronous attempt on the request thread. Only PermissionsUpdateFailureException leads
     * to the retry path; any other exception leaves update after the content has already been
     * stored.
     */
    private void updatePermissionSets(TableauResourceIdentifier tri) {
        try {
            permissionsBroker.updatePermissionSetsAndOwners(tri);
        } catch (PermissionsUpdateFailureException e) {
            logger.warn("Attempt failed to update permSets for " + tri + ". Operation will be retried", e);
            updatePermissionSetsAsyncWithRetries(tri);
        }
    }

    /**
     * Hands the work to executorService and returns at once, so the response does not wait and the
     * outcome is not reported to the caller. The wrapped call runs once, then up to 3 retries on
     * any exception, with backoff starting at 3 seconds and doubling up to a 20-second cap, giving
     * waits of 3, 6 and 12 seconds.
     */
    private void updatePermissionSetsAsyncWithRetries(TableauResourceIdentifier tri) {

        RetryPolicy retryPolicy = new RetryPolicy()
                        .retryOn(Exception.class) //todo refine the list of exceptions we can retry from
                        .withBackoff(3, 20, TimeUnit.SECONDS)
                        .withMaxRetries(3);

            Failsafe.with(retryPolicy).with(executorService)
                .run(() -> permissionsBroker.updatePermissionSetsAndOwners(tri));
    }

    /*
     *  delete operation
     */
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @DeleteMapping
    public ResponseEntity<?> delete(@PathVariable String uri) {
        IdValidResult uriResult = uriProvider.isValidId(uri);
        if (!uriResult.isValid()) {
            return ResponseEntity.badRequest().body(uriResult.getErrors());
        }

        // Logged as modified before the existence check, so a uri that then answers 404 is logged
        // too.
        if (requestContextLogger != null) {
            requestContextLogger.log(LogField.MODIFIED_CONTENT, uri);
        }
        ContentData doc = dataStore.findOne(uri);

        if (doc == null) {
            return ResponseEntity.notFound().build();
        }

        // The delete runs only after findOne has confirmed the item exists, so a missing uri gets
        // 404 rather than 204; success answers 204 with no body.
        dataStore.delete(uri);

        return ResponseEntity.noContent().build();
    }
}
