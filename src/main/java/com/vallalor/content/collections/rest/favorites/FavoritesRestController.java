/*
 * Exposes HTTP endpoints to add, reorder, remove, rename, count, list and bulk-delete a user's
 * favorites, each delegating the data work to FavoritesService. Every handler first runs the
 * session through authorizationCheck and then sets the logging context from the site and user ids
 * it has. Handlers that take a content type validate it against the favorite-item types before
 * converting it to a UseableType. Add, remove, rename and bulk delete record the affected id with
 * the request logger after the service call. Listing parses the sort and filter strings, picks one
 * paging mode from mutually exclusive query parameters, and maps the resulting Favorites to
 * FavoriteModels through a Paginator.
 */
package com.vallalor.content.collections.rest.favorites;

import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.logging.LogField;
import com.vallalor.content.collections.logging.MDCContext;
import com.vallalor.content.collections.logging.RequestContextLogger;
import com.vallalor.content.collections.rest.AuthorizationUtil;
import com.vallalor.content.collections.rest.exception.InvalidContentTypeException;
import com.vallalor.content.collections.rest.favorites.model.AddFavoriteModel;
import com.vallalor.content.collections.rest.favorites.model.FavoriteModel;
import com.vallalor.content.collections.rest.favorites.model.FavoriteOrderingListModel;
import com.vallalor.content.collections.rest.model.PageOf;
import com.vallalor.content.collections.rest.model.Paginator;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.favorites.Favorite;
import com.vallalor.content.collections.service.favorites.FavoritesService;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.session.SessionModel;
import com.vallalor.voltron.session.SessionRequired;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring registers this class as a REST controller, and the Tag groups its endpoints under
 * Favorites in the generated OpenAPI description.
 */
@RestController
@Tag(name = "Favorites", description = "Retrieve and manipulate favorites")
public class FavoritesRestController {

    private static final Logger LOGGER = LoggerFactory.getLogger(FavoritesRestController.class);
    private static final String USER_ID_PARAMETER = "user";
    private static final String SITE_ID_PARAMETER = "site";
    private static final String SORT_PARAMETER = "sort";
    private static final String FILTER_PARAMETER = "filter";
    private static final String START_INDEX_PARAMETER = "page";
    private static final String START_ID_PARAMETER = "start_id";
    private static final String START_CONTENT_ID_PARAMETER = "start_content_id";
    private static final String MAX_ITEMS_PARAMETER = "limit";
    private static final String CONTENT_IDS_PARAMETER = "content_ids";
    /**
     * getFavorites uses this limit when limit is absent, so a request without it returns up to
     * 1000 favorites.
     */
    private static final Integer DEFAULT_PAGE_SIZE = 1000;

    private AppConfig config;
    private FavoritesService favoritesService;
    /**
     * This field is injected rather than passed to the constructor, so it stays null when the
     * controller is built outside the container. addModifiedIdsToRequestLogger checks for that.
     */
    @Resource
    RequestContextLogger requestContextLogger;

    /**
     * config is used only by the authorization check, and the service does all favorites data
     * work.
     */
    public FavoritesRestController(AppConfig config, FavoritesService favoritesService) {
        this.config = config;
        this.favoritesService = favoritesService;
    }

    @SessionRequired
    @PostMapping(value = "favorites/sites/{siteId}/users/{userId}", produces = "application/json", consumes = "application/json")
    @Operation(summary="add a favorite")
    public ResponseEntity addFavorite(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                      @Parameter(description = "site vizportal id") @PathVariable final Integer  siteId,
                                      @Parameter(description = "user vizportal id") @PathVariable final Integer userId,
                                      @RequestParam(value = "siteLuid", required = true) final String siteLuid,
                                      @RequestBody final AddFavoriteModel favorite) throws Exception {

        // Authorization runs before anything else, so any exception it throws stops the request
        // before the logging context or the service is touched.
        authorizationCheck(session);

        MDCContext.updateContext(siteId.toString(), userId.toString());

        // An absent body is reported as an IllegalArgumentException naming Favorite.
        if (favorite == null) {
            throw new IllegalArgumentException("Favorite");
        }

        // Validation comes before fromString, so an unsupported type is always reported as
        // InvalidContentTypeException for FAVORITES.
        if (!UseableType.isValidForFavoriteItem(favorite.getContentType())) {
            throw new InvalidContentTypeException("contentType", AssetListType.FAVORITES);
        }
        UseableType useableType = UseableType.fromString(favorite.getContentType());
        // Unboxing a null Boolean would throw, so an absent overwriteLabel is treated as false.
        boolean overWriteLabel = favorite.getOverwriteLabel() != null ? favorite.getOverwriteLabel() : false;

        // UUID.fromString throws IllegalArgumentException for a malformed contentLuid or siteLuid,
        // and NullPointerException for a null one. Both happen while the arguments are evaluated,
        // before the service is called.
        favoritesService.addFavorite(siteId.toString(), userId.toString(), favorite.getContentId(), useableType,
                favorite.getContentName(), UUID.fromString(favorite.getContentLuid()), overWriteLabel, UUID.fromString(siteLuid));
        // The content id is recorded as modified only after the service call has returned without
        // throwing.
        addModifiedIdsToRequestLogger(favorite.getContentId());

        return new ResponseEntity(HttpStatus.OK);
    }

