package com.vallalor.messagebus.config.tableauserver.registry;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.assets.ITopicConfigFileReader;
import com.vallalor.messagebus.assets.models.ScalingGroupModel;
import com.vallalor.messagebus.assets.models.TopicModel;
import com.vallalor.messagebus.config.tableauserver.configurations.AppConfigReader;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Class for checking validation about topic and scaling group
 * from registry.
 */
@Primary
@Component
public class ServerResourceRegistry implements IResourceRegistry
{
    private AppConfigReader m_appConfigReader;
    private ITopicConfigFileReader m_topicConfigFileReader;

    @Autowired
    public ServerResourceRegistry(IAppConfig appConfig, ITopicConfigFileReader topicConfigFileReader)
    {
        m_appConfigReader = new AppConfigReader(appConfig);
        m_topicConfigFileReader = topicConfigFileReader;
    }

    /**
     * Checks if the given topic is registered in the resource registry.
     *
     * @param topicName - name of a topic.
     * @return true if topic is registered otherwise false.
     */
    @Override
    public boolean isTopicRegistered(final String topicName)
    {
        Objects.requireNonNull(topicName, "Parameter 'topicName' is null");
        if (StringUtils.isBlank(topicName))
        {
            throw new InvalidParameterException("Parameter 'topicName' is blank");
        }
        // On a cache miss the whole topic config directory is reread. A name that stays unknown
        // triggers a full reread on every call.
        if (!ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName))
        {
            Map<String, TopicModel> topicConfigMap = m_topicConfigFileReader.readTopicConfig(m_appConfigReader.getTopicConfigDir());
            // putAll merges the reread entries over the cached ones. Topics already cached but
            // absent from the files stay cached.
            ResourceRegistry.getInstance().getTopicConfig().putAll(topicConfigMap);
        }
        // Checked again after the merge, because the topic may still be absent from the files.
        return ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName);
    }

    /**
     * Checks if the given group is registered under given topic in the resource registry.
     *
     * @param topicName        - name of a topic.
     * @param scalingGroupName name of a group.
     * @return true if group is registered otherwise false.
     */
    @Override
    public boolean isScalingGroupRegistered(final String topicName, final String scalingGroupName)
    {
        // scalingGroupName is validated first. A null or blank topicName is only rejected
        // afterwards, inside isTopicRegistered.
        Objects.requireNonNull(scalingGroupName, "Parameter 'scalingGroupName' is null");
        if (StringUtils.isBlank(scalingGroupName))
        {
            throw new InvalidParameterException("Parameter 'scalingGroupName' is blank");
        }

        // This call loads the topic config on a cache miss, so the get below finds an entry for a
        // registered topic.
        if (isTopicRegistered(topicName))
        {
            Collection<ScalingGroupModel> scalingGroups = ResourceRegistry.getInstance().getTopicConfig().get(topicName).getScalingGroups();
            for (ScalingGroupModel scalingGroup : scalingGroups)
            {
                // Group names match case-insensitively, while topic names must match exactly.
                if (scalingGroup.getName().equalsIgnoreCase(scalingGroupName))
                {
                    return true;
                }
            }
        }
        // Also reached for an unregistered topic or for a topic with no matching group.
        return false;
    }
}
