/*
 * Shows the result of a card check that arrives in the launching Intent as a CardResult. The
 * overall pass or fail row always appears. Type 1 adds the ink, faded-head and grating rows; any
 * other type adds only the hologram row. Each row shows its success or failure view, and the back
 * button closes the screen.
 */
package cn.com.norronex.cybocrlibrary.base.ui;

import android.os.Bundle;
import android.view.View;

import cn.com.norronex.cybocrlibrary.R;
import cn.com.norronex.cybocrlibrary.base.bean.CardResult;

import app.license.StringTable;

public class ResultActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result);

    Bundle bundle = getIntent().getExtras();
    // If there are no extras, or no CardResult under the StringTable key, the layout is shown as
    // it is and nothing further is set up, including the back button.
    if (bundle == null) {
      return;
    }
    CardResult cardResult = bundle.getParcelable(StringTable.get(18991));
    if (cardResult == null) {
      return;
    }
    if (cardResult.getAllSuccess()) {
      // Views are only switched to VISIBLE here; none is hidden.
      findViewById(R.id.all_result_success).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.all_result_failure).setVisibility(View.VISIBLE);
    }
    // Any other type value, including the default 0, takes the hologram branch.
    if (cardResult.getType() == 1) {
      findViewById(R.id.ink_layout).setVisibility(View.VISIBLE);
      if (cardResult.getInkSuccess()) {
        findViewById(R.id.ink_result_success).setVisibility(View.VISIBLE);
      } else {
        findViewById(R.id.ink_result_failure).setVisibility(View.VISIBLE);
      }
      findViewById(R.id.faded_head_layout).setVisibility(View.VISIBLE);
      if (cardResult.getFadedHeadSuccess()) {
        findViewById(R.id.faded_head_result_success).setVisibility(View.VISIBLE);
      } else {
        findViewById(R.id.faded_head_result_failure).setVisibility(View.VISIBLE);
      }
      findViewById(R.id.grating_layout).setVisibility(View.VISIBLE);
      if (cardResult.getGratingSuccess()) {
        findViewById(R.id.grating_result_success).setVisibility(View.VISIBLE);
      } else {
        findViewById(R.id.grating_result_failure).setVisibility(View.VISIBLE);
      }
    } else {
      findViewById(R.id.hologram_layout).setVisibility(View.VISIBLE);
      if (cardResult.getHologramSuccess()) {
        findViewById(R.id.hologram_success).setVisibility(View.VISIBLE);
      } else {
        findViewById(R.id.hologram_failure).setVisibility(View.VISIBLE);
      }
    }

    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

}