    @SessionRequired
    @PatchMapping(value = "/favorites/sites/{siteId}/users/{userId}/position", produces = "application/json", consumes = "application/json")
    @Operation(summary="order a favorite")
    public ResponseEntity orderFavorites(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
            @Parameter(description = "site vizportal id") @PathVariable final Integer siteId,
            @Parameter(description = "user vizportal id") @PathVariable final Integer userId,
            @RequestBody final FavoriteOrderingListModel favoriteOrderingListModel) throws Exception {

        // There is no content-type check here. The ordering body goes to the service as it is, and
        // no modified ids are logged.
        authorizationCheck(session);
        MDCContext.updateContext(siteId.toString(), userId.toString());
        favoritesService.reorderItems(favoriteOrderingListModel, siteId.toString(), userId.toString());
        return new ResponseEntity(HttpStatus.OK);
    }

    @SessionRequired
    @DeleteMapping("/favorites/sites/{siteId}/users/{userId}/{contentType}/{contentId}")
    @Operation(summary="remove a favorite for a user")
    public ResponseEntity removeFavorite(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                         @Parameter(description = "site vizportal id") @PathVariable final Integer siteId,
                                         @Parameter(description = "user vizportal id") @PathVariable final Integer userId,
                                         @Parameter(description = "content type of favorite") @PathVariable final String contentType,
                                         @Parameter(description = "content id of favorite") @PathVariable final Integer contentId) {

        authorizationCheck(session);
        MDCContext.updateContext(siteId.toString(), userId.toString());
        // The path contentType is validated as in addFavorite. contentId is bound as an Integer,
        // so a non-numeric segment fails during Spring binding before this method runs.
        if (!UseableType.isValidForFavoriteItem(contentType)) {
            throw new InvalidContentTypeException("contentType", AssetListType.FAVORITES);
        }
        UseableType useableType = UseableType.fromString(contentType);
        favoritesService.remove(siteId.toString(), userId.toString(), useableType, contentId);
        addModifiedIdsToRequestLogger(contentId.toString());

        // This endpoint replies 204 No Content, while the other mutating endpoints reply 200 OK.
        return new ResponseEntity(HttpStatus.NO_CONTENT);
    }
    @SessionRequired
    @GetMapping(path="favorites/{contentType}/counts", produces = "application/json", consumes = "application/json")
    @Operation(summary="Retrieve total number of times an item has been favorited")
    public ResponseEntity<Map<Integer, Long>> getFavoritesCounts(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                                       @Parameter(description = "content type of items") @PathVariable final String contentType,
                                                       @RequestParam(value = SITE_ID_PARAMETER, required = false) final String siteParameter,
                                                       @Parameter(description = "list of content ids to check. content_ids=1,2,3") @RequestParam(value = CONTENT_IDS_PARAMETER, required = false) List<Integer> contentIdsParameter,
                                                       @Parameter(description = "maximum number of items to return") @RequestParam(value = MAX_ITEMS_PARAMETER, required = false) Integer maxItemsParameter) {

        authorizationCheck(session);
        // Counts have no single user, so the logging context gets an empty user id, and the site
        // id may be null.
        MDCContext.updateContext(siteParameter, "");
        if (!UseableType.isValidForFavoriteItem(contentType)) {
            throw new InvalidContentTypeException("contentType", AssetListType.FAVORITES);
        }
        // content_ids and limit are optional and are passed through as they are, possibly null, so
        // the service decides what their absence means. The result is keyed by content id.
        Map<Integer, Long> counts = favoritesService.getFavoriteCountsForItems(UseableType.fromString(contentType), contentIdsParameter, siteParameter, maxItemsParameter);
        return ResponseEntity.ok(counts);
    }
    @SessionRequired
    @GetMapping(path="favorites", produces = "application/json", consumes = "application/json")
    @Operation(summary="Get a user's favorites")
    public ResponseEntity<PageOf<FavoriteModel>> getFavorites(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
            @Parameter(description = "user vizportal id") @RequestParam(value = USER_ID_PARAMETER, required = false) final String userParameter,
            @Parameter(description = "site vizportal id") @RequestParam(value = SITE_ID_PARAMETER, required = false) final String siteParameter,
            @Parameter(description = "sort order (sort=name asc) Valid sorts are position, content_name, date_added, content_type") @RequestParam(value = SORT_PARAMETER, required = false) final String sortParameter,
            @Parameter(description = "filters (filter=type:view)  Valid filters are content_type, id, content_name, content_id") @RequestParam(value = FILTER_PARAMETER, required = false) final String filterParameter,
            @Parameter(description = "page to be requested") @RequestParam(value = START_INDEX_PARAMETER, required = false) final Integer startIndexParameter ,
            @Parameter(description = "page to be requested starting with this favorite id") @RequestParam(value = START_ID_PARAMETER, required = false) final Integer startIdParameter,
            @Parameter(description = "page to be requested starting with this content id") @RequestParam(value = START_CONTENT_ID_PARAMETER, required = false) final Integer startContentIdParameter,
            @Parameter(description = "number of items to return") @RequestParam(value = MAX_ITEMS_PARAMETER, required = false) final Integer maxItemsParameter) throws Exception {

        authorizationCheck(session);
        MDCContext.updateContext(siteParameter, userParameter);
        // The user starts from the session's identity. Non-null user and site query parameters
        // then override it, and omitted ones keep whatever buildFromSession set.
        UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        if(userParameter != null) {
            currentUserInfo.setUserId(userParameter);
        }
        if(siteParameter != null) {
            currentUserInfo.setSiteId(siteParameter);
        }

        // These four checks make the paging modes exclusive: sort cannot be combined with start_id
        // or start_content_id, and at most one of page, start_id and start_content_id may be
        // given. For example, page=2&start_id=7 without sort fails with the 'page' and 'start_id'
        // message.
        if ((startIdParameter != null || startContentIdParameter != null) && sortParameter != null) {
            throw new IllegalArgumentException("Cannot provide both 'sort' and 'start_id'");
        }
        if (startIndexParameter != null && startIdParameter != null) {
            throw new IllegalArgumentException("Cannot provide both 'page' and 'start_id'");
        }
        if (startIndexParameter != null && startContentIdParameter != null) {
            throw new IllegalArgumentException("Cannot provide both 'page' and 'start_content_id'");
        }
        if (startContentIdParameter != null && startIdParameter != null) {
            throw new IllegalArgumentException("Cannot provide both 'start_content_id' and 'start_id'");
        }

        // These defaults matter only for index paging, because the start_id and start_content_id
        // modes ignore startIndex.
        Integer startIndex = startIndexParameter == null ? 0 : startIndexParameter ;
        Integer maxItems = maxItemsParameter == null ? DEFAULT_PAGE_SIZE : maxItemsParameter;
        // The paging mode is chosen in this order: start_id, then start_content_id, then index.
        // For example, start_content_id=55 with no limit builds atStartContentId(55) with limit
        // 1000, and no paging parameters builds atIndex(0) with limit 1000.
        Paging paging = startIdParameter != null
                ? Paging.specify().atStartId(startIdParameter).withLimit(maxItems).build()
                : startContentIdParameter != null
                ? Paging.specify().atStartContentId(startContentIdParameter).withLimit(maxItems).build()
                : Paging.specify().atIndex(startIndex).withLimit(maxItems).build();

        // Sort and filter are parsed before the query, so any exception from a parser ends the
        // request before the service runs.
        Sort sort = SortParser.parse(sortParameter);
        FilterClause filter = FilterParser.parse(filterParameter);
        // The Paginator maps each Favorite in the returned page to a FavoriteModel and wraps the
        // results in the PageOf response body.
        Page<Favorite> favoritesPage = favoritesService.findAll(currentUserInfo, sort, filter, paging);
        Function<Favorite, FavoriteModel> representItem = FavoritesRestController::buildFavoriteModelFromFavorite;
        Paginator<Favorite, FavoriteModel> paginator = new Paginator<>(representItem);
        PageOf<FavoriteModel> body = paginator.represent(favoritesPage);
        return ResponseEntity.ok(body);
    }

