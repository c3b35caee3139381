/*
 * Compiles a relative-date filter node into a date-time range on one column that includes its
 * start and excludes its end, then into a filter through the inherited compileFilter.
 * generateExpression reads the node's properties under the ParameterScope and fixes an anchor
 * instant, taken either from the node or from today's date. createExpression then picks a helper
 * by filter selection. The helpers convert the epoch-millisecond anchor to a ZonedDateTime, shift
 * it by whole intervals with addTimeIntervalStartDateTime, snap both ends to interval starts with
 * startOfTimeInterval and append the range to a shared builder. All of this is static and
 * stateless; an instance only carries fedExprCompiler for compileFilter.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.RichRelativeDateFilter;
import com.vallalor.loom.doc.fileformat.v1.RichRelativeDateFilterSelection;
import com.vallalor.loom.doc.fileformat.v1.TimeIntervalDiscretization;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeConverter;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A filter compiler for Tableau's RichRelativeDateFilter node.
 */
public class RichRelativeDateFilterCompiler extends FilterCompiler implements FilterExpressionGenerator<FilterCompiler.InternalStructure> {

    /**
     * Constructor.
     * @param fedExprCompiler Expression compiler
     */
    public RichRelativeDateFilterCompiler(final ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * The single map entry routes RichRelativeDateFilter nodes to the create factory.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(RichRelativeDateFilter.class, RichRelativeDateFilterCompiler::create);
    }

    /**
     * Returns a new RichRelativeDateFilterCompiler for the given expression compiler.
     */
    public static RichRelativeDateFilterCompiler create(final Node node,
                                                        final ExpressionCompiler fedExprCompiler,
                                                        final ConnectionMetadataProvider connectionMetadataProvider,
                                                        final DisplayProps displayProps, final Optional<Authentication> authentication) {
        // Each call builds its own instance, so every node uses its own fedExprCompiler.
        return new RichRelativeDateFilterCompiler(fedExprCompiler);
    }

    /**
     * Starts every expression except None: it compares the column with null (equals when nulls are
     * kept, notEquals otherwise) and appends OR or AND, so the range that follows either admits
     * null rows or applies only to non-null ones. It returns the same builder it was given.
     */
    private static FilterExpressionBuilder createIsIncludingNullFilterExpressionPart(
        final FilterExpressionBuilder builder,
        final String columnName,
        final boolean isIncludingNullValues) throws LangUserException {
        FilterExpressionComparators comparator = FilterExpressionComparators.notEquals;
        String combiner = "AND";

        if (isIncludingNullValues) {
            comparator = FilterExpressionComparators.equals;
            combiner = "OR";
        }

        builder.addFieldValueComparison(columnName, comparator, null);
        builder.addCombiner(combiner);

        return builder;
    }

    /**
     * Moves dateTime by a signed count of whole intervals, where a quarter counts as three months.
     * java.time clamps month arithmetic to the last valid day, so the 31st plus one month can land
     * on an earlier day number; startOfTimeInterval removes that difference later by snapping.
     */
    private static ZonedDateTime addTimeIntervalStartDateTime(
        final ZonedDateTime dateTime,
        final int timeIntervalDiscretization,
        final int timeIntervalsToAdd) throws LangUserException {
        switch (TimeIntervalDiscretization.fromInt(timeIntervalDiscretization)) {
            case Years:
                return dateTime.plusYears(timeIntervalsToAdd);
            case Quarters:
                return dateTime.plusMonths(3 * timeIntervalsToAdd);
            case Months:
                return dateTime.plusMonths(timeIntervalsToAdd);
            case Weeks:
                return dateTime.plusWeeks(timeIntervalsToAdd);
            case Days:
                return dateTime.plusDays(timeIntervalsToAdd);
            // Any discretization value outside the five handled cases throws LangUserException
            // with INVALID_ARGUMENT.
            default:
                String errorMsg = "Incorrect TimeIntervalDiscretization in RichRelativeDateFilterCompiler";
                throw new LangUserException(new ServerStatusInfo(new TableauErrorCode(-1350128358),
                                                                 TableauErrorSource.Content,
                                                                 TableauStatusCode.INVALID_ARGUMENT),
                                            errorMsg);
        }
    }

