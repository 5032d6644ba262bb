/*
 * Turns an HTML string into a flat list of text and image items by running it through a TagSoup
 * SAX parser with this object as the content handler. Character events are whitespace-collapsed
 * and appended to the shared builder of the current text item. Paragraphs add blank lines, strong
 * adds bold spans, br adds a newline, and an img with a src ends the current text run and adds an
 * image item. The parser state is held in fields and reset by each parse call, so parse calls must
 * not overlap.
 */
package com.ym.base.tools.html_parse;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;

import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElement;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementImg;
import com.ym.base.tools.html_parse.bean.RCHtmlTagElementText;
import com.ym.base.tools.json.JsonUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RCHtmlParseV2 implements IRCHtmlParse,ContentHandler {
    /**
     * Content of the current text item; null before the first text and after an image, which makes
     * the next text start a new item.
     */
    private SpannableStringBuilder mSpannableStringBuilder;
    private static final int mFlags = 0;
    private XMLReader mReader;
    /**
     * Last item added to the result; its type decides whether incoming text extends it or starts a
     * new text item.
     */
    private RCHtmlTagBean mCurrent;

    /**
     * HTMLSchema makes TagSoup apply HTML rules, so loosely written markup still produces start
     * and end events; a setup failure is only printed.
     */
    RCHtmlParseV2() {
        try {
            mReader = new Parser();
            mReader.setProperty(Parser.schemaProperty, new HTMLSchema());
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced at the start of each parse call, so each call returns only its own items, and
     * empty input returns an empty list.
     */
    private List<RCHtmlTagBean> result = new ArrayList<>();
    /**
     * Parsing runs synchronously: every handler callback happens inside mReader.parse, and an IO
     * or SAX error is printed while the items built so far are kept.
     */
    @Override
    public List<RCHtmlTagBean> parse(String html) {
        result = new ArrayList<>();
        mCurrent = null;
        mSpannableStringBuilder = null;
        if (TextUtils.isEmpty(html)){
            return result;
        }
        LogUtil.e("ReaderParse", html);
        if (mReader != null) {
            mReader.setContentHandler(this);
            try {
                mReader.parse(new InputSource(new StringReader(html)));
            } catch (IOException | SAXException e) {
                e.printStackTrace();
            }
        }
        LogUtil.e("ReaderParse", JsonUtil.toJsonString(result));
        // Trailing newlines on the last text item are cut down to one, e.g. "abc\n\n\n" (length 6,
        // count 3) loses indices 4 to 5 and becomes "abc\n"; the scan stops before index 0.
        if (result.size()>0){
            RCHtmlTagBean tagBean = result.get(result.size() - 1);
            if (tagBean.getItemType() == RCHtmlTagElement.TYPE_TXT){
                RCHtmlTagElementText base = (RCHtmlTagElementText) tagBean.getBase();
                SpannableStringBuilder content = base.getContent();
                int length = content.length();
                if (length>0){
                    int count = 0;
                    for (int i = length-1; i > 0; i--) {
                        if (content.charAt(i) == '\n'){
                            count++;
                        }else {
                            break;
                        }
                    }
                    if (count>1){
                        content.delete(length-count+1,length);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The callbacks below and the other empty ones ignore their events; only element starts,
     * element ends and characters build the result.
     */
    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void setDocumentLocator(Locator locator) {

    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {

    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {

    }

    /**
     * Tags are matched case-insensitively by localName in the tag handlers; tags they don't know
     * are dropped, but their text is still collected.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        handleStartTag(localName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        handleEndTag(localName);
    }

    /**
     * Runs of spaces and newlines collapse to one space, and whitespace right after a space or
     * newline is dropped, e.g. "a \n  b" appends "a b"; tabs are kept as they are.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        createNewTextNodeIfNeed();
        char current;
        char previous;
        StringBuilder chars=new StringBuilder();
        for (int i = 0; i < length; i++) {
            current = ch[i + start];
            if (current == ' ' || current == '\n') {
                if (chars.length() == 0){
                    // An empty builder counts as following a newline, so leading whitespace of a
                    // text item is dropped.
                    if (mSpannableStringBuilder.length()==0) {
                        previous = '\n';
                    }else {
                        previous=mSpannableStringBuilder.charAt(mSpannableStringBuilder.length()-1);
                    }
                }else{
                    previous =chars.charAt(chars.length()-1);
                }
                if (previous != ' ' && previous != '\n') {
                    chars.append(' ');
                }
                continue;
            }
            chars.append(current) ;
        }
        mSpannableStringBuilder.append(chars);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {

    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {

    }

    @Override
    public void skippedEntity(String name) throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {

    }


    private void handleStartTag(String tag, Attributes attributes) {
        if (tag.equalsIgnoreCase("br")) {
            // Line breaks are emitted when the closing tag is handled.
        } else if (tag.equalsIgnoreCase("p")) {
            // A paragraph start makes sure a text item exists, then ensures two trailing newlines
            // and leaves a Newline mark for the closing tag.
            createNewTextNodeIfNeed();
            if (mSpannableStringBuilder!=null){
                startBlockElement(mSpannableStringBuilder, attributes, getMarginParagraph());
            }
        }  else if (tag.equalsIgnoreCase("strong")) {
            createNewTextNodeIfNeed();
            // The Bold mark records where the bold range begins; the end tag turns it into a real
            // span.
            start(mSpannableStringBuilder, new Bold());
        } else if (tag.equalsIgnoreCase("img")) {
            createNewImgNodeIfNeed(attributes);
        }
    }

    private void handleEndTag(String tag) {
        if (tag.equalsIgnoreCase("br")) {
            createNewTextNodeIfNeed();
            // The newline is appended directly, so the whitespace collapsing in characters does
            // not merge it away.
            mSpannableStringBuilder.append("\n");
        } else if (tag.equalsIgnoreCase("strong")) {
            // If an image ended the text run inside the strong element, the builder is null and
            // end returns without styling.
            end(mSpannableStringBuilder, Bold.class, new StyleSpan(Typeface.BOLD));
        } else if (tag.equalsIgnoreCase("p")) {
            if (mSpannableStringBuilder!=null){
                endBlockElement(mSpannableStringBuilder);
            }
        }
    }

    /**
     * 符合条件之后，不论之前有无内容，准备一个新的文本节点
     */
    private void createNewTextNodeIfNeed(){
        // A new text item is made only when there is no current item or the current one is an
        // image; the builder is created and attached only when it is null.
        if (mCurrent==null||mCurrent.getItemType()!= RCHtmlTagElement.TYPE_TXT) {
            RCHtmlTagElementText tagElementText = new RCHtmlTagElementText();
            mCurrent = new RCHtmlTagBean(tagElementText);
            result.add(mCurrent);
            if (mSpannableStringBuilder==null) {
                mSpannableStringBuilder = new SpannableStringBuilder();
                tagElementText.setContent(mSpannableStringBuilder);
            }
        }
    }

    private void createNewImgNodeIfNeed(Attributes attributes){
        // An img without a src is ignored and the surrounding text keeps flowing into the same
        // text item.
        String src = attributes.getValue("", "src");
        if (!TextUtils.isEmpty(src)) {
            RCHtmlTagElementImg tagElementImg = new RCHtmlTagElementImg();
            mCurrent=new RCHtmlTagBean(tagElementImg);
            tagElementImg.setSrc(src);
            String width = attributes.getValue("", "_width");
            if (CheckUtils.isNumber(width)) {
                tagElementImg.setWidth(Integer.parseInt(width));
            }
            String height = attributes.getValue("", "_height");
            if (CheckUtils.isNumber(height)) {
                tagElementImg.setHeight(Integer.parseInt(height));
            }
            result.add(mCurrent);
            // Before the image, the preceding text run loses its extra trailing newlines, using
            // the same trimming as at the end of parse.
            if (mSpannableStringBuilder!=null) {
                int length = mSpannableStringBuilder.length();
                if (length>0){
                    int count = 0;
                    for (int i = length-1; i > 0; i--) {
                        if (mSpannableStringBuilder.charAt(i) == '\n'){
                            count++;
                        }else {
                            break;
                        }
                    }
                    if (count>1){
                        mSpannableStringBuilder.delete(length-count+1,length);
                    }
                }
            }
            // Clearing the builder detaches the finished text item, so the next text goes into a
            // fresh one.
            mSpannableStringBuilder=null;
        }
    }

    /**
     * Not used for now; only the margin decides how many newlines precede a paragraph.
     */
    private void startBlockElement(Editable text, Attributes attributes, int margin) {
        if (margin > 0) {
            appendNewlines(text, margin);
            start(text, new Newline(margin));
        }
    }

    private int getMarginParagraph() {
        return getMargin(1);
    }

    /**
     * The tag argument is ignored: every paragraph gets two newlines, giving one blank line
     * between paragraphs.
     */
    private int getMargin(int tag) {
        return 2;
    }

    /**
     * Zero-width marker that remembers how many newlines the paragraph end must guarantee.
     */
    private static class Newline {
        private int mNumNewlines;

        public Newline(int numNewlines) {
            mNumNewlines = numNewlines;
        }
    }

    private static class Alignment {
        private Layout.Alignment mAlignment;

        public Alignment(Layout.Alignment alignment) {
            mAlignment = alignment;
        }
    }

    /**
     * Tops up trailing newlines to the minimum without adding beyond it, e.g. "ab\n" with minimum
     * 2 gets one more; empty text gets none, so a paragraph at the start adds no leading blank
     * line.
     */
    private void appendNewlines(Editable text, int minNewline) {
        final int len = text.length();

        if (len == 0) {
            return;
        }

        int existingNewlines = 0;
        for (int i = len - 1; i >= 0 && text.charAt(i) == '\n'; i--) {
            existingNewlines++;
        }

        for (int j = existingNewlines; j < minNewline; j++) {
            text.append("\n");
        }
    }

    private void endBlockElement(Editable text) {
        // The most recent Newline mark belongs to the innermost open paragraph; it is removed
        // after use so it is not matched again.
        Newline n = getLast(text, Newline.class);
        if (n != null) {
            appendNewlines(text, (n).mNumNewlines);
            text.removeSpan(n);
        }

        Alignment a = getLast(text, Alignment.class);
        if (a != null) {
            setSpanFromMark(text, a, new AlignmentSpan.Standard(
                    a.mAlignment));
        }
    }

    private void start(Editable text, Object mark) {
        int len = text.length();
        // SPAN_MARK_MARK on an empty range keeps the mark at its position while later text is
        // appended after it.
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    /**
     * Pairs a start mark with its closing tag; with no open mark of that kind nothing is styled.
     */
    private void end(Editable text, Class kind, Object repl) {
        if (text==null){
            return;
        }
        int len = text.length();
        Object obj = getLast(text, kind);
        if (obj != null) {
            setSpanFromMark(text, obj, repl);
        }
    }

    private <T> T getLast(Spanned text, Class<T> kind) {
        /*
         * This knows that the last returned object from getSpans() will be the most recently added.
         */
        T[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * The replacement spans cover from the mark to the current end; an empty range (nothing
     * appended since the mark) gets no span, but the mark is still removed.
     */
    private void setSpanFromMark(Spannable text, Object mark, Object... spans) {
        int where = text.getSpanStart(mark);
        text.removeSpan(mark);
        int len = text.length();
        if (where != len) {
            for (Object span : spans) {
                text.setSpan(span, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Marker type only, so getLast can find the open bold start.
     */
    static class Bold {
    }
}
