/*
 * Wraps a single int state value, with a toString for logging.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CaptchaCheckBean implements Serializable {
    /**
     * A primitive int, so it reads 0 when never set and 0 can't be told apart from a missing
     * value.
     */
    private int captchaState;

    public int getCaptchaState() {
        return captchaState;
    }

    public void setCaptchaState(int captchaState) {
        this.captchaState = captchaState;
    }

    @Override
    public String toString() {
        return "CaptchaCheckBean{" +
                "captchaState=" + captchaState +
                '}';
    }
}
