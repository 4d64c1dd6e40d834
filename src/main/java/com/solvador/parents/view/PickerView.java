/*
 * Vertical wheel picker that draws a list of strings centered on selectedIndex, shrinking and
 * fading each one with its distance from the middle. Dragging shifts scrollOffset. Each time the
 * offset passes half an item step, the list itself is rotated by one entry, so selectedIndex stays
 * fixed while the items move past it. On release, a Timer-driven ScrollTask posts messages to
 * PickerHandler, which eases the offset back to zero and then calls notifySelected. Drawing waits
 * for onMeasure, which derives the text sizes from the view height.
 */
package com.solvador.parents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvador.parents.model.TimeDataPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final float SNAP_DIVISOR = 2f;
    public static final String TAG = "PickerView";
    /**
     * Distance between neighbouring item centers as a multiple of minTextSize; one such step is
     * the drag needed to rotate the list by one.
     */
    public static final float ITEM_SPACING_RATIO = 2.1f;
    List<String> items;
    /**
     * Overwritten in onMeasure: for a 480px view, max becomes 60 and min becomes 50.
     */
    private float maxTextSize = 40;

    private float minTextSize = 20;

    /**
     * Alpha at the center and at the edges, blended by the same scale as the text size.
     */
    private float maxAlpha = 255;

    private float minAlpha = 120;

    private float lastTouchY;

    private OnPickListener selectListener;

    private Timer timer;
    /**
     * Non-null only while a snap-back runs; PickerHandler, handleDown and handleUp cancel and
     * clear it.
     */
    ScrollTask scrollTask;
    Handler handler = new PickerHandler(this);

    private int viewHeight;

    private int viewWidth;

    /**
     * Index drawn at the center; drag rotations move the items, not this index.
     */
    int selectedIndex;

    /**
     * Has no alpha byte; drawing sets the alpha separately before each text.
     */
    private int textColor = 0x333333;

    private Paint paint;

    /**
     * Vertical shift in pixels of every item from its resting row; positive moves items down.
     */
    float scrollOffset=0;
    
    /**
     * Keeps onDraw from drawing with the default sizes before the first measure.
     */
    private boolean measured = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSelectListener(OnPickListener listener) {
        selectListener = listener;
    }

    /**
     * Hands the whole list, possibly rotated, to TimeDataPicker, then reports the centered item.
     * PickerHandler calls this once snapping ends.
     */
    void notifySelected() {
    	TimeDataPicker.setTimeDataPicker(items);
        if (selectListener != null)
            selectListener.onSelect(items.get(selectedIndex));
    }

    public void setData(List<String> items) {
        // Keeps the caller's list object, and rotations change that same list in place.
        this.items = items;
        // Picks the middle item, e.g. 5 items gives index 2 and 4 items gives index 1, the one the
        // activities return when confirmed without a turn.
        selectedIndex = (items.size() - 1) / 2;
        invalidate();
    }

    /**
     * The index must lie within items; it takes effect on the next draw.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
    }

    /**
     * Moves the first item to the end, so the item below the center becomes centered: [a,b,c] at
     * index 1 becomes [b,c,a], which centers c. On an empty list both rotations throw
     * IndexOutOfBoundsException.
     */
    private void rotateUp() {
        String head = items.get(0);
        items.remove(0);
        items.add(head);
    }

    /**
     * Moves the last item to the front, centering the item that was above; used when a downward
     * drag passes half a step.
     */
    private void rotateDown() {
        String tail = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, tail);
    }

    /**
     * maxTextSize is one eighth of the height and minTextSize is 1.2 times smaller. Drawing also
     * uses height / 8 as the distance at which the scale reaches its minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();

        this.maxTextSize = this.viewHeight / 8.0f;
        this.minTextSize = this.maxTextSize / 1.2f;
        
        measured =true;
        invalidate();
    }

    /**
     * Every constructor calls this; one Timer per view is reused for each ScrollTask.
     */
    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
			drawItems(canvas);
		}
    }

    private void drawItems(Canvas canvas) {

        // Draw the center element first
        float scale = parabola(viewHeight / 8.0f, scrollOffset);
        // scale is 1 at rest and falls to 0 once an item is height / 8 from the center. With
        // height 480, an offset of 30 gives 0.75, so the size is 50 + 10 * 0.75 = 57.5.
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Moves from the vertical center y to a baseline by half the sum of top (negative) and
        // bottom, so the glyphs are centered on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        // Draw the neighbours (descending order)
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            // Items above use sign -1; the loop stops at index 0, so items never wrap around.
            drawNeighbour(canvas, i, -1);
        }

        // Draw the neighbours (ascending order)
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            // Items below use sign 1, up to the last item.
            drawNeighbour(canvas, i, 1);
        }
    }

    /**
     * distance is how far the item i steps away sits from the middle, with scrollOffset added
     * below and subtracted above. With minTextSize 50, i 1 and offset 10, that gives 115 below and
     * 95 above the center.
     */
    private void drawNeighbour(Canvas canvas, int i, int sign) {

        float distance = ITEM_SPACING_RATIO * minTextSize * i + sign
                * scrollOffset;
        float scale = parabola(viewHeight / 8.0f, distance);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + sign * distance);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + sign * i),
                (float) (viewWidth / 2.0), baseline, paint);
    }

    // 1 - (x / zero)^2, clamped at 0
    private float parabola(float zero, float x) {
        float y = (float) (1 - Math.pow(x / zero, 2));
        return y < 0 ? 0 : y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every action, including those the switch skips, keeps the gesture's
        // later events coming to this view.
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            handleDown(event);
            break;
        case MotionEvent.ACTION_MOVE:
            handleMove(event);
            break;
        case MotionEvent.ACTION_UP:
            handleUp(event);
            break;
        }
        return true;
    }

    private void handleDown(MotionEvent event) {

        // A touch stops any running snap-back, so the drag continues from the current offset.
        if(scrollTask!=null){
        	scrollTask.cancel();
        	scrollTask =null;
        }
        

        lastTouchY = event.getY();
    }

    private void handleMove(MotionEvent event) {

        // Adds the finger's movement since the previous event.
        scrollOffset += (event.getY() - lastTouchY);

        // Past half a step the list rotates and the offset is pulled back by a full step, so the
        // picture does not jump. With a step of 105, an offset of 60 rotates down and becomes -45.
        // At most one rotation happens per move event.
        if (scrollOffset > minTextSize * ITEM_SPACING_RATIO / 2) {
            rotateDown();
            scrollOffset -= minTextSize * ITEM_SPACING_RATIO;
        } else if (scrollOffset < -ITEM_SPACING_RATIO * minTextSize / 2) {
            rotateUp();
            scrollOffset += minTextSize * ITEM_SPACING_RATIO;
        }

        lastTouchY = event.getY();
        invalidate();
    }

    private void handleUp(MotionEvent event) {

        // An offset already at rest is just zeroed: no task starts and notifySelected is not
        // called.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
        	// Cancels any earlier task so that only one ticks at a time.
        	if (scrollTask!=null) {
				scrollTask.cancel();
				scrollTask = null;
			}
        	// Snap back to the center in small steps every 10 ms
        	scrollTask = new ScrollTask(handler);
        	// Starts at once and repeats every 10 ms on the Timer's thread. ScrollTask only posts
        	// messages, so the offset changes and the redraw happen on the handler's thread.
        	timer.schedule(scrollTask, 0, 10);
        }
    }
    
    class ScrollTask extends TimerTask {
    	 Handler handler;
    	 public ScrollTask(Handler handler){
    		 this.handler = handler;
    	 }
		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
    }

    /**
     * Receives the centered string when snapping finishes.
     */
    public interface OnPickListener {
        public void onSelect(String time);
    }
}
