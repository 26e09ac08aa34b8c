/*
 * Implements WalletView with an empty body, adding no state or methods.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.calsabex.driver.ui.activity.my.view.WalletView;

public class RecommendEarningsNoopImpl implements WalletView {

}
