// Stand-in for the old EaseUI 3.x kit of the Hyphenate IM SDK (not served): only the members this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Chat input bar: a voice/keyboard switch, the text field (or the "press to speak" button), a "+" button that
 * opens the row of extend items, and a send button shown while there is text. Views are built in init().
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onTyping(CharSequence s, int start, int before, int count);

        /**
         * Touch events of the "press to speak" button; true consumes them.
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private ChatInputMenuListener listener;
    private EditText editText;
    private TextView speakButton;
    private TextView sendButton;
    private TextView moreButton;
    private LinearLayout extendMenuContainer;
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Unlike the EaseUI kit's init, this builds no emoji button or expression panel, so
     * onBigExpressionClicked is never called from this menu and only Unicode emoji typed into the
     * field reach onSendMessage.
     */
    public void init() {
        if (inited) {
            return;
        }
        inited = true;
        Context context = getContext();
        int padding = dp(8);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        bar.setBackgroundColor(0xFFF7F7F7);

        final TextView voiceToggle = button("语音");
        bar.addView(voiceToggle);

        FrameLayout inputGroup = new FrameLayout(context);
        editText = new EditText(context);
        editText.setMaxLines(4);
        editText.setBackgroundColor(Color.WHITE);
        editText.setPadding(padding, padding, padding, padding);
        inputGroup.addView(editText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        speakButton = button("按住 说话");
        speakButton.setGravity(Gravity.CENTER);
        speakButton.setBackgroundColor(Color.WHITE);
        speakButton.setVisibility(GONE);
        inputGroup.addView(speakButton, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        LayoutParams inputParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        inputParams.leftMargin = padding;
        inputParams.rightMargin = padding;
        bar.addView(inputGroup, inputParams);

        moreButton = button("+");
        bar.addView(moreButton);
        sendButton = button("发送");
        sendButton.setVisibility(GONE);
        bar.addView(sendButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extendMenuContainer = new LinearLayout(context);
        extendMenuContainer.setOrientation(HORIZONTAL);
        extendMenuContainer.setPadding(padding, padding * 2, padding, padding * 2);
        extendMenuContainer.setVisibility(GONE);
        addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = TextUtils.isEmpty(s);
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                moreButton.setVisibility(empty ? VISIBLE : GONE);
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnClickListener(v -> hideExtendMenuContainer());
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        speakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        voiceToggle.setOnClickListener(v -> {
            boolean toVoice = speakButton.getVisibility() != VISIBLE;
            speakButton.setVisibility(toVoice ? VISIBLE : GONE);
            editText.setVisibility(toVoice ? GONE : VISIBLE);
            voiceToggle.setText(toVoice ? "键盘" : "语音");
            hideExtendMenuContainer();
            if (toVoice) {
                hideKeyboard();
            } else {
                editText.requestFocus();
            }
        });
        moreButton.setOnClickListener(v -> {
            hideKeyboard();
            extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
    }

    /**
     * Adds an item (icon above its name) to the row opened by the "+" button.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenuItemClickListener listener) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        item.addView(icon, new LayoutParams(dp(56), dp(56)));
        TextView name = new TextView(context);
        name.setText(nameRes);
        name.setTextColor(0xFF666666);
        item.addView(name);
        item.setOnClickListener(v -> {
            hideExtendMenuContainer();
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
        // Items go side by side in one row, each with an equal share of the width, instead of the
        // EaseUI kit's grid, so many items squeeze together rather than wrapping to a new row.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        extendMenuContainer.addView(item, params);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void hideExtendMenuContainer() {
        if (extendMenuContainer != null) {
            extendMenuContainer.setVisibility(GONE);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setTextSize(15);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        return view;
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