    /**
     * Core range builder: the far end is startAnchorDateTime shifted by addedTimeIntervals, and
     * the range runs from the earlier end to the later one after both are snapped to interval
     * starts. With zero intervals both ends coincide and the range is empty.
     */
    private static FilterExpressionBuilder createRangeExpressionFromStartToNumberTimeIntervals(
        final FilterExpressionBuilder builder,
        final String columnName,
        ZonedDateTime startAnchorDateTime,
        final int timeIntervalDiscretization,
        final int addedTimeIntervals) throws LangUserException {

        ZonedDateTime endAnchorDateTime = addTimeIntervalStartDateTime(startAnchorDateTime, timeIntervalDiscretization, addedTimeIntervals);

        /*
         * Swap the given dates around if the added time intervals are negative.
         * In this case, the original start anchor will be the end date and the newly calculated
         * time interval will be the new start date which we use to create the range expression.
         */
        ZonedDateTime tmp;
        if (addedTimeIntervals < 0) {
            tmp = startAnchorDateTime;
            startAnchorDateTime = endAnchorDateTime;
            endAnchorDateTime = tmp;
        }

        // Snapping both ends means an anchor in the middle of an interval still yields whole
        // intervals: with Days, a Friday-afternoon anchor and -1, the range runs from Thursday
        // midnight to Friday midnight.
        ZonedDateTime startDateTime = startOfTimeInterval(startAnchorDateTime, timeIntervalDiscretization);
        ZonedDateTime endDateTime = startOfTimeInterval(endAnchorDateTime, timeIntervalDiscretization);

        String start = "#" + startDateTime.format(TypeConverter.DATE_TIME_FORMAT) + "#";
        String end = "#" + endDateTime.format(TypeConverter.DATE_TIME_FORMAT) + "#";

        // The start is inclusive and the end exclusive, so adjacent intervals never share a
        // boundary value.
        builder.addFieldValueRange(columnName, start, true, end, false);
        return builder;
    }

    /**
     * Shifting back one from the anchor gives the whole interval just before the anchor's own.
     */
    private static FilterExpressionBuilder createPreviousTimeIntervalFilter(
        final FilterExpressionBuilder builder,
        final String columnName,
        final Long timeIntervalAnchorInUnixEpoch,
        final int timeIntervalDiscretization) throws LangUserException {

        return createRangeExpressionFromStartToNumberTimeIntervals(builder, columnName,
            TypeConverter.convertToDateTime(timeIntervalAnchorInUnixEpoch),
            timeIntervalDiscretization, -1);
    }

    /**
     * Shifting forward one from the anchor gives the anchor's own interval; for Weeks with a
     * Monday anchor, the range runs from the preceding Sunday up to the following Sunday.
     */
    private static FilterExpressionBuilder createCurrentTimeIntervalFilter(
        final FilterExpressionBuilder builder,
        final String columnName,
        final Long timeIntervalAnchorInUnixEpoch,
        final int timeIntervalDiscretization) throws LangUserException {

        return createRangeExpressionFromStartToNumberTimeIntervals(builder, columnName,
            TypeConverter.convertToDateTime(timeIntervalAnchorInUnixEpoch),
            timeIntervalDiscretization, 1);
    }

    /**
     * The start is moved one interval ahead before the range is shifted one more, so the range is
     * the interval after the anchor's; for Months with an anchor in month 7, it runs from the
     * first day of month 8 to the first day of month 9.
     */
    private static FilterExpressionBuilder createFutureTimeIntervalFilter(final FilterExpressionBuilder builder,
                                                                          final String columnName,
                                                                          final Long timeIntervalAnchorInUnixEpoch,
                                                                          final int timeIntervalDiscretization) throws LangUserException {

        return createRangeExpressionFromStartToNumberTimeIntervals(builder, columnName,
            addTimeIntervalStartDateTime(TypeConverter.convertToDateTime(timeIntervalAnchorInUnixEpoch), timeIntervalDiscretization, 1),
            timeIntervalDiscretization, 1);
    }

    /**
     * Last N counts back from the interval after the anchor, so the anchor's own interval is
     * included: Days with N=3 covers the anchor day and the two days before it. N=0 yields an
     * empty range, and a negative N reverses the direction of the shift.
     */
    private static FilterExpressionBuilder createLastTimeIntervalsFilter(final FilterExpressionBuilder builder,
                                                                         final String columnName,
                                                                         final Long timeIntervalAnchorInUnixEpoch,
                                                                         final int timeIntervalDiscretization,
                                                                         final int lastTimeIntervalAmount) throws LangUserException {

        return createRangeExpressionFromStartToNumberTimeIntervals(builder, columnName,
            addTimeIntervalStartDateTime(TypeConverter.convertToDateTime(timeIntervalAnchorInUnixEpoch), timeIntervalDiscretization, 1),
            timeIntervalDiscretization, -lastTimeIntervalAmount);

    }

