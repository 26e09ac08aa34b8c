package com.calsabex.driver.ui.activity.wallet.model;

import com.calsabex.driver.ui.activity.wallet.contract.WalletRouteMarker;

/**
 * Implements only the empty marker and holds no fields or methods.
 */
public class WalletNoopImpl implements WalletRouteMarker {
}
