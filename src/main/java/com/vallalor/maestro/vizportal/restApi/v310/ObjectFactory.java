/*
 * Registers the REST API's XML-bound classes with JAXB and builds empty instances of them. Every
 * create method only calls the no-argument constructor of one class and returns the new object.
 * The factory therefore keeps no state, each call yields a separate object, and the methods can be
 * called in any order. The returned objects are data holders that callers fill through setters or
 * list getters before marshalling, and the list holders shown alongside create their lists lazily.
 * Classes with nested parts, such as FrequencyDetailsType and ViewType, get one method for the
 * outer class and a separate one for the nested class.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Public and argument-free so the registry can be instantiated reflectively as well as by
	 * callers; there is nothing to initialise because the class declares no fields.
	 */
	public ObjectFactory() {
	}

	/**
	 * Returns a FrequencyDetailsType without its Intervals part; that nested object comes from
	 * createFrequencyDetailsTypeIntervals, so a caller that needs intervals creates both objects
	 * and links them itself, as this method does not.
	 */
	public FrequencyDetailsType createFrequencyDetailsType() {
		return new FrequencyDetailsType();
	}

	/**
	 * GranteeCapabilitiesType likewise leaves its nested Capabilities part to
	 * createGranteeCapabilitiesTypeCapabilities.
	 */
	public GranteeCapabilitiesType createGranteeCapabilitiesType() {
		return new GranteeCapabilitiesType();
	}

	public ViewType createViewType() {
		return new ViewType();
	}

	public SiteType createSiteType() {
		return new SiteType();
	}

	/**
	 * Each call returns a separate TsRequest, so filling one never changes another built earlier;
	 * TsResponse further down follows the same rule.
	 */
	public TsRequest createTsRequest() {
		return new TsRequest();
	}

	public ColumnType createColumnType() {
		return new ColumnType();
	}

	public ConnectionType createConnectionType() {
		return new ConnectionType();
	}

	public ConnectionListType createConnectionListType() {
		return new ConnectionListType();
	}

	public TableauCredentialsType createTableauCredentialsType() {
		return new TableauCredentialsType();
	}

	public DataAlertType createDataAlertType() {
		return new DataAlertType();
	}

	public DataQualityTriggerType createDataQualityTriggerType() {
		return new DataQualityTriggerType();
	}

	public DataQualityWarningType createDataQualityWarningType() {
		return new DataQualityWarningType();
	}

	public DataRoleType createDataRoleType() {
		return new DataRoleType();
	}

	public DatabaseType createDatabaseType() {
		return new DatabaseType();
	}

	public DatabaseGroupType createDatabaseGroupType() {
		return new DatabaseGroupType();
	}

	public DataSourceType createDataSourceType() {
		return new DataSourceType();
	}

	public DistinctValueListType createDistinctValueListType() {
		return new DistinctValueListType();
	}

	public FavoriteType createFavoriteType() {
		return new FavoriteType();
	}

	public FavoriteOrderingListType createFavoriteOrderingListType() {
		return new FavoriteOrderingListType();
	}

	public FieldType createFieldType() {
		return new FieldType();
	}

	public FieldConceptType createFieldConceptType() {
		return new FieldConceptType();
	}

	public FlowType createFlowType() {
		return new FlowType();
	}

	public FlowWarningsListContainerType createFlowWarningsListContainerType() {
		return new FlowWarningsListContainerType();
	}

	public GroupType createGroupType() {
		return new GroupType();
	}

	public MetricType createMetricType() {
		return new MetricType();
	}

	public PermissionsType createPermissionsType() {
		return new PermissionsType();
	}

	public ProjectType createProjectType() {
		return new ProjectType();
	}

	public ScheduleType createScheduleType() {
		return new ScheduleType();
	}

	public TableType createTableType() {
		return new TableType();
	}

	public TagListType createTagListType() {
		return new TagListType();
	}

	public UserType createUserType() {
		return new UserType();
	}

	public WebhookType createWebhookType() {
		return new WebhookType();
	}

	public WorkbookType createWorkbookType() {
		return new WorkbookType();
	}

	public SubscriptionType createSubscriptionType() {
		return new SubscriptionType();
	}

	public TaskType createTaskType() {
		return new TaskType();
	}

	/**
	 * Returns a TagBatchType whose tags and contents are both null; the batch does not build them,
	 * so a caller creates them with createTagListType and createContentListType and attaches them
	 * through its setters.
	 */
	public TagBatchType createTagBatchType() {
		return new TagBatchType();
	}

	public TsResponse createTsResponse() {
		return new TsResponse();
	}

	public PaginationType createPaginationType() {
		return new PaginationType();
	}

	public ColumnListType createColumnListType() {
		return new ColumnListType();
	}

	public DatabaseListType createDatabaseListType() {
		return new DatabaseListType();
	}

	public DataSourceListType createDataSourceListType() {
		return new DataSourceListType();
	}

	public ExtractListType createExtractListType() {
		return new ExtractListType();
	}

	public FlowListType createFlowListType() {
		return new FlowListType();
	}

	public FlowOutputStepListType createFlowOutputStepListType() {
		return new FlowOutputStepListType();
	}

	public GroupListType createGroupListType() {
		return new GroupListType();
	}

	public MetricListType createMetricListType() {
		return new MetricListType();
	}

	public ProjectListType createProjectListType() {
		return new ProjectListType();
	}

	/**
	 * The RevisionListType returned here starts with a null list. Its getRevision swaps that for
	 * an empty ArrayList on the first call and returns the same live list afterwards, so revisions
	 * from createRevisionType are added through getRevision().add rather than a setter, which the
	 * class lacks.
	 */
	public RevisionListType createRevisionListType() {
		return new RevisionListType();
	}

	/**
	 * An empty ScheduleListType; whether its list was never touched or was touched and left empty,
	 * marshalling writes no schedule elements, so the two states look the same in XML.
	 */
	public ScheduleListType createScheduleListType() {
		return new ScheduleListType();
	}

	public SiteListType createSiteListType() {
		return new SiteListType();
	}

	public TableListType createTableListType() {
		return new TableListType();
	}

	public UserListType createUserListType() {
		return new UserListType();
	}

	public WorkbookListType createWorkbookListType() {
		return new WorkbookListType();
	}

	public SubscriptionListType createSubscriptionListType() {
		return new SubscriptionListType();
	}

	public BackgroundJobType createBackgroundJobType() {
		return new BackgroundJobType();
	}

	public BackgroundJobListType createBackgroundJobListType() {
		return new BackgroundJobListType();
	}

	public DataAlertListType createDataAlertListType() {
		return new DataAlertListType();
	}

	public DataQualityWarningListType createDataQualityWarningListType() {
		return new DataQualityWarningListType();
	}

	public ErrorType createErrorType() {
		return new ErrorType();
	}

	public FavoriteListType createFavoriteListType() {
		return new FavoriteListType();
	}

	public FileUploadType createFileUploadType() {
		return new FileUploadType();
	}

	public JobType createJobType() {
		return new JobType();
	}

	public DataAlertsRecipientType createDataAlertsRecipientType() {
		return new DataAlertsRecipientType();
	}

	public DataAlertsRecipientListType createDataAlertsRecipientListType() {
		return new DataAlertsRecipientListType();
	}

	public DataQualityTriggerListType createDataQualityTriggerListType() {
		return new DataQualityTriggerListType();
	}

	public FlowRunType createFlowRunType() {
		return new FlowRunType();
	}

	public FlowRunListType createFlowRunListType() {
		return new FlowRunListType();
	}

	public ServerInfo createServerInfo() {
		return new ServerInfo();
	}

	public ServerSettings createServerSettings() {
		return new ServerSettings();
	}

	public ViewListType createViewListType() {
		return new ViewListType();
	}

	public WebhookListType createWebhookListType() {
		return new WebhookListType();
	}

	public WebhookTestResultType createWebhookTestResultType() {
		return new WebhookTestResultType();
	}

	/**
	 * TaskListType follows the same lazy-list rule, and its getTask is the only way to add entries
	 * because no setter exists.
	 */
	public TaskListType createTaskListType() {
		return new TaskListType();
	}

	public WarningListType createWarningListType() {
		return new WarningListType();
	}

	public DegradationListType createDegradationListType() {
		return new DegradationListType();
	}

	public ListFieldConceptsType createListFieldConceptsType() {
		return new ListFieldConceptsType();
	}

	public FieldMatchListType createFieldMatchListType() {
		return new FieldMatchListType();
	}

	public MatchValuesResultType createMatchValuesResultType() {
		return new MatchValuesResultType();
	}

	public ValueConceptCountType createValueConceptCountType() {
		return new ValueConceptCountType();
	}

	public ListValueConceptsType createListValueConceptsType() {
		return new ListValueConceptsType();
	}

	public IndexingStatusType createIndexingStatusType() {
		return new IndexingStatusType();
	}

	public DatabaseIdListType createDatabaseIdListType() {
		return new DatabaseIdListType();
	}

	public AskDataType createAskDataType() {
		return new AskDataType();
	}

	public ConnectionCredentialsType createConnectionCredentialsType() {
		return new ConnectionCredentialsType();
	}

	/**
	 * RevisionType objects made here are the entries that a RevisionListType holds in its list.
	 */
	public RevisionType createRevisionType() {
		return new RevisionType();
	}

	public ExtractType createExtractType() {
		return new ExtractType();
	}

	public FavoriteOrderingType createFavoriteOrderingType() {
		return new FavoriteOrderingType();
	}

	public ExtractRefreshJobType createExtractRefreshJobType() {
		return new ExtractRefreshJobType();
	}

	/**
	 * Returns a RunFlowJobType with notes, flow and flowRunId all null. Notes and flow are marked
	 * required, yet neither this method nor the setters enforce it, so leaving them null produces
	 * XML without those elements.
	 */
	public RunFlowJobType createRunFlowJobType() {
		return new RunFlowJobType();
	}

	public ContentListType createContentListType() {
		return new ContentListType();
	}

	public ContentTypeAndIdType createContentTypeAndIdType() {
		return new ContentTypeAndIdType();
	}

	public TagType createTagType() {
		return new TagType();
	}

	public WebhookDestinationType createWebhookDestinationType() {
		return new WebhookDestinationType();
	}

	public WebhookDestinationHttpType createWebhookDestinationHttpType() {
		return new WebhookDestinationHttpType();
	}

	public WebhookSourceType createWebhookSourceType() {
		return new WebhookSourceType();
	}

	public WebhookSourceEventDatasourceCreatedType createWebhookSourceEventDatasourceCreatedType() {
		return new WebhookSourceEventDatasourceCreatedType();
	}

	public WebhookSourceEventDatasourceDeletedType createWebhookSourceEventDatasourceDeletedType() {
		return new WebhookSourceEventDatasourceDeletedType();
	}

	public WebhookSourceEventDatasourceRefreshFailedType createWebhookSourceEventDatasourceRefreshFailedType() {
		return new WebhookSourceEventDatasourceRefreshFailedType();
	}

	public WebhookSourceEventDatasourceRefreshStartedType createWebhookSourceEventDatasourceRefreshStartedType() {
		return new WebhookSourceEventDatasourceRefreshStartedType();
	}

	public WebhookSourceEventDatasourceRefreshSucceededType createWebhookSourceEventDatasourceRefreshSucceededType() {
		return new WebhookSourceEventDatasourceRefreshSucceededType();
	}

	public WebhookSourceEventDatasourceUpdatedType createWebhookSourceEventDatasourceUpdatedType() {
		return new WebhookSourceEventDatasourceUpdatedType();
	}

	public WebhookSourceEventWorkbookCreatedType createWebhookSourceEventWorkbookCreatedType() {
		return new WebhookSourceEventWorkbookCreatedType();
	}

	public WebhookSourceEventWorkbookDeletedType createWebhookSourceEventWorkbookDeletedType() {
		return new WebhookSourceEventWorkbookDeletedType();
	}

	public WebhookSourceEventWorkbookUpdatedType createWebhookSourceEventWorkbookUpdatedType() {
		return new WebhookSourceEventWorkbookUpdatedType();
	}

	public WebhookSourceEventViewDeletedType createWebhookSourceEventViewDeletedType() {
		return new WebhookSourceEventViewDeletedType();
	}

	public WebhookSourceEventWorkbookRefreshStartedType createWebhookSourceEventWorkbookRefreshStartedType() {
		return new WebhookSourceEventWorkbookRefreshStartedType();
	}

	public WebhookSourceEventWorkbookRefreshSucceededType createWebhookSourceEventWorkbookRefreshSucceededType() {
		return new WebhookSourceEventWorkbookRefreshSucceededType();
	}

	public WebhookSourceEventWorkbookRefreshFailedType createWebhookSourceEventWorkbookRefreshFailedType() {
		return new WebhookSourceEventWorkbookRefreshFailedType();
	}

	public DegradationType createDegradationType() {
		return new DegradationType();
	}

	public FlowOutputStepType createFlowOutputStepType() {
		return new FlowOutputStepType();
	}

	public NameType createNameType() {
		return new NameType();
	}

	public NameCharacteristicsType createNameCharacteristicsType() {
		return new NameCharacteristicsType();
	}

	public ValueCharacteristicsType createValueCharacteristicsType() {
		return new ValueCharacteristicsType();
	}

	/**
	 * The returned TextPatternType keeps its patterns as plain strings in a lazily created list;
	 * nothing here compiles or checks them as regular expressions.
	 */
	public TextPatternType createTextPatternType() {
		return new TextPatternType();
	}

	public ValueSourceType createValueSourceType() {
		return new ValueSourceType();
	}

	public DataSourceValueStoreType createDataSourceValueStoreType() {
		return new DataSourceValueStoreType();
	}

	public DistinctValueType createDistinctValueType() {
		return new DistinctValueType();
	}

	/**
	 * Returns a SemanticsValueType with all four value slots null; the slots are boxed types, so
	 * null can mean unset, and unset slots are left out when the object is marshalled.
	 */
	public SemanticsValueType createSemanticsValueType() {
		return new SemanticsValueType();
	}

	public FieldMatchType createFieldMatchType() {
		return new FieldMatchType();
	}

	public ValueMatchType createValueMatchType() {
		return new ValueMatchType();
	}

	public ValueConceptType createValueConceptType() {
		return new ValueConceptType();
	}

	public CapabilityType createCapabilityType() {
		return new CapabilityType();
	}

	public CollectionType createCollectionType() {
		return new CollectionType();
	}

	public DomainDirectiveType createDomainDirectiveType() {
		return new DomainDirectiveType();
	}

	public ImportDirectiveType createImportDirectiveType() {
		return new ImportDirectiveType();
	}

	public StatusNoteListType createStatusNoteListType() {
		return new StatusNoteListType();
	}

	public StatusNoteType createStatusNoteType() {
		return new StatusNoteType();
	}

	public ParentType createParentType() {
		return new ParentType();
	}

	public IntervalType createIntervalType() {
		return new IntervalType();
	}

	public SubscriptionContentType createSubscriptionContentType() {
		return new SubscriptionContentType();
	}

	/**
	 * Returns a ProductVersion with no text and no build; once set, the text is written as the
	 * element's content and build as an attribute on that element.
	 */
	public ProductVersion createProductVersion() {
		return new ProductVersion();
	}

	public TaskRunFlowType createTaskRunFlowType() {
		return new TaskRunFlowType();
	}

	public TaskExtractRefreshType createTaskExtractRefreshType() {
		return new TaskExtractRefreshType();
	}

	/**
	 * Returns a TaskDataAccelerationType whose consecutiveFailedCount is a null BigInteger rather
	 * than zero until it is set, so code reading the count has to handle null.
	 */
	public TaskDataAccelerationType createTaskDataAccelerationType() {
		return new TaskDataAccelerationType();
	}

	public WarningType createWarningType() {
		return new WarningType();
	}

	public DatabaseIdType createDatabaseIdType() {
		return new DatabaseIdType();
	}

	public DataAccelerationInfoType createDataAccelerationInfoType() {
		return new DataAccelerationInfoType();
	}

	/**
	 * Intervals is reached through its outer class name because it is a static nested class; the
	 * object made here is standalone and is not attached to any FrequencyDetailsType by this call.
	 */
	public FrequencyDetailsType.Intervals createFrequencyDetailsTypeIntervals() {
		return new FrequencyDetailsType.Intervals();
	}

	public GranteeCapabilitiesType.Capabilities createGranteeCapabilitiesTypeCapabilities() {
		return new GranteeCapabilitiesType.Capabilities();
	}

	/**
	 * ViewType.Usage and SiteType.Usage are separate classes with the same simple name, so each
	 * factory method names its outer class to keep them apart.
	 */
	public ViewType.Usage createViewTypeUsage() {
		return new ViewType.Usage();
	}

	public SiteType.Usage createSiteTypeUsage() {
		return new SiteType.Usage();
	}
}
