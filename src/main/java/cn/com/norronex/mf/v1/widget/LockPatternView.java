package cn.com.norronex.mf.v1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3 x 3 grid of dots on which the user draws a gesture pattern by touching dots in turn. The
 * drawn cells are reported to an OnPatternListener as the finger moves and when it lifts. The view
 * can show the pattern as correct or wrong, and can stop taking input.
 */
public class LockPatternView extends View {

    /** One dot of the grid. There is one instance per place, so cells compare by identity. */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** The cell at the row and column (0 to 2 each). */
        public static Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("no cell at " + row + "," + column);
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** How the drawn pattern is shown. */
    public enum DisplayMode {
        /** In the normal colour. */
        Correct,
        /** In the error colour. */
        Wrong
    }

    /** Told what the user draws. */
    public interface OnPatternListener {
        /** A new pattern was started. */
        void onPatternStart();

        /** The pattern was cleared. */
        void onPatternCleared();

        /** A cell was added; pattern holds all cells so far. */
        void onPatternCellAdded(List<Cell> pattern);

        /** The finger lifted; pattern holds the cells drawn, in order. */
        void onPatternDetected(List<Cell> pattern);
    }

    public final ArrayList<Cell> pattern = new ArrayList<>(9);
    public final boolean[][] drawn = new boolean[3][3];
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnPatternListener listener;
    public DisplayMode displayMode = DisplayMode.Correct;
    public boolean inputEnabled = true;
    public boolean tactileFeedback = true;
    public boolean inProgress;
    public float touchX = -1;
    public float touchY = -1;
    public int normalColor = Color.parseColor("#3F8CFF");
    public int wrongColor = Color.parseColor("#E53935");
    public int idleColor = Color.parseColor("#CCCCCC");

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(dp(4));
        setClickable(true);
    }

    /** Sets who is told what the user draws. */
    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Whether a touched cell gives a short vibration. */
    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedback = enabled;
    }

    /** Shows the drawn pattern in the mode's colour. */
    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    /** Removes the drawn pattern and shows the grid empty. */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    /** Takes touches again. */
    public void enableInput() {
        inputEnabled = true;
    }

    /** Ignores touches. */
    public void disableInput() {
        inputEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(x, y);
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    addCellAt(x, y);
                    touchX = x;
                    touchY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    invalidate();
                    if (pattern.isEmpty()) {
                        if (listener != null) {
                            listener.onPatternCleared();
                        }
                    } else if (listener != null) {
                        listener.onPatternDetected(Collections.unmodifiableList(new ArrayList<>(pattern)));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** Adds the cell under the point, and a cell skipped on the straight way to it. */
    public void addCellAt(float x, float y) {
        Cell cell = cellAt(x, y);
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                int middleRow = last.row + (Math.abs(dRow) == 2 ? dRow / 2 : 0);
                int middleColumn = last.column + (Math.abs(dColumn) == 2 ? dColumn / 2 : 0);
                if (!drawn[middleRow][middleColumn]) {
                    add(Cell.of(middleRow, middleColumn));
                }
            }
        }
        add(cell);
    }

    private void add(Cell cell) {
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<>(pattern)));
        }
    }

    /** The cell whose dot the point hits (within a third of a square around the centre), or null. */
    public Cell cellAt(float x, float y) {
        float square = squareSize();
        float left = (getWidth() - square * 3) / 2f;
        float top = (getHeight() - square * 3) / 2f;
        int column = (int) Math.floor((x - left) / square);
        int row = (int) Math.floor((y - top) / square);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float centerX = left + square * column + square / 2f;
        float centerY = top + square * row + square / 2f;
        float hit = square / 3f;
        if (Math.abs(x - centerX) > hit || Math.abs(y - centerY) > hit) {
            return null;
        }
        return Cell.of(row, column);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float square = squareSize();
        float left = (getWidth() - square * 3) / 2f;
        float top = (getHeight() - square * 3) / 2f;
        int color = displayMode == DisplayMode.Wrong ? wrongColor : normalColor;
        pathPaint.setColor(color);
        float lastX = -1;
        float lastY = -1;
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            float cx = left + square * cell.column + square / 2f;
            float cy = top + square * cell.row + square / 2f;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, cx, cy, pathPaint);
            }
            lastX = cx;
            lastY = cy;
        }
        if (inProgress && !pattern.isEmpty() && touchX >= 0) {
            canvas.drawLine(lastX, lastY, touchX, touchY, pathPaint);
        }
        float radius = square / 8f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(drawn[row][column] ? color : idleColor);
                canvas.drawCircle(left + square * column + square / 2f, top + square * row + square / 2f,
                        drawn[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY || height == 0) {
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    /** The side of one of the nine squares: a third of the shorter side of the view. */
    private float squareSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
