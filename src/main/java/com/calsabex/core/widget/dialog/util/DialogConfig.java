/*
 * Holds one global, mutable dialog style shared by every reader; init puts it back to
 * STYLE_MATERIAL.
 */
package com.calsabex.core.widget.dialog.util;

/**
 * 说明：对话框的全局样式
 */
public class DialogConfig {

    public enum DialogStyle {
        STYLE_MATERIAL,
        STYLE_IOS
    }

    public static DialogStyle style = DialogStyle.STYLE_MATERIAL;

    /**
     * 恢复默认样式
     */
    public static void init() {
        style = DialogStyle.STYLE_MATERIAL;
    }
}
