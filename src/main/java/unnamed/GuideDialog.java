/*
 * Full-screen dialog that steps through a list of guide pages, one page per tap, and dismisses
 * itself after the last page. setup must run before the dialog is shown, because onCreate
 * immediately calls showNext, which reads guides and the owner activity. index is shared between
 * the two: onCreate resets it to -1, and showNext increments it before using it. Tapping any of
 * the three images advances to the next page; the skip text records cacheKey in the application
 * store and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;
import app.license.WindowHelper;

import java.util.List;

public class GuideDialog extends Dialog implements View.OnClickListener {
    /**
     * Reset to -1 in onCreate, so the first showNext lands on page 0.
     */
    public int index = 0;
    public List<ButtonStyle> guides;
    public String cacheKey;

    public ImageView bottomImage;
    public ImageView centerImage;
    public ImageView fullscreenImage;
    public RelativeLayout layout;
    public TextView skipText;

    public GuideDialog(Context context){
        this(context, R.style.GuidDialogStyle);
    }

    public GuideDialog(Context context, int theme){
        super(context, theme);
    }

    public void setup(Activity owner, List<ButtonStyle> guides, String cacheKey) {
        setOwnerActivity(owner);
        this.guides = guides;
        this.cacheKey = cacheKey;
    }

    /**
     * With three guides, successive calls move index to 0, 1 and 2, and the fourth call reaches 3
     * and dismisses; an empty list dismisses on the very first call from onCreate.
     */
    public final void showNext() {
        index++;
        if (index >= guides.size()) {
            GuideDialog.this.dismiss();
            return;
        }
        ButtonStyle guide = guides.get(index);
        String el = guide.getAlign();
        ImageView el2 = null;
        // A matching align value uses the centered image; any other value, including null, uses
        // the bottom one.
        if (StringTable.get(8176).equals(el)) {
            bottomImage.setVisibility(View.GONE);
            centerImage.setVisibility(View.VISIBLE);
            el2 = centerImage;
        } else {
            centerImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.VISIBLE);
            el2 = bottomImage;
        }
        // The skip text appears only on the first page, and only when its tags contain a specific
        // tag and ActionManager is enabled; on later pages it is hidden if it is still showing.
        if (index == 0 && guide.getTags().contains(StringTable.get(8177)) && ActionManager.getInstance().isEnabled()) {
            skipText.setVisibility(View.VISIBLE);
        } else if (skipText.getVisibility() == View.VISIBLE) {
            skipText.setVisibility(View.GONE);
        }

        // The background is set from the loader's callbacks; a null bitmap leaves the previous
        // background in place.
        ActivityLauncher.loadImage(getContext(), guide.getBackground(), new ActivityLauncher.ImageLoadListener() {
            @Override
            public void onLoadingComplete(String url, View view, Bitmap bmp) {
                if (bmp != null) {
                    layout.setBackground(new BitmapDrawable(getOwnerActivity().getResources(), bmp));
                }
            }

            @Override
            public void onDrawable(Drawable background) {
                layout.setBackground(background);
            }
        });
        // When there is a button image, it goes into the image chosen above; when there is none,
        // both of those are hidden and the full-screen image becomes the tap target.
        if (StringUtils2.isNotEmpty(guide.getButtonImage())) {
            fullscreenImage.setVisibility(View.GONE);
            ActivityLauncher.displayImage(getOwnerActivity(), guide.getButtonImage(), el2, false);
        } else {
            centerImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
            fullscreenImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.guide_bottom_iv) {
            showNext();
        } else if(v.getId() == R.id.guide_center_iv) {
            showNext();
        } else if(v.getId() == R.id.guide_fullscreen_iv) {
            showNext();
        } else if(v.getId() == R.id.guide_skip_tv) {
            // Skipping stores cacheKey under a fixed key in the application before closing.
            XibApplication.getInstance().putValue(StringTable.get(8178), cacheKey);
            GuideDialog.this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        WindowHelper.applyFlags(getWindow(), 0x00000800);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        index = -1;
        setContentView(R.layout.guide_dialog);
        // Outside touches do not close the dialog, but back still cancels it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);

        layout = (RelativeLayout) findViewById(R.id.guide_layout);
        bottomImage = (ImageView)findViewById(R.id.guide_bottom_iv);
        centerImage = (ImageView)findViewById(R.id.guide_center_iv);
        fullscreenImage = (ImageView)findViewById(R.id.guide_fullscreen_iv);
        skipText = (TextView)findViewById(R.id.guide_skip_tv);

        bottomImage.setOnClickListener(this);
        centerImage.setOnClickListener(this);
        fullscreenImage.setOnClickListener(this);
        skipText.setOnClickListener(this);

        showNext();
    }
}
