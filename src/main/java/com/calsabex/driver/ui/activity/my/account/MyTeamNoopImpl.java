/*
 * Implements TripView with an empty body, adding no state or methods.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.calsabex.driver.ui.activity.my.view.TripView;

public class MyTeamNoopImpl implements TripView {

}
