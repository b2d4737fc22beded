/*
 * Hosts a WaveLoadingAnimationView and drives its wave level through a small state machine. Status
 * 2 is the resting state and also the draining state once the wave is running.
 * setAnimationStatus(0) from status 2 starts a descent, and each wave frame calls back into
 * stepAnimation. The level falls to half the view height and then holds in status 1. Setting
 * status 2 again drains it by 2 per frame until it reaches zero or below, which stops the wave and
 * notifies the OnFinishListener.
 */
package cn.com.norronex.cybfacelibrary.ui.componet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.norronex.cybfacelibrary.R;

import app.license.StringTable;

public class WaveAnimationView extends RelativeLayout {
    public int waveHeight;
    public int currentLevel;
    public int animationStatus = 2;
    public int topMarginPx;
    public WaveAnimationView.OnFinishListener finishListener;
    public WaveLoadingAnimationView waveView;

    public WaveAnimationView(Context context) {
        super(context);
        this.initView();
    }

    public static void onDrawFrame(WaveAnimationView view) {
        view.stepAnimation();
    }

    /**
     * A start request works only from status 2, so repeated starts while running are ignored.
     * Status 1 and unknown values change nothing, while 2 can be set at any time.
     */
    public void setAnimationStatus(int status) {
        switch(status) {
            case 0:
                if(this.animationStatus == 2) {
                    this.animationStatus = 0;
                    this.startAnimation();
                }
                break;
            case 1:
            default:
                break;
            case 2:
                this.animationStatus = 2;
                break;
        }

    }

    public final void initView() {
        this.waveView = View.inflate(this.getContext(), R.layout.view_wave_loading, this).findViewById(R.id.wav);
    }

    public final void shrinkWave() {
        byte step = 2;
        this.currentLevel -= step;
        this.waveView.setWaveLevel(this.currentLevel);
        // Steps of 2 can take the level below zero before it stops, and that negative value is
        // passed to setWaveLevel.
        if(this.currentLevel <= 0) {
            this.waveView.stopAnimation();
            if(this.finishListener != null) {
                this.finishListener.onFinish();
            }
        }

    }

    public int dpToPx(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        // Divides the value by display density and rounds to the nearest int, so 900 at density 3
        // gives 300.
        return (int)(value / density + 0.5F);
    }

    /**
     * Called once per wave frame. For example, waveHeight 300 and topMarginPx 50 start the level
     * at 250; it drops by 1 per frame until it is at most 150, then status 1 holds it there.
     */
    public final void stepAnimation() {
        byte step = 1;
        switch(this.animationStatus) {
            case 0:
                if(this.currentLevel <= this.waveHeight * 0.5F) {
                    this.animationStatus = step;
                } else {
                    this.currentLevel -= step;
                    this.waveView.setWaveLevel(this.currentLevel);
                }
                break;
            case 1:
            default:
                break;
            case 2:
                this.shrinkWave();
        }

    }

    public final void startAnimation() {
        // The draw callback is registered here, so stepAnimation only runs after the first start.
        this.currentLevel = this.waveHeight - this.topMarginPx;
        this.waveView.setWaveLevel(this.currentLevel);
        this.setVisibility(View.VISIBLE);
        this.waveView.startAnimation();
        (new StringBuilder()).append(StringTable.get(5858)).append(this.waveHeight).append(StringTable.get(5859)).append(this.topMarginPx).append(StringTable.get(5860)).append(this.currentLevel);
        this.waveView.setOnDrawCallback(new WaveLoadingAnimationView.OnDrawCallback() {
            @Override
            public void onWaveDraw(int frame) {
                WaveAnimationView.onDrawFrame(WaveAnimationView.this);
            }
        });
    }

    public int getAnimationStatus() {
        return this.animationStatus;
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredHeight = this.getMeasuredHeight();
        // waveHeight and topMarginPx are refreshed on each layout and are both 0 before the first
        // one, so a start before layout begins at level 0.
        this.waveHeight = this.dpToPx(this.getContext(), measuredHeight);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if(layoutParams instanceof RelativeLayout.LayoutParams) {
            int topMargin = ((RelativeLayout.LayoutParams)layoutParams).topMargin;
            this.topMarginPx = this.dpToPx(this.getContext(), topMargin);
        }

    }

    public void setOnFinishListener(WaveAnimationView.OnFinishListener listener) {
        this.finishListener = listener;
    }

    public WaveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public WaveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
