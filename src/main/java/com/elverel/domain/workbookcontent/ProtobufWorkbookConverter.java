package com.elverel.domain.workbookcontent;

import com.google.common.base.Strings;
import com.google.protobuf.Timestamp;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.Sheet;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.Workbook;
import com.elverel.domain.content.views.IView;
import com.elverel.domain.content.workbooks.IWorkbook;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Protobuf converter for mapping IWorkbook
 */
@Component
public class ProtobufWorkbookConverter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProtobufWorkbookConverter.class);

    /**
     * Get timestamp for date
     *
     * @param date Date
     * @return Timestamp
     */
    private Timestamp timestampFromDate(Date date) {
        // Only whole seconds are kept and nanos stay 0, so a Date 1500 ms after the epoch becomes
        // seconds=1. Event times in ProtobufWorkbookEventConverter keep their nanos.
        return Timestamp.newBuilder().setSeconds(date.toInstant().getEpochSecond()).build();
    }

    /**
     * Get uri for site
     *
     * @param siteId Site ID
     * @return URI
     */
    private String createSiteUri(int siteId) {
        return "sites/" + siteId;
    }

    /**
     * Get uri for workbook
     *
     * @param siteId     Site ID
     * @param workbookId Workbook ID
     * @return URI
     */
    private String createWorkbookUri(int siteId, int workbookId) {
        return createSiteUri(siteId) + "/workbooks/" + workbookId;
    }

    /**
     * Get uri for user
     *
     * @param siteId Site ID
     * @param userId User ID
     * @return URI
     */
    private String createUserUri(int siteId, int userId) {
        return createSiteUri(siteId) + "/users/" + userId;
    }

    /**
     * Get uri for project
     *
     * @param siteId    Site ID
     * @param projectId Project ID
     * @return URI
     */
    private String createProjectUri(int siteId, Integer projectId) {
        if (projectId == null) {
            // Protobuf string setters reject null, so a missing project is sent as an empty
            // project URI instead of being left unset.
            return "";
        }

        return createSiteUri(siteId) + "/projects/" + projectId;
    }

    /**
     * The method converts Workbook to GRPC equivalent
     *
     * @param rawWorkbook   The workbook to convert
     * @param workbookViews The views assosiated with this workbook
     * @param projectId     The project id of the workbook, may be null
     * @return GRPC Workbook object
     */
    public Workbook fromIWorkbook(IWorkbook rawWorkbook, SortedSet<IView> workbookViews, Integer projectId) {
        // Default for all uris
        int siteId = rawWorkbook.getSiteId();
        String parent = createSiteUri(siteId);

        // With siteId 3 and workbook id 7 this is "sites/3/workbooks/7". The same value becomes
        // the parent URI of every sheet.
        String uri = createWorkbookUri(siteId, rawWorkbook.getId());
        String owner = createUserUri(siteId, rawWorkbook.getOwnerId());
        String project = createProjectUri(siteId, projectId);

        // Name, repository URL and luid go to the protobuf setters with no null check, so the
        // workbook must supply them non-null.
        Workbook.Builder workBookBuilder =
                Workbook.newBuilder()
                        .setUri(uri)
                        .setName(rawWorkbook.getName())
                        .setSiteUri(parent)
                        .setOwnerUri(owner)
                        .setProjectUri(project)
                        .setRepositoryUrl(rawWorkbook.getRepositoryUrl())
                        .setLuid(rawWorkbook.getLuid())
                        .setVizportalId(Integer.toString(rawWorkbook.getId()));

        // Optional fields are set only when present, because timestampFromDate and the protobuf
        // setters fail on null. Absent dates and description stay unset.
        if (rawWorkbook.getCreatedAt() != null) {
            workBookBuilder.setCreatedAt(timestampFromDate(rawWorkbook.getCreatedAt()));
        }

        if (rawWorkbook.getUpdatedAt() != null) {
            workBookBuilder.setUpdatedAt(timestampFromDate(rawWorkbook.getUpdatedAt()));
        }

        if (rawWorkbook.getDescription() != null) {
            workBookBuilder.setDescription(rawWorkbook.getDescription());
        }

        // A null or empty tag collection leaves the tags field empty.
        if (!CollectionUtils.isEmpty(rawWorkbook.getTags())) {
            workBookBuilder.addAllTags(rawWorkbook.getTags());
        }

        // From the View entity
        List<Sheet.Builder> sheetBuilders = readSheets(workbookViews, uri);

        // Add all sheets
        sheetBuilders.forEach(workBookBuilder::addSheets);

        Workbook b = workBookBuilder.build();

        // Trace logs the whole message. Debug cuts the text to its first 300 characters plus
        // "...".
        if(LOGGER.isTraceEnabled()) {
            LOGGER.trace("Grpc workbook object = " + b);
        } else if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("Grpc workbook object = " + (b.toString().length() > 300 ? (b.toString().substring(0, 300) + "..."): b));
        }

        return b;
    }

    /**
     * The method converts Sheet to GRPC equivalent
     *
     * @param view The view to convert
     * @param siteId The site id
     * @return GRPC Sheet object
     */
    public Sheet fromIView(IView view, int siteId) {
        String parentWorkbookUri = createWorkbookUri(siteId, view.getWorkbookId());
        return toSheetBuilder(view, parentWorkbookUri).build();
    }

    /**
     * The method converts IView to Sheet
     *
     * @param workbookViews The views
     * @param uri           The parent uri for the sheets
     * @return Converted sheets
     */
    private List<Sheet.Builder> readSheets(SortedSet<IView> workbookViews, String uri) {
        // Sheets keep the iteration order of the sorted set. A null set yields no sheets instead
        // of failing.
        List<Sheet.Builder> sheetBuilders = new LinkedList<>();

        if (workbookViews != null) {
            workbookViews.forEach(sheet -> {
                sheetBuilders.add(toSheetBuilder(sheet, uri));
            });
        }

        return sheetBuilders;
    }

    /**
     * Convert sheet to sheetBuilder
     *
     * @param sheet Sheet to convert
     * @param uri   The sheets parent uri
     * @return SheetBuilder
     */
    private Sheet.Builder toSheetBuilder(IView sheet, String uri) {
        // For the parent "sites/3/workbooks/7" and view id 12 this gives
        // "sites/3/workbooks/7/sheets/12".
        String sheetUri = uri + "/sheets/" + sheet.getId();

        // A null luid or repository URL is sent as an empty string. Name and path have no such
        // guard and must be non-null.
        Sheet.Builder sheetBuilder = Sheet.newBuilder()
                .setUri(sheetUri)
                .setLuid(Strings.nullToEmpty(sheet.getLuid()))
                .setRepositoryUrl(Strings.nullToEmpty(sheet.getRepositoryUrl()))
                .setName(sheet.getName())
                .setPath(sheet.getPath())
                .setIndex(sheet.getIndex())
                .setParentWorkbookUri(uri)
                .setVizportalId(String.valueOf(sheet.getId()));

        if (sheet.getCreatedAt() != null) {
            sheetBuilder.setCreatedAt(timestampFromDate(sheet.getCreatedAt()));
        }

        if (sheet.getUpdatedAt() != null) {
            sheetBuilder.setUpdatedAt(timestampFromDate(sheet.getUpdatedAt()));
        }

        if (!CollectionUtils.isEmpty(sheet.getTags())) {
            sheetBuilder.addAllTags(sheet.getTags());
        }

        return sheetBuilder;
    }
}
