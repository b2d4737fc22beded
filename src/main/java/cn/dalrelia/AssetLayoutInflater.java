/*
 * Builds Android view trees from layout XML kept in the app's assets, with image references
 * resolved to bitmaps decoded from asset files. inflate reads an asset, joins its lines, passes
 * the text through DalreLiaEncrypt.Decrypt2 and feeds the result to a pull parser. parseView then
 * walks that parser recursively, creating one view per recognized element and calling the
 * attribute helpers, which read from the shared parser and namespace fields while the parser sits
 * on that element's start tag. Sizes and font sizes are adjusted by screenScale and density, which
 * the constructor derives from the display metrics. Decoded bitmaps are kept in bitmapCache, which
 * the three loaders share and clearCache empties.
 */
package cn.dalrelia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import app.license.StringTable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AssetLayoutInflater {
    /**
     * Replaced by getInstance on each call after the first, so asset and resource lookups use the
     * most recently passed context.
     */
    public Context context;
    /**
     * Created anew by inflate; the attribute getters read the tag it is currently on, so they give
     * meaningful results only while it is positioned on a start tag.
     */
    public XmlPullParser parser;
    /**
     * Set by parseView from a string table entry at each element start, and passed to every
     * getAttributeValue call in this class.
     */
    public String namespace;
    /**
     * Asset listing filled on the first '@' reference resolved by applyBackground and reused
     * afterwards; it is never refreshed.
     */
    public String[] assetNames;
    /**
     * Set by inflate; when false, buttons get a plain background instead of a pressed-state list.
     */
    public boolean useStateDrawables;
    public float density;
    /**
     * 0.9 times screenScale; loadScaledDrawable resizes bitmaps by this factor.
     */
    public float scale;
    /**
     * Constant 13 added by getFontSize to each size it computes from an attribute.
     */
    public float textSize;
    /**
     * Keyed by asset file name. It holds whichever bitmap the last loader stored for that name,
     * which may be scaled or unscaled.
     */
    public HashMap<String, Bitmap> bitmapCache;
    public static AssetLayoutInflater instance;
    public static Object lock = new Object();
    /**
     * Captured once at construction; getUnitSize uses these values even after getInstance swaps
     * the context.
     */
    public DisplayMetrics metrics;
    public int screenScale;

    public AssetLayoutInflater(Context paramContext) {
        this.parser = null;
        this.context = null;
        this.namespace = null;
        this.assetNames = null;
        this.useStateDrawables = true;
        this.density = 1F;
        this.scale = 1F;
        this.textSize = 1F;
        this.screenScale = 1;
        this.bitmapCache = new HashMap<String, Bitmap>();
        this.context = paramContext;
        // The system service name is taken from the string table; its WindowManager supplies the
        // default display's metrics.
        WindowManager wm = (WindowManager) paramContext.getSystemService(StringTable.get(0x567E));
        Display display = wm.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The long side of the screen sets screenScale: width in landscape, height otherwise.
        int i = paramContext.getResources().getConfiguration().orientation;
        //horizontal
        if (i == Configuration.ORIENTATION_LANDSCAPE)
            this.screenScale = roundToInt(metrics.widthPixels / 480);
        else{
            // The division is done on ints before roundToInt. For example, 1920 / 480 gives 4,
            // 1280 / 480 gives 2, and a side under 480 gives 0, which roundToInt turns into 1.
            this.screenScale = roundToInt(metrics.heightPixels / 480);

        }
        this.density = metrics.density;
        this.textSize = 13F;
        // For example, screenScale 4 gives scale 3.6, and screenScale 1 gives 0.9.
        this.scale = 0.9F * (float) this.screenScale;
    }

    /**
     * The first call builds the instance from its context. Later calls only swap the context, so
     * metrics, density and screenScale keep the values from that first construction.
     */
    public static AssetLayoutInflater getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                instance = new AssetLayoutInflater(context);
            }
        } else {
            synchronized (lock) {
                instance.context = context;
            }
        }
        return instance;
    }

    /**
     * Opens and decodes the named asset, stores the bitmap in bitmapCache under that name and
     * returns it. If the asset cannot be opened, it prints the error and returns null.
     */
    public Bitmap loadBitmap(String fileName) {
        InputStream in = null;
        Bitmap sourceBitmap = null;
        Bitmap result = null;
        try {
            if (bitmapCache.containsKey(fileName)) {
                result = bitmapCache.get(fileName);
            }
            in = context.getResources().getAssets().open(fileName);
            result = decodeBitmap(in);
            bitmapCache.put(fileName, result);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sourceBitmap;
    }

    /**
     * Returns a new drawable around the bitmap for the asset. The asset is read only when the name
     * is not yet cached. An unreadable asset gives null, which callers pass straight on to views.
     */
    public Drawable loadDrawable(String fileName) {
        InputStream in = null;
        Drawable result = null;
        try {
            Drawable drawable;
            if (bitmapCache.containsKey(fileName)) {
                // Names containing this table entry are wrapped as a NinePatchDrawable, using the
                // chunk stored in the bitmap and an empty padding Rect. Other names become a plain
                // BitmapDrawable.
                if (fileName.contains(StringTable.get(0x567F)))
                    drawable = new NinePatchDrawable(context.getResources(),
                            bitmapCache.get(fileName), bitmapCache.get(fileName).getNinePatchChunk(), new Rect(), null);
                else {
                    drawable = new BitmapDrawable(context.getResources(), bitmapCache.get(fileName));
                }
                result = drawable;
            } else {
                in = context.getResources().getAssets().open(fileName);
                Bitmap sourceBitmap = decodeBitmap(in);
                if (fileName.contains(StringTable.get(0x567F)))
                    drawable = new NinePatchDrawable(context.getResources(), sourceBitmap, sourceBitmap.getNinePatchChunk(), new Rect(), null);
                else
                    drawable = new BitmapDrawable(context.getResources(), sourceBitmap);
                // The unscaled bitmap is cached, so later calls for this name build a fresh
                // drawable around the same bitmap object.
                bitmapCache.put(fileName, sourceBitmap);
                result = drawable;
            }
        } catch (IOException e) {
            // missing asset: no drawable
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns a drawable of the asset resized by scale. On a cache hit, it wraps the cached bitmap
     * as stored, which is unscaled if loadDrawable cached the name first.
     */
    public Drawable loadScaledDrawable(String paramString) {
        InputStream localInputStream = null;
        BitmapDrawable localBitmapDrawable = null;
        try {
            if (this.bitmapCache.containsKey(paramString))
                return (new BitmapDrawable(this.context.getResources(), (Bitmap) this.bitmapCache.get(paramString)));
            localInputStream = this.context.getResources().getAssets().open(paramString);
            Bitmap localBitmap1 = decodeBitmap(localInputStream);
            // For example, with scale 1.8 a 100x40 image becomes 180x72. roundToInt maps a
            // zero-sized result to 1 pixel.
            Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, roundToInt(localBitmap1.getWidth() * this.scale), roundToInt(localBitmap1.getHeight() * this.scale), true);
            localBitmapDrawable = new BitmapDrawable(this.context.getResources(), localBitmap2);
            // The scaled bitmap replaces nothing else, but it is stored under the plain asset
            // name, so loadDrawable later returns the scaled image for this name.
            this.bitmapCache.put(paramString, localBitmap2);
            return localBitmapDrawable;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localInputStream != null) {
                try {
                    localInputStream.close();
                } catch (IOException localIOException2) {
                    localIOException2.printStackTrace();
                }
            }
        }
        return localBitmapDrawable;
    }

    /**
     * Recycles every cached bitmap before dropping the map entries. Drawables created earlier from
     * those bitmaps must no longer be drawn afterwards.
     */
    public void clearCache() {
        Iterator<Map.Entry<String, Bitmap>> localIterator = this.bitmapCache.entrySet().iterator();
        while (localIterator.hasNext())
            ((Bitmap) ((Map.Entry<String, Bitmap>) localIterator.next()).getValue()).recycle();
        this.bitmapCache.clear();
        System.gc();
    }

    public Bitmap decodeBitmap(InputStream paramInputStream) {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and has no alpha channel, so transparent areas in
        // assets are not kept. decodeStream returns null for data it cannot decode.
        localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return (BitmapFactory.decodeStream(paramInputStream, null, localOptions));
    }

    /**
     * Returns 0 when the attribute is absent. Color.parseColor throws IllegalArgumentException on
     * a value it does not recognize.
     */
    public final int getColorAttr(String paramString) {
        String localString = this.parser.getAttributeValue(this.namespace, paramString);
        if (localString != null)
            return (Color.parseColor(localString));
        return 0;
    }

    /**
     * Converts a dimension string to pixels. The two density-unit suffixes go through
     * applyDimension with unit 1 (COMPLEX_UNIT_DIP), the sp suffix uses COMPLEX_UNIT_SP, and a
     * bare number is parsed as a float unchanged.
     */
    public final float parseDimension(String paramString) {
        if ((!paramString.contains(StringTable.get(0x5680))) && (!paramString.contains(StringTable.get(0x5681)))) {
            if (paramString.contains(StringTable.get(0x5682)))
                return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(paramString.substring(0, paramString.length() - 2)), this.context.getResources().getDisplayMetrics()));
            return (Float.parseFloat(paramString));
        }
        String newString;
        // This suffix is three characters long and the other is two, so the numeric part is cut
        // accordingly before parsing.
        if (paramString.contains(StringTable.get(0x5681)))
            newString = paramString.substring(0, -3 + paramString.length());
        else
            newString = paramString.substring(0, -2 + paramString.length());
        return (TypedValue.applyDimension(1, Integer.parseInt(newString), this.context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns the Gravity flags ORed together from a separator-joined attribute, falling back to a
     * second attribute name when the first is absent. Unknown tokens are ignored, and it returns 0
     * when both attributes are absent.
     */
    public final int getGravityAttr() {
        int i = 0;
        String str1 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x5683));
        if (str1 == null)
            str1 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x5684));
        if (str1 != null) {
            ArrayList<String> localArrayList = new ArrayList<String>();
            // Splits on the separator, skipping one character after each match, so the separator
            // is treated as one character. With separator S, the value aSb gives tokens a and b,
            // and the trailing token is added after the loop.
            while (str1.indexOf(StringTable.get(0x5685)) != -1) {
                int j = str1.indexOf(StringTable.get(0x5685));
                localArrayList.add(str1.substring(0, j));
                str1 = str1.substring(j + 1);
            }
            localArrayList.add(str1);
            Iterator<String> localIterator = localArrayList.iterator();
            while (localIterator.hasNext()) {
                String str2 = (String) localIterator.next();
                if (str2.equalsIgnoreCase(StringTable.get(0x5686)))
                    i |= Gravity.CENTER;
                else if (str2.equalsIgnoreCase(StringTable.get(0x5687)))
                    i |= Gravity.CENTER_HORIZONTAL;
                else if (str2.equalsIgnoreCase(StringTable.get(0x5688)))
                    i |= Gravity.CENTER_VERTICAL;
                else if (str2.equalsIgnoreCase(StringTable.get(0x5689)))
                    i |= Gravity.LEFT;
                else if (str2.equalsIgnoreCase(StringTable.get(0x568A)))
                    i |= Gravity.RIGHT;
                else if (str2.equalsIgnoreCase(StringTable.get(0x568B)))
                    i |= Gravity.BOTTOM;
                else if (str2.equalsIgnoreCase(StringTable.get(0x568C)))
                    i |= Gravity.TOP;
                else if (str2.equalsIgnoreCase(StringTable.get(0x568D)))
                    i |= 8;
                else if (str2.equalsIgnoreCase(StringTable.get(0x568E)))
                    i |= Gravity.CLIP_VERTICAL;
                else if (str2.equalsIgnoreCase(StringTable.get(0x568F)))
                    i |= Gravity.FILL;
                else if (str2.equalsIgnoreCase(StringTable.get(0x5690)))
                    i |= Gravity.FILL_HORIZONTAL;
                else if (str2.equalsIgnoreCase(StringTable.get(0x5691)))
                    i |= Gravity.FILL_VERTICAL;
            }
        }
        return (i);
    }

    /**
     * Applies one attribute to the view. A '#' color becomes a background color only for the
     * attribute named by this entry. A '@' reference is resolved to an asset file and set as a
     * background, a pressed-state list or an image, depending on view type and attribute. An empty
     * value makes charAt(0) throw.
     */
    public final void applyBackground(View paramView, String paramString)
            throws IOException {
        int j = 0;
        String str1 = this.parser.getAttributeValue(this.namespace, paramString);
        if (str1 != null) {
            if ((str1.charAt(0) == '#') && (paramString.equalsIgnoreCase(StringTable.get(0x5692))))
                paramView.setBackgroundColor(Color.parseColor(str1));
            if (str1.charAt(0) == '@')
                if (str1.contains(StringTable.get(0x5693))) {
                    // The referenced name is the text after the first occurrence of this entry,
                    // with one character skipped, so the entry is treated as a single-character
                    // marker.
                    String pureAssetName = str1.substring(str1.indexOf(StringTable.get(0x5693)) + 1, str1.length());

                    //Retrieving all the asset names inside the asset folder.
                    if (assetNames == null) {
                        // The asset folder is listed once per instance and reused for later
                        // lookups.
                        assetNames = context.getResources().getAssets().list(StringTable.get(0x5694));
                    }
                    // find the asset whose name before the separator matches the referenced name
                    String fileName = null;
                    // Takes the first listed asset whose part before the separator equals the
                    // name, ignoring case, and whose name lacks the excluded entry. With no match,
                    // the view is left unchanged.
                    for (int i = 0; i <= assetNames.length - 1; i++) {
                        if (assetNames[i].contains(StringTable.get(0x5695))) {
                            String compareName = assetNames[i].substring(0, assetNames[i].indexOf(StringTable.get(0x5695)));
                            if (compareName.equalsIgnoreCase(pureAssetName) && (!assetNames[i].contains(StringTable.get(0x5696)))) {
                                fileName = assetNames[i];
                                break;
                            }
                        }
                    }
                    if (fileName != null) {
                        // A pressed-state list is built only for buttons and image buttons, when
                        // useStateDrawables is on, and when the attribute is the background
                        // attribute.
                        if ((useStateDrawables) && ((paramView instanceof Button) || (paramView instanceof ImageButton)) && paramString.equalsIgnoreCase(StringTable.get(0x5692))) {
                            StateListDrawable d = new StateListDrawable();
                            String tempString;
                            if (fileName != null) {
                                // The pressed image is looked up by name, built from the
                                // referenced name plus one of two suffixes chosen by the matched
                                // file name. It is loaded directly, so a missing file yields a
                                // null drawable for that state.
                                if (fileName.contains(StringTable.get(0x5697)))
                                    tempString = pureAssetName + StringTable.get(0x5698);
                                else
                                    tempString = pureAssetName + StringTable.get(0x5699);
                                // StateListDrawable uses the first state set that matches, and the
                                // empty set matches everything, so the pressed entry must be added
                                // before the default one.
                                d.addState(new int[]{android.R.attr.state_pressed}, loadDrawable(tempString));
                                d.addState(new int[]{}, loadDrawable(fileName));
                                paramView.setBackgroundDrawable(d);

                                // Certain file names also give a Button a two-state text color
                                // list. When several checks match, the last one applied wins.
                                if (fileName.contains(StringTable.get(0x569A))) {
                                    if (paramView instanceof Button) {
                                        ColorStateList colorStates = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[]{}}, new int[]{Color.parseColor(StringTable.get(0x569B)), Color.parseColor(StringTable.get(0x569B))});
                                        ((Button) paramView).setTextColor(colorStates);
                                    }
                                }

                                if (fileName.contains(StringTable.get(0x569C))) {
                                    if (paramView instanceof Button) {
                                        ColorStateList colorStates = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[]{}}, new int[]{Color.parseColor(StringTable.get(0x569E)), Color.parseColor(StringTable.get(0x569D))});
                                        ((Button) paramView).setTextColor(colorStates);
                                    }
                                }

                                if (fileName.contains(StringTable.get(0x569F))) {
                                    if (paramView instanceof Button) {
                                        ColorStateList colorStates = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[]{}}, new int[]{Color.parseColor(StringTable.get(0x569E)), Color.parseColor(StringTable.get(0x569D))});
                                        ((Button) paramView).setTextColor(colorStates);
                                    }
                                }
                                if (fileName.contains(StringTable.get(0x56A0))) {
                                    if (paramView instanceof Button) {
                                        ColorStateList colorStates = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, new int[]{}}, new int[]{Color.parseColor(StringTable.get(0x569B)), Color.parseColor(StringTable.get(0x569B))});
                                        ((Button) paramView).setTextColor(colorStates);
                                    }
                                }
                            }
                        } else if ((paramView instanceof ImageButton) && (paramString.equalsIgnoreCase(StringTable.get(0x56A1)))) {
                            if (fileName.contains(StringTable.get(0x5697)))
                                j = 1;
                            if (j != 0)
                                ((ImageButton) paramView).setImageDrawable(loadDrawable(fileName));
                            else
                                ((ImageButton) paramView).setImageDrawable(loadScaledDrawable(fileName));
                        } else {
                            paramView.setBackgroundDrawable(loadDrawable(fileName));
                        }
                    }
                }
        }
    }

    /**
     * Mode 4 is ROUND_HALF_UP at four decimals, then intValue truncates. So 2.7 gives 2, 1.99996
     * gives 2.0000 and then 2, and 0.4 gives 0, which is returned as 1 so that results are never
     * zero.
     */
    public final int roundToInt(double paramDouble) {
        BigDecimal localBigDecimal = new BigDecimal(paramDouble).setScale(4, 4);
        if (localBigDecimal.intValue() == 0)
            return (1);
        return (localBigDecimal.intValue());
    }

    /**
     * Like parseDimension, but it returns an int truncated toward zero. A bare number goes through
     * Integer.parseInt, so a value such as 1.5 throws. For example, 10 with a density suffix at
     * density 1.5 gives 15.
     */
    public final int parsePixelSize(String paramString) {
        float f;
        if ((paramString.contains(StringTable.get(0x56A2))) || (paramString.contains(StringTable.get(0x56A3)))) {
            String newString = paramString.substring(0, paramString.contains(StringTable.get(0x56A3)) ? -3 + paramString.length() : -2 + paramString.length());
            f = TypedValue.applyDimension(1, Integer.parseInt(newString), context.getResources().getDisplayMetrics());
        } else if (paramString.contains(StringTable.get(0x56A4))) {
            String newString = paramString.substring(0, paramString.length() - 2);
            f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(newString), this.context.getResources().getDisplayMetrics());
        } else {
            f = Integer.parseInt(paramString);
        }
        return ((int) f);
    }

    /**
     * The two keyword values map to -1 and -2, which equal LayoutParams.MATCH_PARENT and
     * WRAP_CONTENT. An absent attribute gives 0.
     */
    public final int getSizeAttr(String paramString) {
        int i = 0;
        String str = this.parser.getAttributeValue(this.namespace, paramString);
        if (str != null) {
            if (str.equalsIgnoreCase(StringTable.get(0x56A5)))
                i = -1;
            else if (str.equalsIgnoreCase(StringTable.get(0x56A6)))
                i = -2;
            else
                i = parsePixelSize(str);
        }
        return (i);
    }

    /**
     * Uses the same -1 and -2 keyword mapping as getSizeAttr. Other values go through
     * parseDimension, so a plain weight such as 1 becomes 1.0. An absent attribute gives 0.
     */
    public final float getWeightAttr(String paramString) {
        float f = 0.0F;
        String str = this.parser.getAttributeValue(this.namespace, paramString);
        if (str != null) {
            if (str.equalsIgnoreCase(StringTable.get(0x56AE)))
                f = -1.0F;
            else if (str.equalsIgnoreCase(StringTable.get(0x56AF)))
                f = -2.0F;
            else
                f = parseDimension(str);
        }

        return (f);
    }

    /**
     * Defaults to horizontal unless the attribute matches the vertical keyword.
     */
    public final int getOrientationAttr() {
        String str = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56B0));
        if ((str != null) && (str.equalsIgnoreCase(StringTable.get(0x56B1))))
            return (LinearLayout.VERTICAL);
        return (LinearLayout.HORIZONTAL);
    }


    /**
     * For example, on a 1080x1920 screen the shorter side is 1080, and 1080 * 6 / 47 = 137 in
     * integer arithmetic.
     */
    public int getUnitSize() {
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        int sizeReferenceInPixel = 0;
        if (width > height)
            sizeReferenceInPixel = height;
        else
            sizeReferenceInPixel = width;

        return sizeReferenceInPixel * 6 / 47;
    }

    /**
     * Builds LinearLayout params from the current tag: adjusted width, adjusted height, weight and
     * four margins. It must run while the parser is on the element's start tag.
     */
    public final LayoutParams buildLayoutParams() {
        int width = getSizeAttr(StringTable.get(0x56A7));

        // widths with one of these dp values keep their size, others are scaled to the screen
        if ((width != -1) && (width != -2)) {
            // The pixel width is turned back into whole dp. Listed dp values keep their size;
            // others are multiplied by screenScale / density, but never shrunk. For example, 100dp
            // at density 2 is 200px, and with screenScale 4 the factor 2 makes it 400px.
            if (((int) (width / context.getResources().getDisplayMetrics().density + 0.5F) != 130)
                    && ((int) (width / context.getResources().getDisplayMetrics().density + 0.5F) != 20)
                    && ((int) (width / context.getResources().getDisplayMetrics().density + 0.5F) != 25)
                    && ((int) (width / context.getResources().getDisplayMetrics().density + 0.5F) != 23)
                    && ((int) (width / context.getResources().getDisplayMetrics().density + 0.5F) != 28)) {
                float f2;
                // A factor below 1, such as screenScale 1 at density 2, is raised to 1 so widths
                // are never reduced.
                if (this.screenScale / this.density < 1.0F)
                    f2 = 1.0F;
                else
                    f2 = this.screenScale / this.density;
                width = (int) (width * f2);
            }
        }
        // heights with one of these dp values keep their size, others take the unit size
        int height = getSizeAttr(StringTable.get(0x56A8));
        // MATCH_PARENT and WRAP_CONTENT pass through unchanged.
        if ((height != -1) && (height != -2)) {
            if (((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 35)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 20)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 25)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 53)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 23)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 30)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 28)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 47)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 49)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 252)
                    && ((int) (height / context.getResources().getDisplayMetrics().density + 0.5F) != 44)
                    )
                {
                    // Any other height is replaced by getUnitSize. A missing height gives 0, which
                    // is not in the list, so it also becomes the unit size.
                    height = getUnitSize();
                }
        }
        // The boxed Float is unboxed by the LayoutParams constructor; getWeightAttr never returns
        // null.
        Float ff = getWeightAttr(StringTable.get(0x56A9));
        LayoutParams defaultParams = new LayoutParams(width, height, ff);
        // Margins use the same parsing as sizes, so an absent margin is 0.
        int left = getSizeAttr(StringTable.get(0x56AB));
        int top = getSizeAttr(StringTable.get(0x56AA));
        int right = getSizeAttr(StringTable.get(0x56AC));
        int bottom = getSizeAttr(StringTable.get(0x56AD));
        defaultParams.setMargins(left, top, right, bottom);

        return defaultParams;
    }

    /**
     * A leading backslash is dropped so that a value can begin with a character that would
     * otherwise be read specially. For example, \Hello gives Hello, while a lone backslash is
     * kept. An empty value makes charAt(0) throw.
     */
    public final String getTextAttr(String paramString) {
        String str = this.parser.getAttributeValue(this.namespace, paramString);
        if (str != null) {
            if (str.charAt(0) == '\\' && str.length() > 1) {
                return str.substring(1);
            } else {
                return str;
            }
        }
        // An absent attribute yields this string table default rather than null.
        return StringTable.get(0x56B2);
    }

    /**
     * Returns a dp text size from the current tag, or 0 when the attribute is absent, and
     * setTextSize then applies that 0.
     */
    public final float getFontSize() {
        float f = 0.0F;
        String str = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56B3));
        if (str != null) {
            // For a bare number, 10 with screenScale 2 and density 2 gives 2 * 10 / 2 + 13 = 23.
            // With a unit suffix, parseDimension has already multiplied by density, so the extra
            // division cancels it: 20 / 2 * 2 / 2 + 13 is also 23.
            if ((!str.contains(StringTable.get(0x56B4))) && (!str.contains(StringTable.get(0x56B5))) && (!str.contains(StringTable.get(0x56B6))))
                f = this.screenScale * parseDimension(str) / this.density + this.textSize;
            else
                f = parseDimension(str) / this.density * this.screenScale / this.density + this.textSize;
        }

        return (f);
    }

    /**
     * Returns 0, 4 or 8, the values of View.VISIBLE, INVISIBLE and GONE. An absent or unrecognized
     * value stays visible.
     */
    public final int getVisibilityAttr() {
        int i = 0;
        String str = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56C4));
        if ((str != null) && (!str.equalsIgnoreCase(StringTable.get(0x56C5)))) {
            if (str.equalsIgnoreCase(StringTable.get(0x56C6)))
                i = 4;
            else if (str.equalsIgnoreCase(StringTable.get(0x56C7)))
                i = 8;
        }
        return (i);
    }

    public final void applyBackgroundAttrs(View paramView)
            throws IOException {
        // Both attributes go through applyBackground in this order, so a background set by the
        // second call replaces one set by the first.
        applyBackground(paramView, StringTable.get(0x56C8));
        applyBackground(paramView, StringTable.get(0x56C9));
    }

    /**
     * A single padding attribute sets all four sides. Otherwise the four side attributes are read
     * separately, with absent sides at 0.
     */
    public final void applyPadding(View paramView) {
        String str1 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56CA));
        if (str1 != null) {
            int i4 = parsePixelSize(str1);
            int i5 = parsePixelSize(str1);
            int i6 = parsePixelSize(str1);
            int i7 = parsePixelSize(str1);
            paramView.setPadding(i4, i5, i6, i7);
        } else {
            String str2 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56CB));
            String str3 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56CC));
            String str4 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56CD));
            String str5 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56CE));
            int j = 0;
            if (str2 != null)
                j = parsePixelSize(str2);
            int k = 0;
            if (str3 != null)
                k = parsePixelSize(str3);
            int m = 0;
            if (str4 != null)
                m = parsePixelSize(str4);
            int n = 0;
            if (str5 != null)
                n = parsePixelSize(str5);
            // setPadding takes left, top, right and bottom, so str3 is the left side, str2 the
            // top, str5 the right and str4 the bottom.
            paramView.setPadding(k, j, n, m);
        }
    }

    /**
     * Builds the view for the element whose start tag the parser is on, then consumes events up to
     * that element's END_TAG. Nested start tags are inflated by recursive calls that each consume
     * their own subtree. On a parse error, it returns what was built so far.
     */
    @SuppressLint("NewApi")
    public final View parseView() {
        boolean flag = true;
        View localView = null;
        try {
            int i = parser.getEventType();
            // The first START_TAG seen creates this element's view. Any later START_TAG in this
            // call is a child, because a child's subtree has been fully consumed before the loop
            // sees the parent's END_TAG.
            while (i != XmlPullParser.END_TAG) {
                if (i == XmlPullParser.START_TAG) {
                    if (!flag) {
                        // nested element: inflate it recursively and add it as a child
                        if (localView != null)
                            ((ViewGroup) localView).addView(parseView());
                    } else {
                        namespace = StringTable.get(0x56BC);
                        // The namespace must be set before the attribute getters below, since each
                        // of them passes it to getAttributeValue.
                        flag = false;
                        if (this.parser.getName().equalsIgnoreCase(StringTable.get(0x56BD))) {
                            LinearLayout localLinearLayout = new LinearLayout(context);
                            localView = localLinearLayout;
                            localLinearLayout.setOrientation(getOrientationAttr());
                            localView.setLayoutParams(buildLayoutParams());
                            localLinearLayout.setGravity(getGravityAttr());
                            applyPadding(localView);
                            localView.setTag(getTextAttr(StringTable.get(0x56BE)));
                            applyBackgroundAttrs(localView);
                            localView.setVisibility(getVisibilityAttr());
                        } else if (this.parser.getName().equalsIgnoreCase(StringTable.get(0x56BF))) {
                            TextView localTextView2 = new TextView(context);
                            localView = localTextView2;
                            localTextView2.setText(getTextAttr(StringTable.get(0x56C1)));
                            localView.setLayoutParams(buildLayoutParams());
                            // getGravityAttr is parsed twice, once for the test and once for the
                            // value; with no gravity, the text is centered.
                            if (getGravityAttr() != 0)
                                localTextView2.setGravity(getGravityAttr());
                            else
                                localTextView2.setGravity(Gravity.CENTER);
                            localTextView2.setTextColor(getColorAttr(StringTable.get(0x56C0)));
                            localTextView2.setTypeface(getTypeface());
                            // Unit 1 is COMPLEX_UNIT_DIP, matching the dp value that getFontSize
                            // returns.
                            localTextView2.setTextSize(1, getFontSize());
                            applyBackgroundAttrs(localView);
                        } else if (this.parser.getName().equalsIgnoreCase(StringTable.get(0x56C2))) {
                            Button localButton = new Button(context);
                            localView = localButton;
                            localButton.setText(getTextAttr(StringTable.get(0x56C1)));
                            localButton.setTextColor(getColorAttr(StringTable.get(0x56C0)));
                            localButton.setAllCaps(false);
                            // IMPORTANT_FOR_ACCESSIBILITY_NO and setAllCaps need newer API levels,
                            // which the NewApi suppression above covers.
                            localView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            if (getGravityAttr() != 0)
                                localButton.setGravity(getGravityAttr());
                            else
                                localButton.setGravity(Gravity.CENTER);
                            localView.setTag(getTextAttr(StringTable.get(0x56BE)));
                            localButton.setTextSize(1, getFontSize());
                            localButton.setTypeface(getTypeface());
                            localView.setLayoutParams(buildLayoutParams());
                            localView.setVisibility(getVisibilityAttr());
                            applyPadding(localView);
                            applyBackgroundAttrs(localView);
                        } else if (this.parser.getName().equalsIgnoreCase(StringTable.get(0x56C3))) {
                            ImageButton localImageButton = new ImageButton(context);
                            localView = localImageButton;
                            localView.setTag(getTextAttr(StringTable.get(0x56BE)));
                            localView.setLayoutParams(buildLayoutParams());
                            applyBackgroundAttrs(localView);
                            // CENTER_INSIDE shrinks the image set by applyBackgroundAttrs to fit
                            // the button without enlarging it.
                            localImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                }
                // Attributes are read before this advance; once the parser moves off the start
                // tag, getAttributeValue no longer returns them.
                parser.next();
                i = parser.getEventType();
            }
            return localView;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localView;
    }

    /**
     * Splits the attribute like getGravityAttr and ORs Typeface style bits, where 1 is BOLD and 2
     * is ITALIC, so both together give 3, BOLD_ITALIC. An absent attribute returns
     * Typeface.DEFAULT.
     */
    public final Typeface getTypeface() {
        Typeface localTypeface = Typeface.DEFAULT;
        String str1 = this.parser.getAttributeValue(this.namespace, StringTable.get(0x56B7));
        if (str1 != null) {
            int i = 0;
            ArrayList<String> localArrayList = new ArrayList<String>();
            while (str1.indexOf(StringTable.get(0x56B8)) != -1) {
                int j = str1.indexOf(StringTable.get(0x56B8));
                localArrayList.add(str1.substring(0, j));
                str1 = str1.substring(j + 1);
            }
            localArrayList.add(str1);
            Iterator<String> localIterator = localArrayList.iterator();
            while (localIterator.hasNext()) {
                String str2 = (String) localIterator.next();
                if (str2.equalsIgnoreCase(StringTable.get(0x56B9)))
                    i |= 1;
                else if (str2.equalsIgnoreCase(StringTable.get(0x56BA)))
                    i |= 2;
                else if (str2.equalsIgnoreCase(StringTable.get(0x56BB)))
                    i |= 0;
            }
            localTypeface = Typeface.create(Typeface.DEFAULT, i);
        }
        return (localTypeface);
    }

    /**
     * Reads the named asset, decodes its text, and returns the root view, or null if reading or
     * parsing fails. The flag is stored in useStateDrawables for this inflation.
     */
    public View inflate(String paramString, boolean paramBoolean) {
        InputStream localInputStream = null;
        View localObject2 = null;
        this.useStateDrawables = paramBoolean;
        this.parser = Xml.newPullParser();
        try {
            localInputStream = this.context.getResources().getAssets().open(paramString);
            // The charset name comes from the string table.
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream, StringTable.get(0x56CF)));
            StringBuilder localStringBuilder = new StringBuilder();
            while (true) {
                String str1 = localBufferedReader.readLine();
                if (str1 == null)
                    break;
                // readLine drops line breaks, so DalreLiaEncrypt.Decrypt2 receives all lines
                // joined with no separator.
                localStringBuilder.append(str1);
            }
            localBufferedReader.close();
            String str2 = localStringBuilder.toString();
            // The parser reads the decoded text from memory; the asset stream stays open until the
            // finally block.
            this.parser.setInput(new StringReader(DalreLiaEncrypt.Decrypt2(str2)));
            // From START_DOCUMENT, one advance reaches the root start tag, and parseView consumes
            // the root up to its END_TAG. The outer loop then advances to END_DOCUMENT.
            while (this.parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (this.parser.getEventType() == XmlPullParser.START_DOCUMENT) {
                    this.parser.next();
                    localObject2 = parseView();
                }
                this.parser.next();
            }
        } catch (XmlPullParserException localXmlPullParserException) {
            localXmlPullParserException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            if (localInputStream != null) {
                try {
                    localInputStream.close();
                } catch (IOException localIOException2) {
                    localIOException2.printStackTrace();
                }
            }
        }
        // Null when the asset could not be opened or parsing failed before the root view was
        // created.
        return localObject2;
    }

}
