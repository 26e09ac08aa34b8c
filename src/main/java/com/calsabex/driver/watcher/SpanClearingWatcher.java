/*
 * Strips EmojiSpan objects from an EditText's text on each change, over the range from the change
 * start to the end of the text, and then walks that same tail with EmojiPattern.
 */
package com.calsabex.driver.watcher;

import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

import com.calsabex.driver.util.keyboard.base.EmojiWatcherBase;
import com.calsabex.driver.util.keyboard.utils.KeyboardUtils;

import java.util.regex.Matcher;

import emoji.text.span.EmojiPattern;
import emoji.text.span.EmojiSpan;

/**
 * 清除span
 */
public class SpanClearingWatcher extends EmojiWatcherBase {

    private int cursorIndex = -1;

    private void clearSpans(Spannable spannable, int start, int end) {
        // A change at the very end gives an empty range, so nothing is removed.
        if (start == end)
            return;
        EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; ++i) {
            spannable.removeSpan(spans[i]);
        }
    }

    @Override
    public void onTextChanged(EditText run, CharSequence s, int start, int before, int count) {
        // Font height is read only while cursorIndex is -1 and is then kept for later calls.
        cursorIndex = cursorIndex == -1 ? KeyboardUtils.getFontHeight((TextView) run) : cursorIndex;
        clearSpans(run.getText(), start, s.toString().length());
        // Match positions count from start, not from the beginning of the text.
        Matcher matcher = EmojiPattern.matcher(s.toString().substring(start, s.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                String emoji = matcher.group();
                int code = Character.codePointAt(emoji, 0);
                String newCode = Integer.toHexString(code);
            }
        }
    }
}
