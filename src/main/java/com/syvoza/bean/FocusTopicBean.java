/*
 * Adapts a TopicBean to IChangeFocusState by forwarding all five calls to it, so the follow state
 * lives on the topic. topic must be set first.
 */
package com.syvoza.bean;

import com.ym.base.IChangeFocusState;

public class FocusTopicBean implements IChangeFocusState {
    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    @Override
    public String obtainChangeStateId() {
        return topic.obtainChangeStateId();
    }

    @Override
    public void toggleFocusState() {
        // Flips the state on the wrapped topic, so other holders of the same TopicBean see the
        // change.
        this.topic.toggleFocusState();
    }

    @Override
    public boolean obtainFocusState() {
        return this.topic.obtainFocusState();
    }

    @Override
    public String obtainIdParamKey() {
        return this.topic.obtainIdParamKey();
    }

    @Override
    public String obtainFocusType() {
        return this.topic.obtainFocusType();
    }
}
