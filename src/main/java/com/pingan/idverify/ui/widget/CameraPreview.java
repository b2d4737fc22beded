/*
 * Shows a camera preview on a SurfaceView and registers itself as the camera's preview callback.
 * Creating the surface sets a flag. The next surface change, if the view is not released and the
 * surface exists, restarts the preview on this holder and clears the flag. A camera must therefore
 * be supplied through setCamera before that change arrives.
 */
package com.pingan.idverify.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.license.StringTable;

import unnamed.StackTraces;
import unnamed.Logger3;
import unnamed.FrameCallback;

/**
 * 自定义 SurfaceView.
 */
@SuppressWarnings({ "deprecation" })
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

	public Camera camera;
	public SurfaceHolder surfaceHolder;
	public boolean released;
	// Set by surfaceCreated and cleared on the first restart, so later size changes do not restart
	// the preview again.
	public boolean needsPreviewStart = false;

	public CameraPreview(Context context) {
		this(context, null);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public void setFrameCallback(FrameCallback callback) {
		camera.setPreviewCallback(this);
	}

	/**
	 * 预览视图改变事件监听器.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		String message = StringTable.get(6164);
		String tag = StringTable.get(6165);
		Logger3.info(tag, message);
		// Once released, surface changes no longer touch the camera.
		if (released) {
			return;
		}
		if (surfaceHolder.getSurface() == null) {
			return;
		}

		try {
			// The flag is cleared before the restart, so a failure is logged and not retried on
			// the next change.
			if (needsPreviewStart) {
				needsPreviewStart = false;
				camera.stopPreview();
				camera.setPreviewDisplay(surfaceHolder);
				camera.setPreviewCallback(this);
				camera.startPreview();
			}
		} catch (Exception e) {
			Logger3.error(tag, StackTraces.getStackTraceString(e));
		}
	}

	/**
	 * 预览视图创建事件监听器. 视图创建会触发需要启动预览的标志.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger3.info(StringTable.get(6166), StringTable.get(6167));
		// The preview is not started here. It waits for surfaceChanged, which arrives once the
		// surface has its format and size.
		needsPreviewStart = true;
	}

	/**
	 * 预览视图销毁事件监听器.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger3.info(StringTable.get(6168), StringTable.get(6169));
	}

}
