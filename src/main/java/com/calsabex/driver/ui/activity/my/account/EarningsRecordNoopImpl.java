/*
 * An empty implementation of TaskApi that declares no members of its own.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.calsabex.driver.ui.activity.my.view.TaskApi;

public class EarningsRecordNoopImpl implements TaskApi {
}