    /**
     * Next N counts forward from the anchor itself, so the anchor's interval is included here too:
     * Days with N=3 covers the anchor day and the two days after it.
     */
    private static FilterExpressionBuilder createNextTimeIntervalsFilter(final FilterExpressionBuilder builder,
                                                                         final String columnName,
                                                                         final Long timeIntervalAnchorInUnixEpoch,
                                                                         final int timeIntervalDiscretization,
                                                                         final int nextTimeIntervalAmount) throws LangUserException {

        return createRangeExpressionFromStartToNumberTimeIntervals(builder, columnName,
            TypeConverter.convertToDateTime(timeIntervalAnchorInUnixEpoch),
            timeIntervalDiscretization,
            nextTimeIntervalAmount);
    }

    /**
     * Returns midnight on the first day of the interval that contains dateTime, in the same zone,
     * so the time of day is always dropped.
     */
    private static ZonedDateTime startOfTimeInterval(final ZonedDateTime dateTime, final int timeIntervalDiscretization) throws LangUserException {
        switch (TimeIntervalDiscretization.fromInt(timeIntervalDiscretization)) {
            case Years:
                return ZonedDateTime.of(dateTime.getYear(), 1, 1, 0, 0, 0, 0, dateTime.getZone());
            case Quarters:
                // Start month of the quarter: month 8 gives 8 - (7 % 3) = 7, month 9 gives 9 - 2 =
                // 7, and month 1 gives 1.
                int startOfQuarter = dateTime.getMonthValue() - (dateTime.getMonthValue() - 1) % 3;
                return ZonedDateTime.of(dateTime.getYear(), startOfQuarter, 1, 0, 0, 0, 0, dateTime.getZone());
            case Months:
                return ZonedDateTime.of(dateTime.getYear(), dateTime.getMonthValue(), 1, 0, 0, 0, 0, dateTime.getZone());
            case Weeks:
                DayOfWeek day = dateTime.getDayOfWeek();
                // DayOfWeek runs from Monday=1 to Sunday=7, so % 7 maps Sunday to 0 and weeks
                // start on Sunday; a Wednesday (3) steps back three days.
                int daysFromBeginningOfTheWeek = day.getValue() % 7;
                ZonedDateTime dateTimeAtTheBeginningOfTheDay = ZonedDateTime.of(dateTime.getYear(),
                    dateTime.getMonthValue(),
                    dateTime.getDayOfMonth(),
                    0,
                    0,
                    0,
                    0,
                    dateTime.getZone());
                return dateTimeAtTheBeginningOfTheDay.minusDays(daysFromBeginningOfTheWeek);
            case Days:
                return ZonedDateTime.of(dateTime.getYear(), dateTime.getMonthValue(), dateTime.getDayOfMonth(), 0, 0, 0, 0, dateTime.getZone());
            default:
                String errorMsg = "Incorrect TimeIntervalDiscretization in RichRelativeDateFilterCompiler";
                throw new LangUserException(new ServerStatusInfo(new TableauErrorCode(1787028299),
                    TableauErrorSource.Content,
                    TableauStatusCode.INVALID_ARGUMENT),
                    errorMsg);
        }
    }

    // Creates a range of timeIntervalDiscretization from the start of anchorDate's interval through anchorDate
    private static FilterExpressionBuilder createTimeIntervalToDateFilter(
        final FilterExpressionBuilder builder,
        final String columnName,
        final Long timeIntervalAnchorInUnixEpoch,
        final int timeIntervalDiscretization) throws LangUserException {

        ZonedDateTime anchorDateTime = TypeConverter.convertToDateTime(timeIntervalAnchorInUnixEpoch);
        ZonedDateTime startDateTime = startOfTimeInterval(anchorDateTime, timeIntervalDiscretization);

        // The end is the anchor plus one day without snapping, so the anchor day is included and
        // any time of day on the anchor carries into the bound. With Quarters and an anchor in
        // month 8, the range runs from the first day of month 7 to the day after the anchor.
        String end = "#" + anchorDateTime.plusDays(1).format(TypeConverter.DATE_TIME_FORMAT) + "#";
        String start = "#" + startDateTime.format(TypeConverter.DATE_TIME_FORMAT) + "#";
        builder.addFieldValueRange(columnName, start, true, end, false);
        return builder;
    }

