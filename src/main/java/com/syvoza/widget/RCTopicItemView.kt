/*
 * Shows a topic name in an inflated tag layout and opens that topic when the text is tapped. Every
 * constructor inflates the layout and attaches the listener, which reads bean at tap time and so
 * uses whatever bindData or setBean stored last.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.syvoza.R
import com.syvoza.bean.TopicBean
import com.ym.base.route.RCRouter

class RCTopicItemView :FrameLayout{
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
        LayoutInflater.from(context).inflate(R.layout.rc_app_topic_tag_item,this,true)
        val tvContent=findViewById<TextView>(R.id.tv_content)
        tvContent.setOnClickListener{
            RCRouter.startTopic(it.context,bean?.topic_id,bean?.topic_name)
        }
    }

    fun getBean(): TopicBean? {
        return bean
    }

    /**
     * Stores the bean for the click handler without changing the displayed text.
     */
    fun setBean(bean: TopicBean?) {
        this.bean = bean
    }

    /**
     * Sets the label and the bean together, so the tap opens the topic whose name is shown.
     */
    fun bindData(bean: TopicBean){
        val tvContent=findViewById<TextView>(R.id.tv_content)
        tvContent.text=bean.topic_name
        this.bean=bean
    }
}
