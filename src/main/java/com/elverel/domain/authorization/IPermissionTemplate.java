/*
 * Mirrors IPermission's mode, capability and grantee, but targets a container by ContainerType and
 * id and carries a TemplateType.
 */
package com.elverel.domain.authorization;

public interface IPermissionTemplate {
	
	public IPermission.ExplicitPermissionMode getPermission();
	public ICapability getCapability();
	public IPermission.GranteeType getGranteeType();
	public Integer getGranteeId();

	public TemplateType getTemplateType();
	
	public ContainerType getContainerType();
	public Integer getContainerId();

	public static enum TemplateType {
		Workbook("workbook"),
		Datasource("datasource"),
		Flow("flow"),
		FlowDraft("flow_draft"),
		Metric("metric"),
		DataRole("data_role"),
		Lens("lens"),
		Database("database"),
		Table("table"),
		PConn("published_connection"),
		PredictiveModel("predictive_model"),
		;

		/**
		 * getName returns a lower-case form that differs from name(): FlowDraft gives
		 * "flow_draft", PConn gives "published_connection".
		 */
		private final String m_name;

		private TemplateType(final String name) {
			m_name = name;
		}

		public String getName() {
			return m_name;
		}
	}
}
