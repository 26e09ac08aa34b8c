/*
 * Implements AccountView and adds no members or behaviour.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.calsabex.driver.ui.activity.my.view.AccountView;

public class PlaceholderService implements AccountView {

}
