/*
 * Drives the certificate photo screen end to end under Robolectric against an in-process Backend
 * with driver 1 signed in. Six photo slots are filled through the camera path. For each one, the
 * test writes a small PNG to the path the ImagePicker singleton chose, then feeds the camera
 * result back. A save with only three slots filled must be refused. A full save must store the
 * hand-held ID and vehicle photos on the backend, set the driver's info status to 3, start
 * CheckingActivity and finish the screen.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.field;
import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.until;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.forResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.other.CheckingActivity;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The certificate photo screen (nothing opens it, so it is started directly). */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoJobTest {

    @Test
    public void sixCameraPhotosAreUploadedAndTheDriverWaitsForTheAudit() throws Exception {
        Backend backend = Backend.start();
        JSONObject driver = signIn(backend, 1);
        // Camera and storage permissions are granted up front, so the popup's camera choice goes
        // straight to the capture intent. The FileProvider's static path-strategy cache is then
        // emptied, so each authority's strategy is built for this test's application rather than
        // reused from an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((java.util.Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache", null)).clear();

        UploadPhotoActivity upload = open(UploadPhotoActivity.class,
                new Intent().putExtra("bizModuleIds", "1").putExtra("waitDriverAddPicVehicleId", 1));
        int[] slots = {R.id.identity_card_front, R.id.identity_card_back, R.id.identity_card_person,
                R.id.driving_license, R.id.drivers_license, R.id.picture_car};
        for (int i = 0; i < slots.length; i++) {
            // At i == 3 the three identity slots are filled but none of the vehicle-side slots
            // are. A save here must be refused with the incomplete-vehicle-photo toast before the
            // loop carries on.
            if (i == 3) {
                upload.findViewById(R.id.save_btn).performClick();
                assertEquals("请添加完整的车辆照片", toast());
            }
            upload.findViewById(slots[i]).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.item_popupwindows_camera).performClick();
            pump(300);
            // The camera intent is fetched by its request code 10001 so that the same Intent can
            // be handed back to receiveResult below.
            Intent camera = forResult(upload, 10001);
            // The picker keeps its chosen output path in a private field. No camera runs, so the
            // test writes a real 20x20 PNG there before returning RESULT_OK.
            File photo = new File((String) field(ImagePicker.class, "photoPath", ImagePicker.getInstance()));
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
            pump(300);
        }
        // With all six slots filled the save goes through. The upload finishes asynchronously, so
        // until polls for the CheckingActivity start instead of asserting at once.
        upload.findViewById(R.id.save_btn).performClick();
        Intent[] checking = new Intent[1];
        until(() -> (checking[0] = started(CheckingActivity.class)) != null);
        assertEquals(1, checking[0].getIntExtra("INTENT_FROM", 0));
        assertNotNull(backend.file(driver.getString("idCardHandPicUrl")));
        assertNotNull(backend.file(backend.find("vehicles", "id", 1).getString("picUrl")));
        // The save is expected to have set the signed-in driver's info status to 3.
        assertEquals(3, driver.getIntValue("driverInfoStatus"));
        assertTrue(upload.isFinishing());
    }
}
