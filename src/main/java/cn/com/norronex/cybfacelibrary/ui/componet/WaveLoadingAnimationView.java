/*
 * Draws an animated sine wave as a filled region and moves it one step per frame. The constructor
 * reads the XML attributes for amplitude, colour, speed, starting phase and draw mode, and
 * onSizeChanged fits one sine period to the view width. An endless ValueAnimator calls invalidate
 * on each frame. Each onDraw lowers the shared phase before it rebuilds the path, and that is what
 * makes the wave slide. The animator is cancelled when the view leaves its window and is restarted
 * on return if it was running.
 */
package cn.com.norronex.cybfacelibrary.ui.componet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.com.norronex.cybfacelibrary.R;

public class WaveLoadingAnimationView extends View {

  /**
   * 波动类型：
   * 0  波的显示
   * 1  波的填充
   */
  public int waveType;
  /*波填充类型
      0  只填充波的底部
      1  只填充波的顶部
       */
  public int waveFillType;
  /*波纹高度*/
  public int amplitude;
  /*波填充颜色*/
  public int waveColor = 0xAAFF7E37;
  /*曲线的角速度*/
  public float waveSpeed = 3f;
  /*上下文*/
  public Context context;

  /*基线*/
  public int baseline;
  /*波*/
  public Path wavePath;
  /*画笔*/
  public Paint wavePaint;
  /*是否绘制双波*/
  public boolean doubleWave;
  /*波初相*/
  public double startPeriod;
  /*是否立即开启动画*/
  public boolean waveStart;
  /*动画*/
  public ValueAnimator animator;
  /*相移*/
  public float phase;
  /*波数*/
  public double waveNumber;
  /*视图每绘制一次的回调*/
  public OnDrawCallback onDrawCallback;
  /*脱离窗口时动画是否在运行*/
  private boolean resumeOnAttach;

