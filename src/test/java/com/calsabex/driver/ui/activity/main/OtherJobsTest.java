/*
 * Robolectric tests for the image screens (full-screen view, receipt pager, in-app album, gallery
 * and folder list) and the permission gate. A nested content provider is registered under
 * MediaStore's authority in setUp and answers every query with three fixed image rows in two
 * buckets. The album, folder and gallery screens all read that same data.
 * SelectedImages.selectedImages is a static list shared by the album screens and the tests, so it
 * is cleared before and after each test. openFolder and pick simulate taps on the album and photo
 * grids and idle the main looper, so posted work has run before the assertions.
 */
package com.calsabex.driver.ui.activity.main;

import static com.calsabex.driver.JobTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calsabex.driver.JobTests;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.ImageItem;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.other.ScanImageActivity;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.util.SelectedImages;
import com.calsabex.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Full-screen images, the in-app album, the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    /** The device's media store: three pictures in two folders. */
    public static class Media extends ContentProvider {
        /**
         * Always reports success, so the provider is usable as soon as Robolectric attaches it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores uri, selection, args and sort, so every query gets all three rows. Each row
         * holds only the requested projection columns, in the requested order, found by their
         * index in the fixed column list. A projection column outside those three gives indexOf -1
         * and an ArrayIndexOutOfBoundsException.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            java.util.List<String> columns = java.util.Arrays.asList(MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            // Two rows are in bucket "Camera" and one is in "Screenshots". The tests' counts of 2
            // folders, "Camera(2)" and "Screenshots(1)" all rest on these rows.
            String[][] rows = {{"1", "/sdcard/DCIM/a.jpg", "Camera"}, {"2", "/sdcard/DCIM/b.jpg", "Camera"},
                    {"3", "/sdcard/Pictures/c.png", "Screenshots"}};
            for (String[] row : rows) {
                MatrixCursor.RowBuilder r = c.newRow();
                for (String column : projection) {
                    // For example, projection {DATA, _ID} yields the first row as
                    // {"/sdcard/DCIM/a.jpg", "1"}.
                    r.add(row[columns.indexOf(column)]);
                }
            }
            return c;
        }

        /**
         * The provider is read-only: the remaining methods report no type, no inserted uri and
         * zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Without this registration the app's media store queries would reach Robolectric's empty
        // store instead of the three rows above.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The list is static, so picks left by an earlier test would count toward the nine-picture
        // limit; tearDown clears it again.
        SelectedImages.selectedImages.clear();
    }

    @After
    public void tearDown() {
        SelectedImages.selectedImages.clear();
    }

    /**
     * Runs the tasks posted to the main looper, such as adapter refreshes after a click, so the
     * following assertions see their effect.
     */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the folder cell straight from the adapter rather than from the laid-out grid, then
     * clicks its image. It asserts that the album asked to start HSShowAllPhotoActivity and builds
     * that screen from the very intent.
     */
    HSShowAllPhotoActivity openFolder(HSAlbumActivity album, int folder) {
        GridView grid = album.findViewById(R.id.album_grid);
        View cell = grid.getAdapter().getView(folder, null, grid);
        cell.findViewById(R.id.file_image).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(HSShowAllPhotoActivity.class.getName(), next.getComponent().getClassName());
        HSShowAllPhotoActivity photos = Robolectric.buildActivity(HSShowAllPhotoActivity.class, next).setup().get();
        idle();
        return photos;
    }

    /**
     * Clicks the grid item at position with id equal to position and passes no view.
     */
    static void pick(HSShowAllPhotoActivity photos, int position) {
        GridView grid = photos.findViewById(R.id.photo_grid);
        grid.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void albumListsFoldersAndReturnsThePickedPhotos() {
        // A plain host activity lets the test read what ImagePicker starts for a result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.getInstance().init(host, false, null);
        ImagePicker.getInstance().openAlbumActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        // The album must be started for a result, with request code 160.
        assertEquals(160, open.requestCode);
        ActivityController<HSAlbumActivity> controller = Robolectric.buildActivity(HSAlbumActivity.class, open.intent).setup();
        HSAlbumActivity album = controller.get();
        // The provider's three rows group into two folders; Camera comes first and shows its count
        // "2".
        assertEquals(2, ((GridView) album.findViewById(R.id.album_grid)).getAdapter().getCount());
        View cell = ((GridView) album.findViewById(R.id.album_grid)).getAdapter().getView(0, null, null);
        assertEquals("Camera", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) cell.findViewById(R.id.filenum)).getText().toString());

        HSShowAllPhotoActivity photos = openFolder(album, 0);
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.headTitle)).getText().toString());
        // Tapping position 0 a second time deselects it, so only position 1 (b.jpg) stays picked:
        // one of nine.
        pick(photos, 0);
        pick(photos, 1);
        pick(photos, 0);
        assertEquals("完成(1/9)", ((TextView) photos.findViewById(R.id.ok_button)).getText().toString());
        // ok_button copies the picks into the shared list and starts the album again.
        photos.findViewById(R.id.ok_button).performClick();
        assertEquals(1, SelectedImages.selectedImages.size());
        assertEquals("/sdcard/DCIM/b.jpg", SelectedImages.selectedImages.get(0).getFile().getPath());
        Intent back = shadowOf(photos).getNextStartedActivity();
        // Feeding that intent back to the album through newIntent makes it finish with RESULT_OK.
        controller.newIntent(back);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
    }

    @Test
    public void albumKeepsTheNinePictureLimitAndCancelDropsThePicks() {
        // Eight preloaded items leave room for one pick, so the second pick in the folder hits the
        // limit of nine and raises the toast.
        for (int i = 0; i < 8; i++) {
            SelectedImages.selectedImages.add(new ImageItem());
        }
        HSAlbumActivity album = Robolectric.buildActivity(HSAlbumActivity.class).setup().get();
        HSShowAllPhotoActivity photos = openFolder(album, 0);
        pick(photos, 0);
        pick(photos, 1);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("最多选择9张图片", toast.getText().toString());
        // After back from the folder the list still holds only the eight preloaded items, so the
        // pick accepted in the folder was not added.
        photos.findViewById(R.id.back).performClick();
        assertTrue(photos.isFinishing());
        assertEquals(8, SelectedImages.selectedImages.size());
        album.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
    }

    @Test
    public void fullScreenImagesFromBitmapAndBase64() {
        // ImageActivity must show the very Bitmap instance passed in the "bitmap" extra.
        // ScanImageActivity decodes a Base64 PNG, so only the 4x3 size can be compared there.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class,
                new Intent().putExtra("bitmap", bitmap)).setup().get();
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) image.findViewById(R.id.imageView)).getDrawable()).getBitmap());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ScanImageActivity scan = Robolectric.buildActivity(ScanImageActivity.class,
                new Intent().putExtra("ImageString", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) scan.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(3, shown.getHeight());
    }

    @Test
    public void orderPhotosOpenInThePagerAtTheTappedOneAndATapCloses() {
        // This class has no backend of its own, so it borrows PoolJobsTest's session setup: a
        // fresh Backend and driver 1 signed in.
        PoolJobsTest session = new PoolJobsTest();
        session.backend = Backend.start();
        session.signIn(1);
        // The two receipt paths are stored as one comma-separated string. The detail screen must
        // split it into two grid items and pass them on as a list.
        session.backend.find("orders", "orderNo", "DD2024000207").put("receiptPicUrls", "upload/r1.png,upload/r2.png");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_no", "DD2024000207")).setup().get();
        GridView receipts = detail.findViewById(R.id.mGridView1);
        // Waits until the receipts have loaded from the backend into the grid.
        until(() -> receipts.getAdapter().getCount() == 2);
        // Tapping the second item must open the pager at index 1.
        receipts.performItemClick(null, 1, 1);
        Intent opened = JobTests.started(ImageViewActivity.class);
        assertEquals(java.util.Arrays.asList("upload/r1.png", "upload/r2.png"), opened.getSerializableExtra("receiptPicUrls"));

        ImageViewActivity photos = Robolectric.buildActivity(ImageViewActivity.class, opened).setup().get();
        idle();
        ViewPager pager = photos.findViewById(R.id.image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A click on a page view closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void galleryBackOpensThePhotoFoldersAndAPickCloses() {
        // The position extra is passed as the String "0".
        HSGalleryActivity gallery = Robolectric.buildActivity(HSGalleryActivity.class,
                new Intent().putExtra("position", "0")).setup().get();
        gallery.findViewById(R.id.gallery_back).performClick();
        Intent next;
        // Other activities may be started before the folder list, so this skips started intents
        // until one names HSImageFileActivity. Intents without a component compare as null.
        do {
            next = shadowOf(gallery).getNextStartedActivity();
        } while (!HSImageFileActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        HSImageFileActivity folders = Robolectric.buildActivity(HSImageFileActivity.class, next).setup().get();
        android.widget.ListView list = folders.findViewById(R.id.fileListView);
        assertEquals(2, list.getAdapter().getCount());
        // Folder entries show the bucket name with its image count in parentheses.
        assertEquals("Camera(2)", list.getAdapter().getItem(0));
        assertEquals("Screenshots(1)", list.getAdapter().getItem(1));
        // Choosing a folder closes the folder list.
        list.performItemClick(null, 1, 1);
        assertTrue(folders.isFinishing());
    }

    @Test
    public void permissionGateAsksForMissingPermissionsAndLeadsToSettings() {
        // No permissions are granted at the start, so setup requests them, fine location among
        // them.
        CheckPermissionsActivity gate = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // A denial, given as a single result for the whole array, makes the gate show an alert.
        // Its positive button leads to the app's details settings page.
        gate.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings;
        // Skips started intents until one carries the application-details settings action.
        do {
            settings = shadowOf(gate).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());

        // Grants every permission in the gate's permissions field; a fresh gate then requests
        // nothing.
        shadowOf(gate.getApplication()).grantPermissions(gate.permissions);
        CheckPermissionsActivity granted = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
