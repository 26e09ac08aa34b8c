package com.calsabex.driver.ui.activity.wallet.model;

import com.calsabex.driver.ui.activity.wallet.contract.WalletAuthMarker;

/**
 * Implements only the empty marker and holds no fields or methods.
 */
public class WalletPlaceholderImpl implements WalletAuthMarker {
}