  public WaveLoadingAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // The order matters here: readAttributes obtains the attributes through the context field set
    // just above, and it fills amplitude and waveColor, which baseline and initPaint then copy.
    readAttributes(attrs);
    /*基线*/
    baseline = amplitude;
    /*初始化画笔*/
    initPaint();
    /*初始化动画*/
    initAnimator();
  }

  /*初始化画笔*/
  public final void initPaint() {
    wavePath = new Path();
    wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    wavePaint.setAntiAlias(true);
    wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    // The colour is copied into the paint only once, so a later change to waveColor does not reach
    // it.
    wavePaint.setColor(waveColor);
  }

  /*绘制前初始化*/
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // One full sine period spans the width: at 1080 px, waveNumber is about 0.00582 rad/px, so x
    // from 0 to 1080 covers 2π. Until the first size change it stays 0, and every sample then lies
    // on the baseline.
    waveNumber = Math.PI * 2 / getWidth();
  }

  /**
   * dp转px
   */
  public int dpToPx(int dpValue) {
    float v = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
      getResources().getDisplayMetrics());
    // The cast truncates: 10 dp at density 2.625 gives 26.25, which is stored as 26.
    return (int) v;
  }

  /*初始化xml中配置*/
  public final void readAttributes(AttributeSet attrs) {
    TypedArray typedArray =
      context.obtainStyledAttributes(attrs, R.styleable.WaveLoadingAnimationView);
    amplitude =
      typedArray.getDimensionPixelOffset(R.styleable.WaveLoadingAnimationView_waveAmplitude, dpToPx(10));
    waveColor = typedArray.getColor(R.styleable.WaveLoadingAnimationView_waveColor, waveColor);
    waveSpeed = typedArray.getFloat(R.styleable.WaveLoadingAnimationView_waveSpeed, waveSpeed);
    startPeriod = typedArray.getFloat(R.styleable.WaveLoadingAnimationView_waveStartPeriod, 0);
    waveStart = typedArray.getBoolean(R.styleable.WaveLoadingAnimationView_waveStart, false);
    waveType = typedArray.getInt(R.styleable.WaveLoadingAnimationView_waveType, 0);
    waveFillType = typedArray.getInt(R.styleable.WaveLoadingAnimationView_waveFillType, 1);
    doubleWave = typedArray.getBoolean(R.styleable.WaveLoadingAnimationView_doubleWave, false);
    typedArray.recycle();
  }

  /*初始化动画*/
  public final void initAnimator() {
    // This runs in the constructor, when getWidth() is still 0. The listener only calls
    // invalidate, so the animator acts as a repeating 1000 ms frame tick, and the motion comes
    // from phase in the draw methods.
    animator = ValueAnimator.ofInt(0, getWidth());
    animator.setDuration(1000);
    animator.setRepeatCount(ValueAnimator.INFINITE);/*循环*/
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
      }
    });
    if (waveStart) {
      animator.start();
    }
  }

  /*开始动画*/
  public void startAnimation() {
    if (animator != null) {
      animator.start();
    }
  }

  public interface OnDrawCallback {
    void onWaveDraw(int baseline);
  }

  /*停止动画*/
  public void stopAnimation() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (resumeOnAttach && animator != null) {
      // The flag is cleared before start, so a later attach restarts nothing unless the animator
      // was running at the last detach.
      resumeOnAttach = false;
      animator.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Only an animator that is running at detach is cancelled and marked, so an animation that was
    // stopped on purpose stays stopped after re-attach.
    if (animator != null && animator.isStarted()) {
      resumeOnAttach = true;
      animator.cancel();
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Values of waveType other than 0 and 1 leave the canvas empty, but the callback below still
    // fires.
    switch (waveType){
      case 0:
        drawWaves(canvas);
        break;
      case 1:
        drawFill(canvas);
        break;
    }
    if (onDrawCallback != null) {
      // The callback gets the baseline in pixels on every draw, after the wave has been painted.
      onDrawCallback.onWaveDraw(baseline);
    }
  }

  /*绘制填充*/
  public final void drawFill(Canvas canvas) {
    // With doubleWave set, the second path is painted over the first with the same paint, and both
    // methods lower phase in the same frame.
    switch (waveFillType) {
      case 0:
        /*底部填充*/
        drawBottomWave(canvas);
        if (doubleWave) {
          drawBottomDoubleWave(canvas);
        }
        break;
      case 1:
        drawTopWave(canvas);
        if (doubleWave) {
          drawTopDoubleWave(canvas);
        }
        break;
    }
  }

  /*绘制波纹*/
  public final void drawWaves(Canvas canvas) {
    switch (waveFillType) {
      case 0:
        /*底部填充*/
        drawBottomWave(canvas);
        if (doubleWave) {
          drawBottomDoubleWave(canvas);
        }
        break;
      case 1:
        drawTopWave(canvas);
        if (doubleWave) {
          drawTopDoubleWave(canvas);
        }
        break;
    }
  }

  /*绘制顶部填充*/
  public final void drawTopWave(Canvas canvas) {
    // phase is shared by all four draw methods. At waveSpeed 3 it drops by 0.03 rad per call, or
    // by 0.08 per frame when the double wave also draws (3/100 + 3/60).
    phase -= (waveSpeed / 100);
    wavePath.reset();
    // The path starts at the top-left corner, runs along the sampled curve and then goes to the
    // bottom corners, so the filled area lies between the curve and the bottom edge.
    wavePath.moveTo(0, 0);
    // The curve is sampled every 20 px. With a width of 1070 the last sample is x = 1060, and
    // lineTo(getWidth(), getHeight()) closes the remaining strip.
    for (float x = 0; x <= getWidth(); x += 20) {/*ω越大波浪x函数值越增大(周期T=2π/ω)*/
      // y is measured from the top. With baseline equal to amplitude (the default), a 30 px
      // amplitude gives y between 0 and 60, so the crests touch the top edge. startPeriod counts
      // half-turns: a value of 0.5 shifts the wave by π/2.
      float y = (float) (amplitude * Math.sin(waveNumber * x + phase + startPeriod * Math.PI) + baseline);
      wavePath.lineTo(x, y);
    }
    wavePath.lineTo(getWidth(), getHeight());
    wavePath.lineTo(0, getHeight());
    wavePath.close();/*闭合路径*/
    canvas.drawPath(wavePath, wavePaint);
  }

  /*绘制顶部填充*/
  public final void drawTopDoubleWave(Canvas canvas) {
    phase -= (waveSpeed / 60);
    wavePath.reset();
    wavePath.moveTo(0, 0);
    for (float x = 0; x <= getWidth(); x += 20) {/*ω越大波浪x函数值越增大(周期T=2π/ω)*/
      // The second wave is 4 px taller, has 0.8 times the frequency (a wavelength of 1.25 widths),
      // carries a fixed 50 rad offset from 1000 * 0.05, and sits 8 px higher.
      float y = (float) ((amplitude + 4) *
        Math.sin((waveNumber * 0.8) * x + phase + (1000 * 0.05) + startPeriod * Math.PI) + baseline - 8);/*Y轴平移*/
      wavePath.lineTo(x, y);
    }
    wavePath.lineTo(getWidth(), getHeight());
    wavePath.lineTo(0, getHeight());
    wavePath.close();/*闭合路径*/
    canvas.drawPath(wavePath, wavePaint);
  }

  /*绘制底部填充*/
  public final void drawBottomWave(Canvas canvas) {
    phase -= (waveSpeed / 100);
    wavePath.reset();
    // This mirrors drawTopWave by flipping y with getHeight() - y, so the baseline is measured up
    // from the bottom edge and the fill runs from the curve up to the top edge.
    wavePath.moveTo(0, getHeight());
    for (float x = 0; x <= getWidth(); x += 20) {/*ω越大波浪x函数值越增大(周期T=2π/ω)*/
      float y = (float) (amplitude * Math.sin(waveNumber * x + phase + startPeriod * Math.PI) + baseline);
      wavePath.lineTo(x, getHeight() - y);
    }
    wavePath.lineTo(getWidth(), 0);
    wavePath.lineTo(0, 0);
    wavePath.close();/*闭合路径*/
    canvas.drawPath(wavePath, wavePaint);
  }

  /*绘制底部填充*/
  public final void drawBottomDoubleWave(Canvas canvas) {
    phase -= (waveSpeed / 60);
    wavePath.reset();
    wavePath.moveTo(0, getHeight());
    for (float x = 0; x <= getWidth(); x += 20) {/*ω越大波浪x函数值越增大(周期T=2π/ω)*/
      // Here the sine is scaled by 4 alone, and amplitude is added as an offset. The curve
      // therefore swings ±4 px around a line amplitude + baseline - 8 px above the bottom.
      float y = (float) (amplitude +
        4 * Math.sin((waveNumber * 0.8) * x + phase + (1000 * 0.05) + startPeriod * Math.PI) + baseline - 8);/*Y轴平移*/
      wavePath.lineTo(x, getHeight() - y);
    }
    wavePath.lineTo(getWidth(), 0);
    wavePath.lineTo(0, 0);
    wavePath.close();/*闭合路径*/
    canvas.drawPath(wavePath, wavePaint);
  }

  public void setOnDrawCallback(OnDrawCallback onDrawCallback) {
    this.onDrawCallback = onDrawCallback;
  }

  /**
   * level is in dp and stored as px. No invalidate is issued, so the change shows on the next frame.
   */
  public void setWaveLevel(int level) {
    baseline = dpToPx(level);
  }
}
