/*
 * Base activity that lays a spinning progress panel over the screen and blocks touch and back
 * presses while the panel shows. onCreate looks up the panel views once, unless a subclass turns
 * the panel off by overriding isProgressEnabled to return false. showProgress and hideProgress
 * then switch the panel's visibility and its rotation animation, and both do nothing when the
 * panel is off.
 */
package cn.com.norronex.mf.v1.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.activity.BaseActivity;

import unnamed.Refreshable;

public abstract class BaseCommunicateActivity extends BaseActivity implements
		Refreshable{
	public TextView progressText;
	public RelativeLayout progressLayout;
	public Animation progressAnimation;
	public ImageView progressImage;
	public boolean backEnabled = true;
	/**
	 * The enabled check comes first so that progressLayout, which stays null when the panel is
	 * off, is never read.
	 */
	public boolean isProgressShowing(){
		return isProgressEnabled() && progressLayout.getVisibility() == View.VISIBLE;
	}
	

	public boolean isProgressEnabled(){
		return true;
	}
	
	public final void initProgressViews(){
		// These lookups need a layout with these ids to be in place already; otherwise the fields
		// come back null and show or hide would throw.
		progressText = (TextView) findViewById(R.id.tb_progress_tv);
		progressLayout = (RelativeLayout) findViewById(R.id.commu_progress_layout);
		// 加载动画
		progressAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_round_rotate);
		// 初始化旋转的图标
		progressImage = (ImageView) findViewById(R.id.progress_imageView);

		// Returning true consumes every touch on the visible panel, so taps do not reach the views
		// underneath.
		progressLayout.setOnTouchListener(new View.OnTouchListener() {// 防止穿透
											@SuppressLint("ClickableViewAccessibility")
											@Override
											public boolean onTouch(View v,
													MotionEvent event) {
												return true;
											}
										});
	}
	/**
	 * 开始显示状态
	 *
	 * @param msg
	 */
	@Override
	public void showProgress(String msg) {
		if(!isProgressEnabled()){
			return;
		}
		progressText.requestFocus();// 重新获取TextView焦点
		progressText.setText(msg == null ? getString(R.string.btnWaitMsg) : msg);
		// Only the first call starts the animation; later calls while the panel is visible just
		// replace the text.
		if(progressLayout.getVisibility() != View.VISIBLE){
			progressImage.startAnimation(progressAnimation);
			progressLayout.setVisibility(View.VISIBLE);
		}		
	}
	/**
	 * 结束显示状态
	 */
	@Override
	public void hideProgress() {
		if(!isProgressEnabled()){
			return;
		}
		progressLayout.setVisibility(View.GONE);
		progressImage.clearAnimation();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(isProgressEnabled()){
			initProgressViews();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the panel shows or while backEnabled is false.
		if (backEnabled && !isProgressShowing())
			super.onBackPressed();
	}

}
