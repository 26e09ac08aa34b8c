package com.calsabex.driver.widget;

/**
 * Called by PasswordView once all digits of the password are entered.
 */
public interface OnPasswordFinishListener {
    void onFinishInput();
}
