/*
 * Draws a tooltip-like view: a nine-patch image loaded through AssetLayoutInflater, stretched over
 * the bounds of a rounded rectangle, with centred white text on top. The type string picks the
 * image and whether the shape is inset 8 pixels on the left or right side. The width and height
 * given to the constructor are the preferred size that onMeasure reports.
 */
package cn.dalrelia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import app.license.StringTable;

public class TipView extends View{
	public Path path = new Path();
	public String text = StringTable.get(9142);
	public Context context = null;

	public int width = 0;
	public int height = 0;
	public String type;
	public int offsetX = 0;
	public int offsetY = 0;
	public Region clipRegion = new Region();

	/**
	 * offset must hold at least two values, read as X then Y.
	 */
	public TipView(Context context,String text,int with,int height,String type,int[] offset) {
		super(context);
		this.text = text;
		this.context = context;
		this.width = with;
		this.height = height;
		this.type = type;
		this.offsetX = offset[0];
		this.offsetY = offset[1];
	}

	/**
	 * EXACTLY uses the spec size; otherwise the preferred height, capped under AT_MOST: preferred
	 * 80 with AT_MOST 60 gives 60, and with UNSPECIFIED gives 80.
	 */
	public final int measureHeight(int height) {
		int str = 0;
		int mode = MeasureSpec.getMode(height);
		int size =  MeasureSpec.getSize(height);

		if (mode != MeasureSpec.EXACTLY) {
			str = this.height;
			if (mode == MeasureSpec.AT_MOST) {
				str = Math.min(str,size);
			}
		} else {
			str = size;
		}
		return str;
	}

	/**
	 * Same rule as measureHeight, applied to the preferred width.
	 */
	public final int measureWidth(int width) {
		int str = 0;
		int mode = MeasureSpec.getMode(width);
		int size =  MeasureSpec.getSize(width);
		if (mode != MeasureSpec.EXACTLY) {
			str = this.width;

			if (mode == MeasureSpec.AT_MOST) {
				str = Math.min(str,size);
			}
		} else {
			str = size;
		}
		return str;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int widthCopy = width;
		int heightCopy = height;

		String insetLeftType = StringTable.get(9143);
		String insetRightType = StringTable.get(9144);
		String imgName;
		if(type.equals(insetLeftType))imgName = StringTable.get(9145);
		else if(type.equals(insetRightType))imgName = StringTable.get(9146);
		else {
			type.equals(StringTable.get(9147));
			imgName = StringTable.get(9148);
		}

		// the background is inset by 8px on the left or right side depending on the type
		if(type.equals(insetLeftType)){
			path.addRoundRect(new RectF(8,0, widthCopy,heightCopy), 10, 10, Path.Direction.CW);
		}else if(type.equals(insetRightType)){
		       path.addRoundRect(new RectF(0,0, widthCopy - 8,heightCopy), 10, 10, Path.Direction.CW);
		}else{
		       path.addRoundRect(new RectF(0,0, widthCopy,heightCopy), 10, 10, Path.Direction.CW);
		}
		RectF rect = new RectF();
		// These bounds become the nine-patch's destination, so the inset strip stays uncovered.
		path.computeBounds(rect, true);

		Paint pt = new Paint();
		pt.setStyle(Paint.Style.FILL);
		// Alpha 0 makes this fill invisible; the visible background comes from the nine-patch.
		pt.setAlpha(0);
		pt.setAntiAlias(true);
		canvas.drawPath(path, pt);

		Bitmap bg = AssetLayoutInflater.getInstance(context).loadBitmap(imgName);
		NinePatch patch = new NinePatch(bg, bg.getNinePatchChunk(), null);
		patch.draw(canvas, rect);

		// Text size is 55% of the preferred width, so width 40 gives 22; Align.CENTER centres it
		// on width / 2, with the baseline at 32% of the height.
		pt.setTextSize((float)(width*0.55));
		pt.setColor(Color.WHITE);
		Paint.FontMetricsInt fm = pt.getFontMetricsInt();
		int y = (this.height-0-fm.bottom+fm.top)/2;
		pt.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text,(this.width)/2,(float)(this.height*0.32), pt);
	}

	@Override
	public void onMeasure(int width, int height) {
		setMeasuredDimension(measureWidth(width), measureHeight(height));
	}
}
