/*
 * Registers a centred view for AI skin-measurement messages that shows nothing. Each row is a bare
 * FrameLayout, the holder keeps no views, and binding does no work.
 */
package com.ym.chat.message.covert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ym.chat.RCIMChatFragment
import com.ym.chat.annotation.RCCovert
import com.ym.chat.message.RCIMMessage
import com.ym.chat.message.body.RCIMMessageAiMeasureSkinBody

@RCCovert(body = RCIMMessageAiMeasureSkinBody::class, type = RCIMMessage.Type.AI_MEASURE_SKIN,
        direct = [RCCovert.DirectEnable.CENTER], template = RCCovert.Template.HIND)
class RCIMMessageAiMeasureSkinCovert : RCIMMessageCovert<RCIMMessageAiMeasureSkinBody, RCIMMessageAiMeasureSkinCovert.ViewHolder>() {

    override fun inflaterView(inflater: LayoutInflater?, viewGroup: ViewGroup): View {
        return FrameLayout(viewGroup.context)
    }

    override fun createHolder(rootView: View?): ViewHolder {
        return ViewHolder()
    }

    /**
     * Left empty, so binding a row never reads the message body or the position.
     */
    override fun onBindView(fragment: RCIMChatFragment?, messages: MutableList<RCIMMessage>?, position: Int,
                            holder: ViewHolder?) {

    }

    class ViewHolder
}
