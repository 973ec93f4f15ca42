/*
 * Drives the screens under Robolectric with native graphics. Each test builds an activity, taps
 * cells of its list through tap, and checks the resulting image, filter, text size, stored
 * preference or started intent. writePicture saves a 40x30 PNG with known quarter colours so that
 * pixel checks can tell flips apart. start passes its path as Constant.IMAGE_PATH, and
 * assertTickOnlyOn checks each attached cell's ivSelected view.
 */
package com.cynovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cut.paste.photos.R;
import com.cut.paste.photos.utils.Constant;
import com.cynovik.utils.CircleView;
import com.cynovik.utils.Utils;
import com.wordpress.priyankvex.paintapp.DrawingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Each screen started as Android starts it and used by tapping its list cells. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Glide is a static singleton, so tearing it down after each test keeps one test's loads out
     * of the next.
     */
    @After
    public void tearDownGlide() {
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    /** A 40x30 picture whose quarters are red, green (top), blue, yellow (bottom). */
    static String writePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // i % 2 picks the column and i / 2 the row. That gives red at (0,0)-(20,15), green
            // from (20,0), blue from (0,15) and yellow from (20,15).
            canvas.drawRect(i % 2 * 20, i / 2 * 15, i % 2 * 20 + 20, i / 2 * 15 + 15, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels decode back to exactly these colours.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static <T extends Activity> T start(Class<T> screen, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(Constant.IMAGE_PATH, path);
        // setup runs create, start and resume and lets the views lay out, so the lists have their
        // first cells bound.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps cell i of the list and lets the list rebind. */
    static View tap(ViewGroup list, int i) {
        // A RecyclerView's children need not be in adapter order, so the holder is looked up by
        // adapter position, while a GridView's child is taken by index. Either lookup gives null
        // for a cell that is not laid out, and the click then throws.
        View cell = list instanceof RecyclerView
                ? ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView : list.getChildAt(i);
        cell.performClick();
        // Runs the work posted to the main looper, such as the rebind after notifyDataSetChanged.
        shadowOf(Looper.getMainLooper()).idle();
        return cell;
    }

    static void assertTickOnlyOn(ViewGroup list, int i) {
        for (int c = 0; c < list.getChildCount(); c++) {
            int visibility = list.getChildAt(c).findViewById(R.id.ivSelected).getVisibility();
            assertEquals("cell " + c, c == i ? View.VISIBLE : View.GONE, visibility);
        }
    }

    static int resId(Drawable drawable) {
        // 0 stands for no drawable at all.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void backgroundPickerShowsTheTappedBackgroundAndAGalleryPick() throws Exception {
        // Built without an intent, since the crop screen reads no extras.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        RecyclerView rvBack = (RecyclerView) crop.findViewById(R.id.rvBack);
        ImageView ivBack = (ImageView) crop.findViewById(R.id.ivBack);

        tap(rvBack, 2);
        assertEquals(R.drawable.back2, resId(ivBack.getDrawable()));
        // 2 is back2's index in backgrounds.
        assertEquals(2, Utils.getIntegerFromUserDefaults(crop, "background_position"));
        assertTickOnlyOn(rvBack, 2);

        // Slot 0 starts the gallery pick instead of setting a drawable.
        tap(rvBack, 0);
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled result must leave back2 on screen.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.back2, resId(ivBack.getDrawable()));

        Uri picked = Uri.fromFile(new File(writePicture()));
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Lets the list rebind after showSlot(0).
        shadowOf(Looper.getMainLooper()).idle();
        // Pixel (0,0) lies in the red quarter, so the picked file is the one shown.
        assertEquals(Color.RED, ((BitmapDrawable) ivBack.getDrawable()).getBitmap().getPixel(0, 0));
        assertTickOnlyOn(rvBack, 0);

        // A fresh activity reads slot 0 back from preferences, so the tick survives a restart.
        CropActivity again = Robolectric.buildActivity(CropActivity.class).setup().get();
        assertTickOnlyOn((RecyclerView) again.findViewById(R.id.rvBack), 0);
    }

    @Test
    public void paletteSwatchSetsTheBrushAndMovesTheRing() {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        RecyclerView rvColor = (RecyclerView) crop.findViewById(R.id.rvColor);
        DrawingView drawing = (DrawingView) crop.findViewById(R.id.drawingView);
        // The ring marks swatch 0 before any tap.
        assertEquals(R.drawable.pallet, resId(rvColor.getChildAt(0).findViewById(R.id.ivCircle).getBackground()));

        // Eraser mode plus a size of 50 while erasing leaves the last brush size unchanged. The
        // checks below therefore show that a swatch tap leaves eraser mode and restores that last
        // size rather than keeping 50.
        drawing.setErase(true, false);
        drawing.setBrushSize(50);
        tap(rvColor, 2);
        // The brush Paint is private, so it is read by reflection.
        Paint brush = ReflectionHelpers.getField(drawing, "paint");
        assertEquals(Color.RED, drawing.getColor());
        assertNull(brush.getXfermode());
        assertEquals(drawing.getLastBrushSize(), brush.getStrokeWidth(), 0);
        assertTrue(drawing.getLastBrushSize() != 50);
        for (int c = 0; c < rvColor.getChildCount(); c++) {
            Drawable ring = rvColor.getChildAt(c).findViewById(R.id.ivCircle).getBackground();
            // Only the tapped swatch, index 2 (RED in colors), has the ring; the others have no
            // background.
            assertEquals("swatch " + c, c == 2 ? R.drawable.pallet : 0, resId(ring));
        }

        CircleView swatch = (CircleView) rvColor.getChildAt(2).findViewById(R.id.ivCircle);
        Bitmap drawn = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
        swatch.draw(new Canvas(drawn));
        // The circle's centre pixel shows the swatch colour.
        assertEquals(Color.RED, drawn.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2));
    }

    /** Lets Glide's loads land until the preview holds a filter of exactly that class. */
    static void awaitFilter(GPUImageView preview, Class<?> type) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, about five seconds, before the assertion below fails.
        for (int i = 0; i < 500 && (preview.getFilter() == null || preview.getFilter().getClass() != type); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(type, preview.getFilter().getClass());
    }

    @Test
    public void effectCellAppliesItsFilterAndCellZeroTheOriginal() throws Exception {
        // GPUImage needs the device to report OpenGL ES 2.0, given with the major version in the
        // high 16 bits.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        EffectActivity effect = start(EffectActivity.class, writePicture());
        ViewGroup grid = (ViewGroup) effect.findViewById(R.id.gvEffect);
        GPUImageView main = (GPUImageView) effect.findViewById(R.id.gpuImage);

        // Cell 4 is Sketch in names and filters.
        GPUImageView preview = (GPUImageView) grid.getChildAt(4).findViewById(R.id.ivimg);
        awaitFilter(preview, GPUImageSketchFilter.class);
        // The preview's bitmap is read by reflection; its width of 40 shows the picture file was
        // loaded.
        Bitmap shown = ReflectionHelpers.getField(preview.getGPUImage(), "mCurrentBitmap");
        assertEquals(40, shown.getWidth());

        // A cell that showed an effect and is reused for cell 0 shows the original again.
        Adapter cells = ((GridView) grid).getAdapter();
        // getView is called directly so that the exact view from cell 3 (Invert) can be passed
        // back as convertView for cell 0.
        View reused = cells.getView(3, null, grid);
        awaitFilter((GPUImageView) reused.findViewById(R.id.ivimg), GPUImageColorInvertFilter.class);
        cells.getView(0, reused, grid);
        awaitFilter((GPUImageView) reused.findViewById(R.id.ivimg), GPUImageFilter.class);

        tap(grid, 2);
        // Cell 2 is Sepia.
        assertTrue(main.getFilter() instanceof GPUImageSepiaFilter);
        assertTickOnlyOn(grid, 2);
        tap(grid, 0);
        // The exact class is checked because the filters above all extend GPUImageFilter, so
        // instanceof would pass for any of them.
        assertSame(GPUImageFilter.class, main.getFilter().getClass());
        assertTickOnlyOn(grid, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void fontSizeCellPreviewsItsSizeAndSizesTheText() {
        AddTextActivity addText = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        RecyclerView sizes = (RecyclerView) addText.findViewById(R.id.rvFontSize);
        EditText text = (EditText) addText.findViewById(R.id.etText);
        // Text sizes are read in pixels, so the expected sp values are scaled; for example, 16 sp
        // becomes 16 * scaledDensity.
        float sp = addText.getResources().getDisplayMetrics().scaledDensity;

        TextView preview = (TextView) sizes.getChildAt(1).findViewById(R.id.tvFont);
        // Each size cell previews its size in this font asset.
        assertEquals("textfonts/FFF_Tusj.ttf", shadowOf(preview.getTypeface()).getFontDescription().getFamilyName());
        // Cell 1 is sizes[1], which is 16.
        assertEquals(16 * sp, preview.getTextSize(), 0.01);

        tap(sizes, 0);
        assertEquals(12 * sp, text.getTextSize(), 0.01);
        tap(sizes, 2);
        assertEquals(20 * sp, text.getTextSize(), 0.01);
    }

    @Test
    public void mirrorCellShowsItsArrangementOfThePicture() throws Exception {
        // The picture is 40x30, with red top-left, green top-right, blue bottom-left and yellow
        // bottom-right.
        MirrorActivity mirror = start(MirrorActivity.class, writePicture());
        RecyclerView list = (RecyclerView) mirror.findViewById(R.id.rvMirror);
        ImageView image = (ImageView) mirror.findViewById(R.id.ivImage);

        tap(list, 1);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        // Row 30 starts the lower copy. Blue there and red at row 59 show the copy is upside down.
        assertEquals(Color.BLUE, shown.getPixel(0, 30));
        assertEquals(Color.RED, shown.getPixel(0, 59));
        assertTickOnlyOn(list, 1);

        tap(list, 4);
        shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // Column 40 starts the right copy. Green at its left and red at its right edge show it is
        // flipped left to right.
        assertEquals(Color.GREEN, shown.getPixel(40, 0));
        assertEquals(Color.RED, shown.getPixel(79, 0));

        tap(list, 5);
        shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(60, shown.getHeight());
        // Layout 5 also doubles the height. Yellow at (39,29) shows the original still fills the
        // top half.
        assertEquals(Color.YELLOW, shown.getPixel(39, 29));

        tap(list, 0);
        // The same Bitmap instance that onCreate decoded.
        assertSame(mirror.picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTickOnlyOn(list, 0);
    }

    @Test
    public void shareSendsToTheInstalledAppElseOpensTheStore() throws Exception {
        // Registers an installed activity that answers ACTION_SEND for images, so that the share
        // list finds a match for "whatsapp".
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // The path need not exist, because only its file URI is sent.
        ShareActivity share = start(ShareActivity.class, "/sdcard/picture.png");
        RecyclerView list = (RecyclerView) share.findViewById(R.id.rvShare);

        tap(list, 0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent targets the installed package whose name matched.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(new File("/sdcard/picture.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(list, 1);
        // No installed package matches "facebook", so the store page opens with the name as its
        // id.
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=facebook"), store.getData());
    }
}
