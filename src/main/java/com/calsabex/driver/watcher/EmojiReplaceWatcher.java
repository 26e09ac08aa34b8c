/*
 * Replaces bracketed emoji codes in an EditText with image spans. On each change, onTextChanged
 * clears CenteredImageSpan objects from the change start to the end, matches that tail with
 * EMOJI_PATTERN, looks each match up in EmojiMap.emojiMap, and has insertEmoji place an EmojiSpan
 * over it, sized from the cached font height.
 */
package com.calsabex.driver.watcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calsabex.driver.util.EmojiMap;
import com.calsabex.driver.util.keyboard.base.EmojiWatcherBase;
import com.calsabex.driver.util.keyboard.utils.KeyboardUtils;
import com.calsabex.driver.util.keyboard.widget.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import emoji.text.span.EmojiSpan;

public class EmojiReplaceWatcher extends EmojiWatcherBase {

    /**
     * Matches one or more ASCII letters, digits or characters from U+4E00 to U+9FA5 inside square
     * brackets, e.g. [smile]; empty brackets do not match.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]"
    );
    private int cursorIndex = -1;

    public static Matcher matcher(CharSequence s) {
        return EMOJI_PATTERN.matcher(s);
    }

    public static void insertEmoji(Context context, Spannable run, String drawableName, int cursorIndex, int start, int end) {
        Drawable drawable = EmojiWatcherBase.getEmojiDrawable(context, drawableName);
        if (drawable != null) {
            int emojiSize;
            // With -1 the drawable keeps its intrinsic width and height; any other value draws a
            // square of that many pixels, e.g. 42 gives bounds 0,0,42,42.
            if (cursorIndex == -1) {
                cursorIndex = drawable.getIntrinsicWidth();
                emojiSize = drawable.getIntrinsicHeight();
            } else {
                emojiSize = cursorIndex;
            }
            drawable.setBounds(0, 0, cursorIndex, emojiSize);
            run.setSpan(new EmojiSpan(drawable), start, end, 17);
        }
    }

    private void clearSpans(Spannable spannable, int start, int end) {
        if (start == end)
            return;
        CenteredImageSpan[] spans = spannable.getSpans(start, end, CenteredImageSpan.class);
        for (int i = 0; i < spans.length; ++i) {
            spannable.removeSpan(spans[i]);
        }
    }

    @Override
    public void onTextChanged(EditText run, CharSequence s, int start, int before, int count) {
        cursorIndex = cursorIndex == -1 ? KeyboardUtils.getFontHeight((TextView) run) : cursorIndex;
        clearSpans(run.getText(), start, s.toString().length());
        // Matches are found in the substring from start, so their offsets are shifted by start; a
        // match at 0..7 with start 5 gets a span over 5..12.
        Matcher matcher = matcher(s.toString().substring(start, s.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                String emoji = matcher.group();
                String drawableName = EmojiMap.emojiMap.get(emoji);
                if (!TextUtils.isEmpty(drawableName)) {
                    insertEmoji(run.getContext(), run.getText(), drawableName, cursorIndex, start + matcher.start(), start + matcher.end());
                }
            }
        }
    }
}
