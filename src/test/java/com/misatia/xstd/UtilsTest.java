/*
 * Checks the app's helper classes under Robolectric: the loading dialog, the SpMMKV preferences,
 * two image loaders and the version XML reader. The image checks write a real PNG into the files
 * directory and pair it with a path that has no file. They then poll the main looper until each
 * ImageView holds a drawable of the expected kind, since loading finishes later on. The XML check
 * feeds readXML a string containing two info elements and one element of another name.
 */
package com.misatia.xstd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.misatia.xstd.application.App;
import com.misatia.xstd.utils.AlertDialogUtils;
import com.misatia.xstd.utils.GlideImageLoader;
import com.misatia.xstd.utils.SpMMKV;
import com.misatia.xstd.utils.VersionsService;
import com.yanzhenjie.album.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void loadingDialogShowsItsTextAndAnimates() {
        // The activity only supplies a context for the dialog.
        Activity activity = Robolectric.buildActivity(UserAgreementAndPrivacyActivity.class).setup().get();
        AlertDialog dialog = AlertDialogUtils.showAlertDialog(activity, "加载中", false);
        // The dialog is shown here before its views are looked up; with false passed it is
        // expected to be non-cancelable.
        dialog.show();
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.tvDialog)).getText().toString());
        assertTrue(((AnimationDrawable) dialog.findViewById(R.id.imgAnim).getBackground()).isRunning());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void preferencesSurviveANewInstanceUntilRemoved() {
        // Values are written through the singleton and read back through a fresh instance, so they
        // must live in shared storage, not in the object.
        SpMMKV.getInstance().setAccount("user-1");
        SpMMKV.getInstance().setLoginType(true);
        SpMMKV.getInstance().setEncodeInt("count", 3);
        SpMMKV preferences = new SpMMKV();
        assertEquals("user-1", preferences.getAccount());
        assertTrue(preferences.getLoginType());
        assertEquals(3, preferences.getEncodeInt("count"));

        // removeValuesForKeys restores account and login type to their defaults, an empty string
        // and false; removing count makes it read as 0.
        preferences.removeValuesForKeys();
        assertEquals("", SpMMKV.getInstance().getAccount());
        assertFalse(SpMMKV.getInstance().getLoginType());
        preferences.removeValueForKey("count");
        assertEquals(0, preferences.getEncodeInt("count"));
    }

    private static ImageView imageView(Activity activity) {
        ImageView view = new ImageView(activity);
        // A fixed 48 by 48 size gives the loaders a target to size the image for.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        return view;
    }

    private static Drawable loaded(ImageView view, Class<? extends Drawable> type) throws InterruptedException {
        // Polls until the drawable is of the wanted type, since a placeholder of another type may
        // be set first.
        TestSupport.waitUntil(() -> type.isInstance(view.getDrawable()));
        return view.getDrawable();
    }

    @Test
    public void imageLoadersShowLocalImagesOrTheirErrorImage() throws Exception {
        Activity activity = Robolectric.buildActivity(UserAgreementAndPrivacyActivity.class).setup().get();
        File image = new File(activity.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 8 by 8 PNG for the loaders to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String missing = new File(activity.getFilesDir(), "missing.png").getPath();
        // Sets up the third-party libraries, including the album configuration used through
        // Album.getAlbumConfig() below.
        App.getInstance().initThirdPartySdk();

        ImageView glide = imageView(activity);
        new GlideImageLoader().displayImage(activity, image.getPath(), glide, 48, 48);
        loaded(glide, BitmapDrawable.class);
        ImageView glideMissing = imageView(activity);
        new GlideImageLoader().displayImage(activity, missing, glideMissing, 48, 48);
        // A missing file leaves the error image, a ColorDrawable in R.color.patientia.
        assertEquals(activity.getColor(R.color.patientia), ((ColorDrawable) loaded(glideMissing, ColorDrawable.class)).getColor());

        ImageView album = imageView(activity);
        Album.getAlbumConfig().getAlbumLoader().load(album, image.getPath());
        // The album loader shows a decoded bitmap for the real file; for the missing file it ends
        // on the loading_one drawable.
        assertTrue(shadowOf(loaded(album, BitmapDrawable.class)).getCreatedFromResId() != R.drawable.loading_one);
        ImageView albumMissing = imageView(activity);
        Album.getAlbumConfig().getAlbumLoader().load(albumMissing, missing);
        TestSupport.waitUntil(() -> albumMissing.getDrawable() != null
                && shadowOf(albumMissing.getDrawable()).getCreatedFromResId() == R.drawable.loading_one);
    }

    @Test
    public void versionXmlGivesOneMapPerInfo() {
        // Two info elements with an element of another name between them, whose versionCode must
        // not be picked up.
        String xml = "<update><info><versionCode>36</versionCode><md5> ab12 </md5></info>"
                + "<other><versionCode>1</versionCode></other><info><versionCode>37</versionCode></info></update>";
        List<HashMap<String, String>> list = VersionsService.readXML(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "info");
        // Only the info elements are read, in document order. Text keeps its spaces, and each map
        // holds only the children that are present, so the second map has one entry.
        assertEquals(2, list.size());
        assertEquals("36", list.get(0).get("versionCode"));
        assertEquals(" ab12 ", list.get(0).get("md5"));
        assertEquals("37", list.get(1).get("versionCode"));
        assertEquals(1, list.get(1).size());
    }
}
