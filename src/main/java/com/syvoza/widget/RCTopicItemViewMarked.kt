/*
 * Shows a topic name in an inflated tag layout and opens that topic when the tag is tapped. The
 * whole ConstraintLayout container takes the click, while the name sits in its own text view.
 * Every constructor attaches the listener, which reads bean at tap time and so follows the last
 * bindData or setBean call.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.bean.TopicBean
import com.ym.base.route.RCRouter

class RCTopicItemViewMarked :FrameLayout{
    private var bean: TopicBean? = null
    constructor(context: Context):super(context){
        init(context)
    }
    constructor(context: Context,attributes: AttributeSet?):super(context,attributes){
        init(context)
    }
    constructor(context: Context,attributes: AttributeSet?,defStyleAttr:Int):super(context,attributes,defStyleAttr){
        init(context)
    }

    private fun init(context: Context){
        LayoutInflater.from(context).inflate(R.layout.rc_app_topic_tag_item_marked,this,true)
        val consLayout=findViewById<ConstraintLayout>(R.id.conslayout_marked)
        consLayout.setOnClickListener{
            RCRouter.startTopic(it.context,bean?.topic_id,bean?.topic_name)
        }
    }

    fun getBean(): TopicBean? {
        return bean
    }

    /**
     * Stores the bean for the container's click handler without updating the displayed name.
     */
    fun setBean(bean: TopicBean?) {
        this.bean = bean
    }

    /**
     * Sets the label and the bean together, so a tap anywhere on the container opens the topic
     * whose name is shown.
     */
    fun bindData(bean: TopicBean){
        val tvContent=findViewById<TextView>(R.id.tv_content_marked)
        tvContent.text=bean.topic_name
        this.bean=bean
    }
}