    /*
     * Creates a string expression for the rich relative date filter.
     * Uses parameters calculated from the rich relative date filter document node and
     * a filter expression builder to build a filter expression to match the given filter selection.
     * The following filter selections are possible:
     *      - None
     *      - PreviousTimeInterval
     *      - CurrentTimeInterval
     *      - FutureTimeInterval
     *      - LastTimeIntervals
     *      - NextTimeIntervals
     *      - TimeIntervalToDate
     * Every created expression except for None is prefaced by a column null check that keeps or drops null values.
     *
     * Every time interval is modeled in the range x <= n < y.
     * Examples:
     * - Assume today is 2019/07/12 which is a Friday, if PreviousTimeInterval with TimeIntervalDiscretization DAYS
     * was applied the filter would select rows where the date is between 2019/07/11 <= n <2019/07/12
     * - Assume today is 2019/07/15 which is a Monday, if CurrentTimeInterval with TimeIntervalDiscretization WEEKS
     * is applied the filter would select rows where the date is between 2019/07/14 (the Sunday starting
     * the calendar week that matches today's epoch) <= n < 2019/07/21
     * - Assume today is 2019/07/16, if LastTimeIntervals with amount 3 with TimeIntervalDiscretization days is applied
     * the filter would select rows where the the date is between 2019/07/14 <= n < 2019/07/17
     *
     * Lastly, the TimeIntervalToDate filter is different. It doesn't end at the start of the next time interval.
     * It creates an interval from the start of the given TimeIntervalDiscretization through today.
     * Example:
     * Assume today is 2019/07/16, if TimeIntervalToDate with TimeIntervalDiscretization QUARTER is applied
     * the filter would select rows where the date is between 2019/07/01 <= n < 2019/07/17
     */
    private static String createExpression(final String columnName, final int timeIntervalDiscretization, final int filterSelectionAsInt, final int lastTimeIntervalAmount,
                                           final int nextTimeIntervalAmount, final Long timeIntervalAnchorInUnixEpoch, final boolean isIncludingNullValues)
                                                      throws LangUserException {
        // None skips both the builder and the null prefix and returns only a comparison of the
        // bracketed column name with itself.
        RichRelativeDateFilterSelection filterSelection = RichRelativeDateFilterSelection.fromInt(filterSelectionAsInt);
        if (filterSelection == RichRelativeDateFilterSelection.None) {
            return String.format("[%s] == [%s]", columnName, columnName);
        }
        FilterExpressionBuilder expressionBuilder = new FilterExpressionBuilder();
        // The null test is added before the range so that the combiner it appends joins the two
        // parts.
        expressionBuilder = createIsIncludingNullFilterExpressionPart(expressionBuilder, columnName, isIncludingNullValues);
        // Each helper appends to the same builder and returns it; lastTimeIntervalAmount and
        // nextTimeIntervalAmount are read only by their own selections.
        switch (filterSelection) {
            case PreviousTimeInterval:
                expressionBuilder = createPreviousTimeIntervalFilter(expressionBuilder, columnName, timeIntervalAnchorInUnixEpoch,
                    timeIntervalDiscretization);
                break;
            case CurrentTimeInterval:
                expressionBuilder = createCurrentTimeIntervalFilter(expressionBuilder, columnName, timeIntervalAnchorInUnixEpoch,
                     timeIntervalDiscretization);
                break;
            case FutureTimeInterval:
                expressionBuilder = createFutureTimeIntervalFilter(expressionBuilder, columnName, timeIntervalAnchorInUnixEpoch,
                    timeIntervalDiscretization);
                break;
            case LastTimeIntervals:
                expressionBuilder = createLastTimeIntervalsFilter(expressionBuilder, columnName, timeIntervalAnchorInUnixEpoch,
                     timeIntervalDiscretization, lastTimeIntervalAmount);
                break;
            case NextTimeIntervals:
                expressionBuilder = createNextTimeIntervalsFilter(expressionBuilder, columnName, timeIntervalAnchorInUnixEpoch,
                    timeIntervalDiscretization, nextTimeIntervalAmount);
                break;
            case TimeIntervalToDate:
                expressionBuilder = createTimeIntervalToDateFilter(expressionBuilder, columnName, timeIntervalAnchorInUnixEpoch,
                    timeIntervalDiscretization);
                break;
            // Reached by any selection value that has no case above.
            default:
                String errorMsg = "Incorrect RichRelativeDateFilterSelection in RichRelativeDateFilterCompiler";
                throw new LangUserException(new ServerStatusInfo(new TableauErrorCode(-320766654),
                                                                    TableauErrorSource.Content,
                                                                    TableauStatusCode.INVALID_ARGUMENT),
                                                errorMsg);

        }
        return expressionBuilder.toString();
    }

