/*
 * Exercises the vehicle screens of the driver app under Robolectric against an in-process Backend,
 * with driver 1 signed in before each test. Tests open screens with the shared open helper and
 * click real views. In place of the screens they start, tests feed activity results back by hand,
 * then check both the UI and the backend's vehicles and orders tables. The listed helper reads a
 * vehicle as the manager screen shows it, so a test can pass that bean to the detail screen or
 * check its status label. The flows covered are the manager list and default choice, the detail
 * screen's replace and delete checks, the length and plate pickers, the replacement form, and the
 * older add-vehicle and photo-upload path.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.field;
import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.until;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.clickRow;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.forResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.server.Backend;
import com.parkingwang.keyboard.view.InputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My vehicles, default vehicle, detail, replace, plate number, length, old my-car flow. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    /**
     * Set in setUp for every test; tests edit its tables directly to arrange cases and read them
     * back to check results.
     */
    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, 1);
    }

    /**
     * Opens a new VehicleManagerActivity and scans its list adapter for the bean with the given
     * id, returning null when none matches. Each call opens another screen, so the bean reflects
     * the backend as it stands at that moment, which the last check of the replace test depends
     * on.
     */
    VehicleBean listed(int id) {
        VehicleManagerActivity manager = open(VehicleManagerActivity.class, null);
        ListView list = manager.findViewById(R.id.mListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            VehicleBean bean = (VehicleBean) list.getAdapter().getItem(i);
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void managerListsVehiclesSetsDefaultAndOpensDetail() {
        VehicleManagerActivity manager = open(VehicleManagerActivity.class, null);
        ListView list = manager.findViewById(R.id.mListView);
        // The seed gives driver 1 two vehicles. Position 1 holds vehicle 2, as the status checks
        // after the checkbox click show.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("小面包车(2.7米)", ((VehicleBean) list.getAdapter().getItem(1)).getName());
        // Child views only exist after a layout pass, so the list is measured and laid out in a
        // 1000x3000 box before getChildAt(1) is used.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        pump(800);
        // Ticking row 1's checkbox makes vehicle 2 the default. Its status becomes 2 while vehicle
        // 1 drops to 1, so status 2 marks the default, and the row's status name changes to the
        // default label.
        assertEquals(2, backend.find("vehicles", "id", 2).getIntValue("status"));
        assertEquals(1, backend.find("vehicles", "id", 1).getIntValue("status"));
        assertEquals("默认车辆", ((VehicleBean) list.getAdapter().getItem(1)).getStatusName());
        // Clicking row 0 must start the detail screen with that row's VehicleBean, id 1, as a
        // serializable extra.
        clickRow(list, 0);
        assertEquals(1, ((VehicleBean) started(VehicleDetailActivity.class).getSerializableExtra("VehicleBean")).getId());
    }

    @Test
    public void detailChecksChangeableBeforeReplacing() {
        // An order with status 3 for driver 1 is added so the changeable check finds unfinished
        // work and blocks the replacement.
        Intent detail = new Intent().putExtra("VehicleBean", listed(1));
        backend.table("orders").add(new JSONObject().fluentPut("driverId", 1).fluentPut("status", 3));
        VehicleDetailActivity screen = open(VehicleDetailActivity.class, detail);
        screen.findViewById(R.id.vehicleStatus).performClick();
        pump(800);
        assertEquals("您有未完成的订单，暂不能更换车辆", toast());
        // The blocked check shows the unfinished-order toast and must not start
        // AddVehiclesActivity.
        assertNull(started(AddVehiclesActivity.class));

        // Clearing the orders table lets the same click through, and the form receives the current
        // vehicle's id, 1, as oldVehicleId.
        backend.table("orders").clear();
        screen.findViewById(R.id.vehicleStatus).performClick();
        pump(800);
        assertEquals(1, started(AddVehiclesActivity.class).getIntExtra("oldVehicleId", 0));
    }

    @Test
    public void detailDeletesOnlyANonDefaultVehicle() {
        // Confirming the delete of vehicle 1 must be refused with the default-vehicle toast. This
        // relies on vehicle 1 being the seeded default.
        VehicleDetailActivity screen = open(VehicleDetailActivity.class, new Intent().putExtra("VehicleBean", listed(1)));
        screen.findViewById(R.id.right_text).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positiveButton).performClick();
        pump(800);
        assertEquals("默认车辆不能删除", toast());

        // Vehicle 2 is not the default, so the same confirm removes its record from the backend
        // and finishes the screen.
        screen = open(VehicleDetailActivity.class, new Intent().putExtra("VehicleBean", listed(2)));
        screen.findViewById(R.id.right_text).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positiveButton).performClick();
        pump(800);
        assertNull(backend.find("vehicles", "id", 2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lengthScreenListsLengthsLoadsSpecificationsAndReturnsChoice() {
        // The third seeded category is passed through fastjson to build the VehicleListBean extra
        // that the length screen expects, together with CategoryId 3.
        VehicleListBean box = com.alibaba.fastjson.JSON.parseObject(
                backend.table("vehicleCategories").getJSONObject(2).toJSONString(), VehicleListBean.class);
        VehicleLengthActivity length = open(VehicleLengthActivity.class,
                new Intent().putExtra("VehicleListBean", box).putExtra("CategoryId", 3));
        // Picking the first length fetches its specifications from the backend. After the wait,
        // two specification views have been added to parentSpecificationLL.
        clickRow(length.mListView, 0);
        pump(800);
        assertEquals(2, length.parentSpecificationLL.getChildCount());
        // Saving returns the chosen LengthsBean with RESULT_OK; the first length of this category
        // is 4.2.
        length.findViewById(R.id.save_btn).performClick();
        Intent result = shadowOf(length).getResultIntent();
        assertEquals("4.2", ((LengthsBean) result.getSerializableExtra("LengthsBean")).getLength());
        assertEquals(Activity.RESULT_OK, shadowOf(length).getResultCode());
    }

    @Test
    public void plateKeyboardTypesAPlateAndConfirmReturnsItOnlyWhenComplete() {
        // The screen preloads the plate passed in PLATE_NUMBER. With only three characters it is
        // incomplete, so confirm only shows the incomplete-plate toast.
        PlateNumberActivity plate = open(PlateNumberActivity.class, new Intent().putExtra("PLATE_NUMBER", "浙A1"));
        InputView input = plate.findViewById(R.id.input_view);
        assertEquals("浙A1", input.getNumber());
        plate.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入完整车牌号", toast());

        // a plate of other than 7 characters opens as new-energy; the toggle sets it back to a regular one
        Button newEnergy = plate.findViewById(R.id.new_energy_btn);
        // The toggle's text colour is the visible sign of the mode: white before the click, the
        // default text colour after it.
        assertEquals(ContextCompat.getColor(plate, R.color.white), newEnergy.getCurrentTextColor());
        newEnergy.performClick();
        assertEquals(ContextCompat.getColor(plate, R.color.default_textcolor), newEnergy.getCurrentTextColor());
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                plate.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Focus plus showSoftInput opens the plate keyboard, so the input-method shadow can report
        // it visible while keys go in.
        input.requestFocus();
        keyboard.showSoftInput(input, 0);
        // Four keys after the three preloaded characters make seven. The keyboard must stay open
        // before every key, and the lowercase d comes back uppercase in the result.
        for (char key : "d123".toCharArray()) {
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            input.append(String.valueOf(key));
        }
        assertFalse(shadowOf(keyboard).isSoftInputVisible()); // seven characters complete a regular plate: the keyboard closes
        plate.findViewById(R.id.confirm_btn).performClick();
        // The complete plate comes back in the result intent under the same PLATE_NUMBER key, and
        // the screen finishes.
        assertEquals("浙A1D123", shadowOf(plate).getResultIntent().getStringExtra("PLATE_NUMBER"));
        assertTrue(plate.isFinishing());
    }

    @Test
    public void replacingNeedsAPlateAndSubmitsForAudit() throws Exception {
        // The replacement form for vehicle 2 loads two categories into its grid before any choice
        // is made.
        AddVehiclesActivity add = open(AddVehiclesActivity.class, new Intent().putExtra("oldVehicleId", 2));
        assertEquals(2, add.mVehicleListGv.getAdapter().getCount());
        // Picking category 0 starts the length screen. Its result is answered by hand with the
        // category's first length and specification 3, so a type is chosen without running that
        // screen.
        add.mVehicleListGv.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(started(VehicleLengthActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("LengthsBean", add.vehicleList.get(0).getLengths().get(0))
                .putExtra("specificationIds", "3").putExtra("specificationName", "开顶"));
        // The plate colour is set on both the visible label and the form's personDto, so the first
        // save fails only on the missing plate number.
        add.carNumType.setText("蓝牌");
        add.personDto.setLicencePlateColor("蓝牌");
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请填写车牌号", toast());
        // another category whose length screen is cancelled keeps no length of the first
        add.mVehicleListGv.performItemClick(null, 1, 1);
        shadowOf(add).receiveResult(started(VehicleLengthActivity.class), Activity.RESULT_CANCELED, null);
        // After the cancelled pick the form holds no vehicle type, so the save now reports the
        // missing type rather than the plate.
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择车型", toast());
        // Category 0 and its length are chosen again so the rest of the flow has a complete type.
        add.mVehicleListGv.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(started(VehicleLengthActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("LengthsBean", add.vehicleList.get(0).getLengths().get(0))
                .putExtra("specificationIds", "3").putExtra("specificationName", "开顶"));

        // The plate screen's result is fed back directly with a full plate.
        add.findViewById(R.id.car_num).performClick();
        shadowOf(add).receiveResult(started(PlateNumberActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("PLATE_NUMBER", "浙B54321"));
        // A three-byte temp file is used for every licence photo; the save only needs files it can
        // send.
        java.io.File photo = java.io.File.createTempFile("licence", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        add.personDto.setDrivingLicenseFile(photo);
        add.personDto.setDriverLicenseFile(photo);
        add.personDto.setDriver45files(photo);
        add.findViewById(R.id.save_btn).performClick();
        // The longer wait covers the upload and the submit round trip before the backend is
        // checked.
        pump(1500);
        // The new vehicle is found by its plate. Its replaces field holds the old id as the string
        // "2", status 0 is the pending state, and its photo is stored on the backend.
        JSONObject added = backend.find("vehicles", "license", "浙B54321");
        assertEquals("2", added.getString("replaces"));
        assertEquals(0, added.getIntValue("status"));
        assertNotNull(backend.file(added.getString("picUrl")));
        assertTrue(add.isFinishing());
        // A newly opened manager screen labels the new vehicle as under audit, which ties status 0
        // to that label.
        assertEquals("审核中", listed(added.getIntValue("id")).getStatusName());
    }

    @Test
    public void vehicleTypeScreenOpensWithAnEmptyList() {
        VehicleTypeActivity type = open(VehicleTypeActivity.class, null);
        // Opened with no intent, the type screen's list has no rows.
        assertEquals(0, type.listView.getCount());
    }

    @Test
    public void oldMyCarFlowAddsAVehicleAndUploadsItsPhotos() throws Exception {
        // The older list shows the same two seeded vehicles.
        MyCarActivity cars = open(MyCarActivity.class, null);
        assertEquals(2, cars.listView.getAdapter().getCount());
        cars.findViewById(R.id.add_car).performClick();
        // The add screen is opened with the exact intent the list started, so any extras it
        // carries are kept.
        VehicleAddActivity add = open(VehicleAddActivity.class, started(VehicleAddActivity.class));
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择城市", toast());
        add.findViewById(R.id.city_name).performClick();
        // City picking uses request code 101, and its result supplies both a city name and a city
        // id.
        shadowOf(add).receiveResult(forResult(add, 101), Activity.RESULT_OK,
                new Intent().putExtra("PICKED_CITY", "杭州").putExtra("CityId", 330100));
        pump(800);
        // Ticking cb_special makes the vehicle-type row visible before the type is picked.
        add.findViewById(R.id.cb_special).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.vehicle_type_ll).getVisibility());

        add.findViewById(R.id.car_type).performClick();
        // The type list is itself opened with the intent from request 1011, and it then asks for a
        // length with request 1012. Both results are chained back by hand, the inner one first.
        Intent pickType = forResult(add, 1011);
        VehicleListActivity types = open(VehicleListActivity.class, pickType);
        androidx.recyclerview.widget.RecyclerView rows = types.findViewById(R.id.mRecyclerView);
        // One type is offered. The RecyclerView must be measured and laid out before position 0
        // has a holder to click.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        VehicleListBean box = types.vehicles.get(0);
        shadowOf(types).receiveResult(forResult(types, 1012), Activity.RESULT_OK,
                new Intent().putExtra("LengthsBean", box.getLengths().get(0)));
        // The type screen's own result intent is forwarded as the add screen's result. The label
        // then shows the category name followed by the length 4.2 in brackets.
        shadowOf(add).receiveResult(pickType, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        pump(800);
        assertEquals("厢式货车(4.2)", add.carNameText.getText().toString());

        // Blue is picked from the colour popup, yet the save still fails until a plate arrives
        // through request 1012.
        add.findViewById(R.id.carNumType).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.car_blue_text).performClick();
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请填写车牌号", toast());
        add.findViewById(R.id.car_num).performClick();
        shadowOf(add).receiveResult(forResult(add, 1012), Activity.RESULT_OK, new Intent().putExtra("PLATE_NUMBER", "浙C11111"));
        add.findViewById(R.id.save_btn).performClick();
        pump(1000);
        // The saved vehicle keeps the colour picked in the popup, and the photo screen is started
        // with the new vehicle's id.
        JSONObject added = backend.find("vehicles", "license", "浙C11111");
        assertEquals("蓝牌", added.getString("licencePlateColor"));
        Intent next = started(UploadPhotosActivity.class);
        assertEquals(added.getIntValue("id"), next.getIntExtra("waitDriverAddPicVehicleId", 0));

        // The same permission grant and FileProvider cache reset as in the certificate photo test,
        // so that the camera path works on this three-slot screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((java.util.Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache", null)).clear();
        UploadPhotosActivity photos = open(UploadPhotosActivity.class, next);
        photos.findViewById(R.id.save_btn).performClick();
        assertEquals("请添加完整的照片", toast());
        // Each slot goes through the camera popup. A PNG is then written to ImagePicker's current
        // photoPath before the result for request 10001 is returned.
        for (int view : new int[]{R.id.driving_license, R.id.drivers_license, R.id.picture_car}) {
            photos.findViewById(view).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.item_popupwindows_camera).performClick();
            pump(300);
            Intent camera = forResult(photos, 10001);
            java.io.File file = new java.io.File((String) field(com.calsabex.driver.util.ImagePicker.class, "photoPath",
                    com.calsabex.driver.util.ImagePicker.getInstance()));
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
            pump(500);
        }
        // a save the server refuses (signed out) can be made again once signed in
        com.calsabex.driver.util.SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "Token", "");
        com.calsabex.driver.util.SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "UserId", 0);
        photos.findViewById(R.id.save_btn).performClick();
        assertTrue(until(() -> "请先登录".equals(toast())));
        // Signing in again restores the credentials, and the same screen must accept a second save
        // with the photos it already holds.
        signIn(backend, 1);
        photos.findViewById(R.id.save_btn).performClick();
        // Polls for at most ten seconds until added has a picUrl, calling pump in 200 ms steps.
        for (long end = System.currentTimeMillis() + 10000; added.get("picUrl") == null && System.currentTimeMillis() < end; ) {
            pump(200); // the upload runs on xUtils' own threads
        }
        pump(300);
        // Both the driving licence and the vehicle photo must be stored, and the checking screen
        // must have been started.
        assertNotNull(backend.file(added.getString("drivingLicense")));
        assertNotNull(backend.file(added.getString("picUrl")));
        assertNotNull(started(com.calsabex.driver.ui.activity.other.CheckingActivity.class));
    }

}
