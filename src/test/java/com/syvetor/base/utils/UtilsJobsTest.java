/*
 * Exercises the app's view, image, text, number, date, file and device helpers under Robolectric,
 * asserting the results their callers rely on. Each test either builds an activity of its own or
 * works on the shared Application. Layout and posted work advance only when idle drains the main
 * looper. Shared state, such as the default time zone, the screen qualifiers and
 * ScreenBitmapUtils' design size, is changed and then set back inside the same test. Package,
 * permission and started-activity state come from Robolectric shadows. Helpers named without an
 * import, such as NumberUtils, ImageUtils and FileUtils2, resolve to classes in
 * com.syvetor.base.utils.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvetor.base.utils.date.DateDurationUtils;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.business.R;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.dialog.BaseDialog;
import com.syvetor.business.utils.AppSystemUtils;
import com.telmeno.core.base.common.CommonConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import unnamed.AppUtils2;
import unnamed.BitmapUtils;
import unnamed.CipherCodec;
import unnamed.DateTimeUtils;
import unnamed.ImageLoaderHelper;
import unnamed.KeyboardHeightAdjuster;
import unnamed.StatusBarHelper;
import unnamed.StatusBarUtil;
import unnamed.StoragePaths;
import unnamed.SystemBarTint;

/** The app's view and utility helpers, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilsJobsTest {

    @Test
    public void dialogsAndBars() {
        // setup() takes the activity through create, start and resume, so it has a window and a
        // decor view to measure.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        // Idling runs the first layout pass, giving the decor the real height that the keyboard
        // step reads later.
        idle();

        // The dialog inflates the layout resource it is given. Finding load_more_loading_view
        // inside it shows that that layout was used.
        BaseDialog dialog = new BaseDialog(activity, R.layout.view_simple_load_more);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.load_more_loading_view));
        dialog.dismiss();
        assertFalse(dialog.isShowing());

        // colour and dark icons, as the JS bridge's setLightStatusBar / clearLightStatusBar ask
        StatusBarHelper.applyStatusBarPadding(activity, true, Color.RED, Color.BLUE);
        // With the light flag set, the status bar takes the first colour and light-status mode is
        // on. The BLUE argument is not checked here.
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertTrue(StatusBarUtil.isLightStatusBar(activity));
        StatusBarHelper.applyStatusBarMode(activity, false);
        assertFalse(StatusBarUtil.isLightStatusBar(activity));
        // The bar height is reused below, in the keyboard height sum and in the notch expectation.
        int barHeight = StatusBarHelper.getStatusBarHeight(activity.getResources());
        assertTrue(barHeight > 0);

        // a translucent status bar (API 19-20) is coloured by a tint view over the window
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTint tint = new SystemBarTint(activity);
        tint.setStatusBarEnabled(true);
        tint.setStatusBarColor(Color.GREEN);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The test takes the tint view to be the decor's last child, so SystemBarTint must append
        // its view after the existing children.
        View tintView = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.VISIBLE, tintView.getVisibility());
        assertEquals(Color.GREEN, ((ColorDrawable) tintView.getBackground()).getColor());

        // the soft keyboard takes 200 px of the window: the page shrinks above it, and grows back
        new KeyboardHeightAdjuster(activity);
        int windowHeight = decor.getHeight();
        // A display made 200 px shorter stands in for the keyboard. requestLayout followed by idle
        // lets KeyboardHeightAdjuster react.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setHeight(windowHeight - 200);
        page.requestLayout();
        idle();
        // The expected height is windowHeight - 200 + barHeight. For a 1000 px window with a 50 px
        // bar, the page becomes 850 px.
        assertEquals(windowHeight - 200 + barHeight, page.getHeight());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setHeight(windowHeight);
        page.requestLayout();
        idle();
        assertEquals(windowHeight, page.getHeight());

        // the game asks for the notch height (dp): none, then a display cutout at the top
        assertEquals(0, ICocosBridgeHandle.sNotchHeight(activity), 0);
        // The window's insets state is reached through ViewRootImpl by reflection. The test sets
        // the display frame and an 80 px cutout at the top, then calls getWindowInsets(true) so
        // the new cutout is taken into account.
        Object root = ReflectionHelpers.callInstanceMethod(decor, "getViewRootImpl");
        InsetsState insets = ((android.view.InsetsController) ReflectionHelpers.callInstanceMethod(root,
                "getInsetsController")).getState();
        insets.setDisplayFrame(new Rect(0, 0, decor.getWidth(), decor.getHeight()));
        insets.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(100, 0, 200, 80), null, null));
        ReflectionHelpers.callInstanceMethod(root, "getWindowInsets",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // With a cutout present, the expected notch height is the status bar height converted to
        // dp, not the 80 px cutout inset.
        assertEquals(ScreenBitmapUtils.pxToDp(barHeight), ICocosBridgeHandle.sNotchHeight(activity), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesAndImageLoaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap halves = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(halves);
        canvas.drawColor(Color.RED);
        // After clipRect, the second drawColor fills only x 50 to 100. The bitmap is left red on
        // the left and blue on the right, 50 px each.
        canvas.clipRect(50, 0, 100, 50);
        canvas.drawColor(Color.BLUE);

        // A 20 px corner clears pixel (0,0), while (25,25) in the middle of the red half keeps its
        // colour.
        Bitmap rounded = ImageUtils.roundCorners(halves, 20);
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(25, 25));
        // Cropping 100x50 to 50x50 around the centre keeps source x 25 to 75. Result x 5 maps to
        // source 30 (red), and x 45 maps to 70 (blue).
        Bitmap cropped = ImageUtils.centerCrop(halves, 50, 50);
        assertEquals(50, cropped.getWidth());
        assertEquals(Color.RED, cropped.getPixel(5, 25));
        assertEquals(Color.BLUE, cropped.getPixel(45, 25));
        // The 40x40 result takes its right side from the blue half, and its top-left corner is cut
        // to transparent.
        Bitmap roundedCrop = BitmapUtils.scaleRoundedCrop(halves, 10, 40, 40);
        assertEquals(0, Color.alpha(roundedCrop.getPixel(0, 0)));
        assertEquals(Color.BLUE, roundedCrop.getPixel(35, 20));
        // A factor of 0.5 takes the 50 px height to 25.
        assertEquals(25, BitmapUtils.scaleByFactor(halves, 0.5f).getHeight());
        // Pixel (2,2) lies outside the inscribed circle, so it is transparent.
        assertEquals(0, Color.alpha(ScreenBitmapUtils.toCircleBitmap(halves).getPixel(2, 2)));

        // a badge goes in the top right corner, 5 dp in, over the picture
        Drawable picture = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        Bitmap dot = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLUE);
        Bitmap badged = ((BitmapDrawable) BitmapUtils.composeBadge(app, picture,
                new BitmapDrawable(app.getResources(), dot))).getBitmap();
        // The inset is 5 dp in px. Checking at (100 - inset - 5, inset + 5) lands on the centre of
        // a 10 px dot whose top-right corner sits inset px in from the top-right of the picture.
        int inset = ScreenBitmapUtils.dpToPx(5);
        assertEquals(Color.BLUE, badged.getPixel(100 - inset - 5, inset + 5));
        // The picture is a blank bitmap, so its centre stays transparent; only the badge was
        // drawn.
        assertEquals(0, Color.alpha(badged.getPixel(50, 50)));
        // a picture drawn stretched fills its area; drawn centred it sits in the middle
        Bitmap area = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Stretching the 10x10 dot across 40x20 covers the whole area, including (1,1).
        ImageUtils.drawDrawable(new Canvas(area), new BitmapDrawable(app.getResources(), dot), ImageUtils.MODE_STRETCH, 0, 0, 40, 20, new Paint());
        assertEquals(Color.BLUE, area.getPixel(1, 1));
        area.eraseColor(0);
        // Centred, the 10x10 dot covers x 15 to 25 and y 5 to 15. So (1,1) stays empty and (20,10)
        // is blue.
        ImageUtils.drawDrawable(new Canvas(area), new BitmapDrawable(app.getResources(), dot), ImageUtils.MODE_CENTER, 0, 0, 40, 20, new Paint());
        assertEquals(0, Color.alpha(area.getPixel(1, 1)));
        assertEquals(Color.BLUE, area.getPixel(20, 10));
        area.eraseColor(0);
        // BitmapUtils.drawWithMode is expected to match ImageUtils.drawDrawable in both modes.
        BitmapUtils.drawWithMode(new Canvas(area), new BitmapDrawable(app.getResources(), dot), BitmapUtils.MODE_STRETCH, 0, 0, 40, 20, new Paint());
        assertEquals(Color.BLUE, area.getPixel(1, 1));
        area.eraseColor(0);
        BitmapUtils.drawWithMode(new Canvas(area), new BitmapDrawable(app.getResources(), dot), BitmapUtils.MODE_CENTER, 0, 0, 40, 20, new Paint());
        assertEquals(0, Color.alpha(area.getPixel(1, 1)));
        // (real glyph widths here) a letter wider than the line still gets a line of its own
        TextView narrow = new TextView(app);
        // A 1 px width is narrower than any glyph, yet each W still gets its own line instead of
        // being dropped.
        TextFormatUtils.setWrappedTextWidth(narrow, "WW", 1);
        assertEquals("W\nW", narrow.getText().toString());
        // The loaded drawable's bounds are set to its intrinsic size, so it can be drawn without
        // further setBounds calls.
        Drawable arrow = DrawableUtils.loadDrawableWithBounds(app, R.drawable.bussiness_swipe_to_refresh_arrow);
        assertEquals(arrow.getIntrinsicWidth(), arrow.getBounds().width());

        // a large picture on disk is read back sampled down to what is asked
        File file = new File(app.getCacheDir(), "large.png");
        // A 400x200 scaled copy is written as PNG so that the decoders below have to sample it
        // down.
        assertTrue(FileUtils2.saveBitmap(Bitmap.createScaledBitmap(halves, 400, 200, false), file.getPath(),
                Bitmap.CompressFormat.PNG));
        // Asked for 100x50, the 400 px wide file comes back 100 px wide, a quarter of its width.
        assertEquals(100, ImageUtils.decodeOrientedFile(file.getPath(), 100, 50).getWidth());
        // Counting entries in /proc/self/fd before and after 20 decodes catches unclosed streams.
        // One leak per decode would add about 20, above the allowed 10.
        int open = new File("/proc/self/fd").list().length; // the file is closed once read
        for (int i = 0; i < 20; i++) {
            ImageUtils.decodeSampledFile(file.getPath(), 100, 50);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);

        // Glide takes the app's module: its OkHttp loader serves web pictures
        boolean okHttp = false;
        // The registry is only asked which loaders handle a GlideUrl; the URL is never fetched.
        // The loop ORs together whether any loader is an OkHttpUrlLoader.
        for (Object loader : Glide.get(app).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/a.png"))) {
            okHttp |= loader instanceof OkHttpUrlLoader;
        }
        assertTrue(okHttp);
        // Universal Image Loader: its disk cache keeps a picture's own name, and it reads local pictures
        ImageLoaderHelper.initImageLoader(app);
        ImageLoader loader = ImageLoader.getInstance();
        // initImageLoader must point the disk cache at CommonConstants.Paths.IMAGE_CACHE_PATH.
        assertEquals(CommonConstants.Paths.IMAGE_CACHE_PATH, loader.getDiskCache().getDirectory().getPath());
        // The cache file for a URL keeps the last path segment of that URL, here photo.png, at the
        // end of its name.
        assertTrue(loader.getDiskCache().get("http://127.0.0.1/p/photo.png").getName().endsWith("photo.png"));
        assertEquals(400, loader.loadImageSync("file://" + file.getPath(), ImageLoaderHelper.getDisplayOptions())
                .getWidth());
    }

    @Test
    public void textNumbersDatesAndFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TextView text = new TextView(app);
        // Setting the width to the measured width of "abc" forces a break after the third
        // character.
        TextFormatUtils.setWrappedTextWidth(text, "abcdef", (int) text.getPaint().measureText("abc"));
        assertEquals("abc\ndef", text.getText().toString());
        // "9.9元" has the 元 at index 3. The span covering index 3 is the second colour, so the
        // given index starts the GRAY part.
        SpannableStringBuilder price = TextFormatUtils.applyDualForegroundColors("9.9元", 3, Color.RED, Color.GRAY);
        assertEquals(Color.GRAY, price.getSpans(3, 4, ForegroundColorSpan.class)[0].getForegroundColor());
        // A count of 999 comes back unchanged.
        assertEquals("999", TextFormatUtils.abbreviateCount("999"));

        assertTrue(NumberUtils.isNumeric("2024"));
        assertFalse(NumberUtils.isNumeric("20a4"));
        assertEquals(9, NumberUtils.max(new int[]{3, 9, 2}));
        // 1.5 MiB with 2 decimals prints "1.50", with no unit. The same-package NumberUtils and
        // unnamed.NumberUtils must agree.
        assertEquals("1.50", NumberUtils.formatFileSize(1.5 * 1024 * 1024, 2));
        assertEquals("1.50", unnamed.NumberUtils.formatFileSize(1.5 * 1024 * 1024, 2));
        // 1.25 rounds half up to 1.3.
        assertEquals(1.3, NumberUtils.roundToOneDecimal(1.25), 0);
        // 1.15 is stored a little below 1.15: rounded half up as written, not as stored
        assertEquals(1.2, NumberUtils.roundToOneDecimal(1.15), 0);
        assertEquals(1.2, unnamed.NumberUtils.roundToOneDecimal(1.15), 0);
        // 1.15 × 1024⁴ bytes formats to "1.2" at one decimal, consistent with rounding half up as
        // 1.15 is written.
        assertEquals("1.2", NumberUtils.formatFileSize(1.15 * Math.pow(1024, 4), 1));
        assertEquals("1.2", unnamed.NumberUtils.formatFileSize(1.15 * Math.pow(1024, 4), 1));
        // a replaced URL parameter's value is encoded, "$" and "&" included
        String url = unnamed.UrlParamUtils.addQueryParams("https://h/p?a=1", java.util.Collections.singletonMap("a", "$2&b"));
        assertTrue(url, url.contains("%242%26b"));
        int designWidth = ScreenBitmapUtils.getDesignWidth(), designHeight = ScreenBitmapUtils.getDesignHeight();
        ScreenBitmapUtils.setDesignSize(1080, 1920);
        assertFalse(ScreenBitmapUtils.isLandscape());
        ScreenBitmapUtils.setDesignSize(1920, 1080);
        assertTrue(ScreenBitmapUtils.isLandscape());
        ScreenBitmapUtils.setDesignSize(designWidth, designHeight);
        RuntimeEnvironment.setQualifiers("land"); // a screen wider than tall is in landscape
        // initMetrics must run again after each qualifier change for the new screen shape to be
        // seen.
        ScreenBitmapUtils.initMetrics(app);
        assertEquals(ScreenBitmapUtils.ORIENTATION_LANDSCAPE, ScreenBitmapUtils.computeOrientation());
        // Switching back to port and re-reading the metrics leaves the screen portrait for later
        // code.
        RuntimeEnvironment.setQualifiers("port");
        ScreenBitmapUtils.initMetrics(app);

        // the 55-day rule and the login streak count whole days between date strings
        Calendar day = Calendar.getInstance();
        // The fixed time 10:20:30 is reused by the style and duration checks below.
        day.set(2024, Calendar.MARCH, 1, 10, 20, 30);
        assertEquals("2024-03-01", DateHelper.toDateString(day.getTime()));
        // With the later date first, the count is 55: Jan 6 to Jan 31 is 25 days, February 2024
        // adds 29, and March 1 adds 1.
        assertEquals(55, DateHelper.daysBetweenStrings("2024-03-01", "2024-01-06"));
        // across a spring clock change (a new thread: the helper keeps one date format per thread, in the zone of its making)
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        int[] days = new int[1];
        // In New York, 2024-03-10 lasts 23 hours, so the two days span only 47 hours. The result
        // must still be 2 whole days.
        Thread other = new Thread(() -> days[0] = DateHelper.daysBetweenStrings("2024-03-09", "2024-03-11"));
        other.start();
        other.join();
        // The zone is restored before asserting, so a failing assertion cannot leave New York as
        // the default.
        TimeZone.setDefault(zone);
        assertEquals(2, days[0]);
        assertEquals(DateStyle.YYYY_MM_DD_HH_MM_SS, DateHelper.detectStyle("2024-03-01 10:20:30"));
        // The merged time style joins hours, minutes and seconds with no separators: 10:20:30
        // gives "102030".
        assertEquals("102030", DateHelper.formatDateWithStyle(day.getTime(), DateStyle.HH_MM_SS_MERGE));
        assertEquals("2024-03-03", DateHelper.toDateString(DateHelper.addDays(day.getTime(), 2)));
        // The input is 2 days, 3 hours, 4 minutes and 5 seconds in milliseconds, and it formats as
        // "2345".
        assertEquals("2345", DateDurationUtils.formatDuration(((2 * 24 + 3) * 60 + 4) * 60_000L + 5_000));
        assertEquals("2024/03/01", DateTimeUtils.formatMillis(day.getTimeInMillis(), "yyyy/MM/dd"));
        assertEquals("March", DateTimeUtils.formatDateWithLocale(day.getTime(), "MMMM", Locale.US));
        assertEquals("mars", DateTimeUtils.formatDateWithLocale(day.getTime(), "MMMM", Locale.FRANCE));

        // crash logs are written, read back and deleted with their folder
        File dir = new File(app.getCacheDir(), "logs");
        String log = new File(dir, "crash.txt").getPath();
        // The first write, with append false, creates the file inside the new logs folder. The
        // second appends, and the read-back shows that no newline is added between them.
        assertTrue(FileUtils2.writeTextFile(log, "line1", false));
        assertTrue(FileUtils2.writeTextFile(log, "line2", true));
        assertEquals("line1line2", FileUtils2.readFileText(log));
        // deleteFile on a folder removes its contents and the folder itself.
        FileUtils2.deleteFile(dir.getPath());
        assertFalse(dir.exists());
        // a backend answer, gzipped or plain, comes out as its text
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the GZIP stream writes its trailer before toByteArray, so the compressed bytes
        // are complete.
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("{\"a\":1}".getBytes());
        }
        assertEquals("{\"a\":1}", FileUtils2.decompressText(zipped.toByteArray()));
        // Bytes that are not gzip data are returned as plain text.
        assertEquals("{}", FileUtils2.decompressText("{}".getBytes()));

        // The MD5 of "abc" is checked against its standard value as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.getStringMd5("abc"));
        byte[] secret = {1, 2, 3, 4};
        // Only the round trip is checked: decrypting what encrypt produced gives back the same
        // four bytes.
        assertArrayEquals(secret, CipherCodec.decrypt(CipherCodec.encrypt(secret)));
    }

    @Test
    public void deviceAndStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // A fake package with a label is installed through the package-manager shadow, so that
        // lookup by name finds it.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        // A MAIN/LAUNCHER intent filter on the activity gives launchApp an entry point to resolve.
        ComponentName launcher = new ComponentName(game.packageName, game.packageName + ".Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        // Plain AppUtils2 is the imported unnamed.AppUtils2, because a single-type import shadows
        // the same-named class in this package. com.syvetor.base.utils.AppUtils2 is therefore
        // written out in full.
        assertTrue(com.syvetor.base.utils.AppUtils2.isAppInstalled(app, game.packageName));
        assertFalse(AppUtils2.isPackageInstalled(app, "com.example.none"));
        assertEquals("Game", com.syvetor.base.utils.AppUtils2.getAppLabel(app, game.packageName));
        assertTrue(AppUtils2.launchApp(app, game.packageName));
        // getNextStartedActivity removes the intent it returns, so the second launch check sees
        // only its own intent.
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(com.syvetor.base.utils.AppUtils2.launchApp(app, game.packageName));
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        File apk = new File(app.getExternalCacheDir(), "update.apk");
        // Installing the one-byte file must start an activity whose data URI uses the content
        // scheme.
        assertTrue(AppUtils2.installApk(app, writeFile(apk)));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());

        // a permission counts as held once it is granted
        assertFalse(AppSystemUtils.isPermissionGranted(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppSystemUtils.isPermissionGranted(app, Manifest.permission.CAMERA));

        // audioDir must lie under the external storage directory.
        assertTrue(StoragePaths.audioDir.startsWith(Environment.getExternalStorageDirectory().getPath()));
    }

    private static File writeFile(File file) {
        // One byte is enough; the install check looks only at the started intent, not at the
        // file's contents.
        assertTrue(FileUtils2.writeBytesFile(new byte[]{1}, file.getPath(), false));
        return file;
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as layout passes and posted runnables,
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