    /**
     * When the filter is not anchored, the stored anchor string is ignored: today's calendar date
     * is taken in the JVM's default zone and re-expressed as midnight UTC of that same date, so
     * the result follows the server's zone setting rather than the current UTC date. Otherwise the
     * string is parsed as a long and must be an integer, or NumberFormatException is thrown.
     */
    private static Long getTimeIntervalAnchorInUnixEpoch(final String timeIntervalAnchor, final boolean isAnchoredRelativeToTimeInterval) {
        if (!isAnchoredRelativeToTimeInterval) {
            ZonedDateTime localTime = ZonedDateTime.now(ZoneId.systemDefault());
            ZonedDateTime startOfDayUtc = ZonedDateTime.of(localTime.getYear(),
                localTime.getMonthValue(),
                localTime.getDayOfMonth(),
                0,
                0,
                0,
                0,
                ZoneId.of("Z"));
            // Multiply with 1000L to convert to epoch millis
            return startOfDayUtc.toEpochSecond() * 1000L;
        }
        return Long.parseLong(timeIntervalAnchor);
    }

    /**
     * Generate Rich Relative Date Filter Expression as String
     *
     * @param parameterScope The associated execution parameters
     * @param richRelativeDateFilter The RichRelativeDateFilter FileFormat node
     * @return Filter Expression as a String
     * @throws LangUserException
     * @throws MaestroDocumentException
     */
    public static String generateExpression(ParameterScope parameterScope, RichRelativeDateFilter richRelativeDateFilter)
        throws LangUserException, MaestroDocumentException {

        // Every property is resolved against parameterScope and dereferenced without a null check,
        // and both amounts are read even for selections that ignore them.
        String columnName = richRelativeDateFilter.getColumnName().getValue(parameterScope);
        int timeIntervalDiscretization = richRelativeDateFilter.getTimeIntervalDiscretization().getValue(parameterScope);
        int filterSelection = richRelativeDateFilter.getFilterSelection().getValue(parameterScope);
        int lastTimeIntervalAmount = richRelativeDateFilter.getLastTimeIntervalAmount().getValue(parameterScope);
        int nextTimeIntervalAmount = richRelativeDateFilter.getNextTimeIntervalAmount().getValue(parameterScope);
        // The anchor is fixed once here, so every helper in one call works from the same instant.
        Long timeIntervalAnchorInUnixEpoch =
            getTimeIntervalAnchorInUnixEpoch(richRelativeDateFilter.getTimeIntervalAnchor().getValue(parameterScope),
                                             richRelativeDateFilter.getIsAnchoredRelativeToTimeInterval().getValue(parameterScope));
        boolean isIncludingNullValues = richRelativeDateFilter.getIsIncludingNullValues().getValue(parameterScope);

        return createExpression(columnName, timeIntervalDiscretization, filterSelection, lastTimeIntervalAmount,
                                nextTimeIntervalAmount, timeIntervalAnchorInUnixEpoch, isIncludingNullValues);
    }

    /**
     * Reads the filterExpression field of the given structure; nothing is rebuilt and no current
     * date is taken here.
     */
    @Override
    public String getExpression(final InternalStructure nodeInfo) {
        return nodeInfo.filterExpression;
    }

    @Override
    protected InternalStructure feCompile(final ParameterScope parameterScope,
                                          final TypeEnvironment inputTypeEnv,
                                          final TypeEnvironment outputTypeEnv,
                                          final NodeChangeInfo nodeChangeInfo,
                                          final List<NodePropertyError> errors,
                                          final Node node,
                                          final Path docPath) throws LoomException {
        // A node of any other type makes this cast throw ClassCastException; register maps only
        // RichRelativeDateFilter to this compiler.
        RichRelativeDateFilter richRelativeDateFilter = (RichRelativeDateFilter)node;

        // For an unanchored filter the range depends on the day this runs, so compiling on
        // different days yields different expressions.
        String expression = generateExpression(parameterScope, richRelativeDateFilter);

        return compileFilter(expression, inputTypeEnv, outputTypeEnv, errors, node);
    }
}
