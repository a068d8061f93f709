/*
 * Runs ScanPapersActivity in two arrangements. In the first, ScanPapersIntent starts it from a
 * bare activity with ProposerAddActivity as its target, so the read fields arrive in a newly
 * started form. In the second, the form's ID card icon starts it and the test hands the result
 * back to the form by hand. Sample papers enter through the gallery path as device files, or
 * through the camera view as a blank bitmap. The store's uploads table then shows which sample
 * each upload was paired with.
 */
package net.torsania.crm.proposer;

import static net.torsania.crm.testing.Screens.areasSynced;
import static net.torsania.crm.testing.Screens.choose;
import static net.torsania.crm.testing.Screens.count;
import static net.torsania.crm.testing.Screens.deviceFile;
import static net.torsania.crm.testing.Screens.next;
import static net.torsania.crm.testing.Screens.pickedImages;
import static net.torsania.crm.testing.Screens.settle;
import static net.torsania.crm.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.cjt2325.cameralibrary.JCameraView;

import net.torsania.crm.R;
import net.torsania.crm.backend.Store;
import net.torsania.crm.testing.CrmTestRunner;
import net.torsania.crm.testing.CrmTesting;
import net.torsania.crm.ui.activity.common.ScanPapersActivity;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.utils.intent.ScanPapersIntent;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning an ID card or a business licence: from the Home shortcut (the proposer form opens
 * filled in) and from the proposer form (the fields come back to it); a photo the server cannot
 * read is refused.
 */
@RunWith(CrmTestRunner.class)
public class ScanPapersTest {

    @Before
    public void setUp() {
        CrmTesting.loginAs("zhangsan");
        // Areas are synced before any form opens, because the licence test later waits for a
        // district to appear in the location choice.
        areasSynced();
        // Storage, audio and camera permissions are granted up front, and the package manager is
        // made to report a camera, so the scan screen meets no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    /**
     * Reads a form text field; the id must belong to a BaseEditLayout, or the cast throws.
     */
    private static String field(Activity form, int id) {
        return ((BaseEditLayout) form.findViewById(id)).getText();
    }

    /**
     * Reads a selection field the same way; the id must belong to a BaseSelectLayout.
     */
    private static String choice(Activity form, int id) {
        return ((BaseSelectLayout) form.findViewById(id)).getText();
    }

    /** Picks the sample paper from the gallery on the scan screen. */
    private static ScanPapersActivity scanFromGallery(Intent scanIntent, String sample) {
        ScanPapersActivity scan = Robolectric.buildActivity(ScanPapersActivity.class, scanIntent).setup().get();
        // Sample paths that contain "license" first switch the screen to the licence option. Any
        // other sample is scanned without a click, which is how the ID card test uses it.
        if (sample.contains("license")) {
            scan.findViewById(R.id.act_scan_papers_license).performClick();
        }
        scan.findViewById(R.id.act_scan_papers_more).performClick();
        choose("从相册选择");
        // The gallery's answer goes straight back to the scan activity as the result for request
        // code 1004, carrying the sample file as the picked image.
        shadowOf(scan).receiveResult(started(), 1004, pickedImages(deviceFile(sample)));
        // Returns once the scan screen is finishing. The camera test shows it also finishes after
        // a photo it cannot read, so reaching this point says nothing about success.
        settle(scan::isFinishing);
        return scan;
    }

    @Test
    public void homeShortcutReadsALicenceIntoANewProposer() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Aimed at ProposerAddActivity by class name, so after the read the next started activity
        // is that form, already filled in.
        ScanPapersIntent.startScanPapers(home, 1, 2, ProposerAddActivity.class.getName(), 0);
        scanFromGallery(started(), "papers/license-donghai.jpg");

        ProposerAddActivity form = next(ProposerAddActivity.class);
        assertEquals("上海东海贸易有限公司", field(form, R.id.act_proposer_add_proposer_name));
        assertEquals("91310115MA1K000001", field(form, R.id.act_proposer_add_idcard));
        assertEquals("企业", choice(form, R.id.act_proposer_add_proposer_type));
        assertEquals("营业执照", choice(form, R.id.act_proposer_add_license_type));
        assertEquals("200120", field(form, R.id.act_proposer_add_postcode));
        // The location choice is filled later than the other fields, so the test waits for the
        // district instead of asserting it at once.
        settle(() -> choice(form, R.id.act_proposer_add_proposer_location).contains("浦东新区"));
        // The licence list ends up holding two images.
        assertEquals(2, count((RecyclerView) form.findViewById(R.id.act_proposer_add_recyclerview_license)));
        // The upload stored under the business licence path is paired with sample paper "2", the
        // licence file that was picked.
        assertEquals("2", Store.str(CrmTesting.store().findBy("uploads", "path", "upload/businessLicense/"), "paper"));
    }

    @Test
    public void proposerFormGetsTheIdCardBackButNotAnUnreadablePhoto() {
        ProposerAddActivity form = Robolectric.buildActivity(ProposerAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProposerAddActivity.class)).setup().get();
        ((BaseEditLayout) form.findViewById(R.id.act_proposer_add_idcard)).getRightIcon().performClick();
        // The intent that opens the scan is kept for three uses: building the camera screen,
        // building the gallery screen, and addressing the result back to the form.
        Intent scanIntent = started();

        // A blank 40 by 30 bitmap taken through the camera view cannot be read, so the screen
        // finishes with a failure toast.
        ScanPapersActivity camera = Robolectric.buildActivity(ScanPapersActivity.class, scanIntent).setup().get();
        ((JCameraView) camera.findViewById(R.id.jcameraview)).takePicture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        settle(camera::isFinishing);
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        // The blank photo is still uploaded under the ID card path, but its paper field stays
        // empty because it matches no sample.
        assertEquals("uploaded but paired with no sample paper", "",
                Store.str(CrmTesting.store().findBy("uploads", "path", "upload/idCard/"), "paper"));

        ScanPapersActivity scan = scanFromGallery(scanIntent, "papers/idcard-chenhao.jpg");
        // The scan's result code and data are delivered to the form by hand under the same intent,
        // because the two activities were built separately.
        shadowOf(form).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("陈浩", field(form, R.id.act_proposer_add_proposer_name));
        assertEquals("110101199003071234", field(form, R.id.act_proposer_add_idcard));
        assertEquals("个人", choice(form, R.id.act_proposer_add_proposer_type));
        assertEquals("身份证", choice(form, R.id.act_proposer_add_license_type));
        // A personal ID card also sets the country choice, which the licence test does not check.
        assertEquals("中国", choice(form, R.id.act_proposer_add_country));
        assertEquals(2, count((RecyclerView) form.findViewById(R.id.act_proposer_add_recyclerview_id_card)));
    }
}
