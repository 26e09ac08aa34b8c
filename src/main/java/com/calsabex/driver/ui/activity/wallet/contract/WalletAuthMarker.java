package com.calsabex.driver.ui.activity.wallet.contract;

/**
 * Declares no methods; implementing it adds no behavior or obligation.
 */
public interface WalletAuthMarker {
}