    @SessionRequired
    @DeleteMapping(path = "favorites")
    @Operation(summary="Delete a user's favorites")
    public ResponseEntity deleteFavorites(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                          @Parameter(description = "user vizportal id") @RequestParam(name = USER_ID_PARAMETER) final String userParameter,
                                          @Parameter(description = "site vizportal id") @RequestParam(value = SITE_ID_PARAMETER, required = false) final String siteParameter) {

        authorizationCheck(session);
        MDCContext.updateContext(siteParameter, userParameter);
        if (userParameter == null) {
            throw new IllegalArgumentException("Must provide 'user'");
        }

        // Unlike getFavorites, the site is set even when its parameter is absent, so a null site
        // can reach UserInfo and the service.
        UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        currentUserInfo.setUserId(userParameter);
        currentUserInfo.setSiteId(siteParameter);

        favoritesService.delete(currentUserInfo);
        // The user id is logged as the modified value, because this delete targets a user rather
        // than a single content item.
        addModifiedIdsToRequestLogger(currentUserInfo.getUserId());

        return new ResponseEntity(HttpStatus.OK);
    }

    // Rename existing favorite label
    @SessionRequired
    @PatchMapping(path = "favorites/{contentType}/{contentId}", consumes = "application/json")
    @Operation(summary="Set existing favorite object's name")
    public ResponseEntity setFavoriteItemName(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                              @Parameter(description = "content type of item") @PathVariable final String contentType,
                                              @Parameter(description = "content id of item") @PathVariable final Integer contentId,
                                              @RequestBody FavoriteModel favorite) {

        authorizationCheck(session);

        // The logging context comes from the body's site and owner, not from the path. contentName
        // is the only other body field this handler reads.
        MDCContext.updateContext(favorite.getSiteId(), favorite.getOwnerId());

        // Null and empty names are rejected, but a whitespace-only name passes this check.
        if (favorite.getContentName() == null || favorite.getContentName().isEmpty()) {
            throw new IllegalArgumentException("Must provide 'contentName'");
        }
        // The name check runs first, so a request that fails both checks reports the missing
        // contentName.
        if (!UseableType.isValidForFavoriteItem(contentType)) {
            throw new InvalidContentTypeException("contentType", AssetListType.FAVORITES);
        }
        // The rename is keyed only by content type and content id. No site or user is passed to
        // the service.
        favoritesService.renameFavoriteItem(UseableType.fromString(contentType), contentId, favorite.getContentName());
        addModifiedIdsToRequestLogger(String.valueOf(contentId));

        return new ResponseEntity(HttpStatus.OK);
    }

    /**
     * Every endpoint calls this first with the shared config and the request's session, and any
     * exception from AuthorizationUtil.allowInternalOnly ends the request.
     */
    private void authorizationCheck(SessionModel session) {
        AuthorizationUtil.allowInternalOnly(config, session);
    }

    /**
     * Copies the fields one to one and serves as the Paginator's item mapper in getFavorites.
     */
    private static FavoriteModel buildFavoriteModelFromFavorite(Favorite favorite) {
        return  new FavoriteModel.Builder()
                .withContentId(favorite.getContentId())
                .withContentType(favorite.getContentType())
                .withContentName(favorite.getContentName())
                .withPosition(favorite.getPosition())
                .withDateAdded(favorite.getDateAdded())
                .withOwnerId(favorite.getOwnerId())
                .withSiteId(favorite.getSiteId())
                .withId(favorite.getId())
                .build();
    }

    /**
     * Logging is skipped when no RequestContextLogger was injected. Each caller passes a single id
     * string.
     */
    private void addModifiedIdsToRequestLogger(String ids) {
        if (requestContextLogger != null) {
            requestContextLogger.log(LogField.MODIFIED_CONTENT, ids);
        }
    }
}
