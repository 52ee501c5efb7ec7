/*
 * Tracks one touch gesture over a 3x3 grid and draws it. Each touch event records the finger
 * position and adds any unvisited cell whose hit zone contains it. onDraw then paints the segments
 * between joined cells, a loose line to the finger and the nine dots. pattern keeps the touched
 * cells in order, and selected marks the same cells so none is added twice. Lifting the finger
 * hands a copy of the list to the listener, and patternToHash turns such a list into a hex digest.
 */
package security.fullscan.antivirus.protection.utils.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import security.fullscan.antivirus.protection.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots: a drag across them draws a path, and when the finger lifts the cells touched,
 * in order, go to the OnPatternListener.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Row and column run 0 to 2 for every cell made here; there is no equals, so two Cell objects
     * for the same spot compare unequal.
     */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Cell> pattern = new ArrayList<>();
    /**
     * Indexed [row][column]; true for exactly the cells in pattern, which lets addCellAt skip a
     * cell already taken.
     */
    private final boolean[][] selected = new boolean[3][3];
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean drawing;
    private float lastX, lastY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        // Clearing also restores the normal colour, so a Wrong display lasts only until the next
        // gesture starts.
        displayMode = DisplayMode.Correct;
        drawing = false;
        invalidate();
    }

    /**
     * The digest kept for a pattern: SHA-1 of the cell indexes (row * 3 + column), as hex.
     */
    public static String patternToHash(List<Cell> pattern) {
        // Cell (r, c) becomes the byte r * 3 + c in 0..8, so the path (0,0), (1,1), (2,2) gives
        // bytes 0, 4, 8; order counts, so the same cells in another order give another digest.
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (pattern.get(i).row * 3 + pattern.get(i).column);
        }
        try {
            StringBuilder hex = new StringBuilder();
            // SHA-1 gives 20 bytes and %02x writes each as two lowercase digits, so the result is
            // 40 characters.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private float centerX(int column) {
        // Centre of a column inside the padded area: with width 300 and no padding, column 1 sits
        // at 300 * 1.5 / 3 = 150.
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (column + 0.5f) / 3;
    }

    private float centerY(int row) {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * (row + 0.5f) / 3;
    }

    private float dotRadius() {
        // Takes the smaller content side so the dots fit both ways: a 300 by 450 area gives 300 /
        // 18 ≈ 16.7 px.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 18f;
    }

    /**
     * A point counts for a cell when it lies within a third of the cell's size from its center.
     */
    private void addCellAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // With 100 px cells the zone reaches 33.3 px each side of the centre; zones never
                // overlap, so one point adds at most one cell, and a quick move can pass between
                // zones without adding a cell it crossed.
                if (!selected[row][column]
                        && Math.abs(x - centerX(column)) < cellWidth / 3
                        && Math.abs(y - centerY(row)) < cellHeight / 3) {
                    selected[row][column] = true;
                    pattern.add(new Cell(row, column));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Stored for every action so onDraw's loose line follows the finger.
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addCellAt(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                addCellAt(lastX, lastY);
                drawing = false;
                if (!pattern.isEmpty() && onPatternListener != null) {
                    // A copy, so the next gesture's clearPattern cannot change the list the
                    // listener holds.
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of this gesture coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Wrong paints the path and the chosen dots in the high risk colour; otherwise the primary
        // colour is used.
        int pathColor = getResources().getColor(displayMode == DisplayMode.Wrong ? R.color.HighRiskColor : R.color.colorPrimary);
        pathPaint.setColor(pathColor);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        // The loose end is drawn only mid-gesture; after UP only the segments between cells
        // remain.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), lastX, lastY, pathPaint);
        }
        // Dots are painted after the lines so they cover the line ends; chosen dots are 1.5 times
        // larger.
        float radius = dotRadius();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(selected[row][column] ? pathColor : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), selected[row][column] ? radius * 1.5f : radius, dotPaint);
            }
        }
    }
}
