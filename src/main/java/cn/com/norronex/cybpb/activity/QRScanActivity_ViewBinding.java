/*
 * Connects QRScanActivity to its layout views and undoes that connection later. The constructor
 * looks up five views by id and stores them in the activity's fields. It also attaches a listener
 * to five clickable views, each of which forwards the click to the activity's onClick, where the
 * id decides the action. unbind reverses all of this once and fails if it is called a second time.
 */
package cn.com.norronex.cybpb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.zxinglib.core.QRCodeView;

import app.license.StringTable;

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class QRScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public QRScanActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  public View scanActionView;
  public View returnPortalView;

  public View flashSetView;

  public View openGalleryView;

  public View viewPortalView;

  public QRScanActivity_ViewBinding(final QRScanActivity target, View source) {
    this.target = target;

    // Each lookup passes the view id together with a description string; the typed variant also
    // passes the expected class.
    target.mQRCodeView = ViewBindingUtils.findViewAsType(source, R.id.zxingview, StringTable.a(16317), QRCodeView.class);
    // flash_set is fetched once as a plain View so that the same reference is cast into the
    // activity field and also gets the click listener.
    View view = ViewBindingUtils.findView(source, R.id.flash_set, StringTable.a(16318));
    target.flashSet = ViewBindingUtils.castView(view, R.id.flash_set, StringTable.a(16319), ImageView.class);
    flashSetView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.flashSetTips = ViewBindingUtils.findViewAsType(source, R.id.flash_set_tips, StringTable.a(16320), TextView.class);
    view = ViewBindingUtils.findView(source, R.id.open_gallery, StringTable.a(16321));
    target.openGallery = ViewBindingUtils.castView(view, R.id.open_gallery, StringTable.a(16322), TextView.class);
    openGalleryView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.scanFoot = ViewBindingUtils.findViewAsType(source, R.id.scan_foot, StringTable.a(16323), LinearLayout.class);
    // return_portal, view_portal and scan_action share one description and are not stored in the
    // activity; only their listeners are set.
    String methodDescription = StringTable.a(16324);
    view = ViewBindingUtils.findView(source, R.id.return_portal, methodDescription);
    returnPortalView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.view_portal, methodDescription);
    viewPortalView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBindingUtils.findView(source, R.id.scan_action, methodDescription);
    scanActionView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QRScanActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringTable.a(16325));
    }
    // Clearing target before the rest means that any later call throws instead of clearing fields
    // twice.
    this.target = null;

    target.mQRCodeView = null;
    target.flashSet = null;
    target.flashSetTips = null;
    target.openGallery = null;
    target.scanFoot = null;

    flashSetView.setOnClickListener(null);
    flashSetView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
    returnPortalView.setOnClickListener(null);
    returnPortalView = null;
    viewPortalView.setOnClickListener(null);
    viewPortalView = null;
    scanActionView.setOnClickListener(null);
    scanActionView = null;
  }
}
