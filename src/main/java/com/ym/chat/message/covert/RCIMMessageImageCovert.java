/*
 * Renders image messages. Each bind sets the bubble direction, sizes the image view from the
 * dimensions stored in the body, then loads the picture from the local file when it exists and
 * from the remote path otherwise. When a remote load finishes, the body is resized from the loaded
 * drawable and the message is written back to RCIMDb off the calling thread, so later binds can
 * size the view from real dimensions. A tap opens BasePicturePreviewActivity with that single
 * image and uses the tapped view as the shared transition element.
 */
package com.ym.chat.message.covert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.utils.TextUtils;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.tools.UiUtil;
import com.ym.base.ui.BasePicturePreviewActivity;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.db.RCIMDb;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMImageMessageBody;
import com.ym.chat.widget.RCIMImageLoader;
import com.ym.chat.widget.RCIMImageParent;
import com.ym.chat.widget.RCIMImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RCCovert(type = RCIMMessage.Type.IMAGE, direct = {RCCovert.DirectEnable.RECEIVE, RCCovert.DirectEnable.SEND},body = RCIMImageMessageBody.class,template = RCCovert.Template.NORMAL)
public class RCIMMessageImageCovert extends RCIMMessageCovert<RCIMImageMessageBody, RCIMMessageImageCovert.Holder>{
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_image_item,parent,false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> messages, int position, Holder holder) {
        holder.parent.setDirect(messages.get(position).getDirect());
        final RCIMImageMessageBody body = getMessageBody(messages.get(position));
        resetImageSize(body, holder.view);
        loadImage(body,holder,messages.get(position));
        holder.view.setOnClickListener(v -> {
            RCImagePreviewBean rcImagePreviewBean = new RCImagePreviewBean();
            rcImagePreviewBean.setPath(getPath(body));
            // The adapter position, as a string, is the transition name, so it differs for each
            // row.
            rcImagePreviewBean.setTransitionName(String.valueOf(position));
            ArrayList<RCImagePreviewBean> list = new ArrayList<>(Collections.singleton(rcImagePreviewBean));
            // Start index 0 points at the only bean, and the tapped view is the single shared
            // element.
            BasePicturePreviewActivity.start(fragment.getActivity(), list, 0, Collections.singletonList(v));
        });
    }


    // Caps the longer side at 500 and scales the other side by the same ratio with integer
    // division. For example, 1000x500 becomes 500x250, and 300x900 becomes 166x500 because
    // 300*500/900 = 166. A square above the cap, such as 800x800, becomes 500x500, and sizes
    // within 500 are kept as they are.
    private void resetImageSize(RCIMImageMessageBody body,View view){
        final int max = 500;
        int width = body.getWidth();
        int height = body.getHeight();
        int resultW,resultH;
        if (height > max || width > max ){
            if (width == height){
                resultH = resultW = Math.min(width, max);

            }else if (width > height){
                resultW = max;
                resultH = height * resultW / width;
            }else {
                resultH = max;
                resultW = width * resultH / height;
            }
        }else {
            resultW = width;
            resultH =  height;
        }
        // A zero width or height overrides any result with a 250x250 box. The divisor above is
        // always the larger side, so a zero side yields zero and never causes a division by zero.
        if (width==0||height==0){
            resultW = 250;
            resultH = 250;
        }
        UiUtil.resetViewSize(view,resultW,resultH);
    }

    private void loadImage(final RCIMImageMessageBody body, Holder holder, RCIMMessage message){
        String localPath = body.getLocalFilePath();
        // An empty path and a path to a deleted file both fall back to the remote load.
        final boolean isLocalFileExists = !TextUtils.isEmpty(localPath) && new File(localPath).exists();
        if (isLocalFileExists){
            holder.view.load(localPath);
        }else {
            holder.loadImage(getPath(body), drawable -> {
                body.resetSize(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                // The database write runs on RCIMDb.EXECUTOR, so it stays off the thread that
                // delivers the load callback.
                RCIMDb.EXECUTOR.execute(() -> RCIMDb.getInstance().updateMessageBody(message));
            });
        }
    }

    // Applies the same local-first rule as loadImage to get the preview path. The remote path is
    // returned without any check.
    private String getPath(RCIMImageMessageBody body){
        String filePath = body.getLocalFilePath();
        boolean isLocalFileExists = !TextUtils.isEmpty(filePath) && new File(filePath).exists();
        if (!isLocalFileExists) {
            filePath = body.getRemoteFilePath();
        }
        return filePath;
    }

    @Override
    public Holder createHolder(View rootView) {
        return new Holder(rootView.findViewById(R.id.iv_content),rootView.findViewById(R.id.parent));
    }



    // An inner holder that keeps the image view and the parent container whose direction is set on
    // each bind.
    public class Holder{
        private RCIMImageView view;
        private RCIMImageParent parent;
        private Holder(RCIMImageView view,RCIMImageParent parent) {

            this.view = view;

            this.parent = parent;
        }


        private void loadImage(String path, RCIMImageLoader.Callback callback){
            view.load(path,callback);
        }
    }
}
