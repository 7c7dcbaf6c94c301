/*
 * Shows every adapter item as a child view in one row that scrolls by a pixel offset. Setting an
 * adapter or a data change sets dataChanged, and the next measure or layout pass rebuilds all
 * children from the adapter. Measuring then sizes each child, and layout clamps scrollOffset to
 * the content width and places the children left to right. The intercept and touch handlers share
 * downX, lastX and dragging: once a sideways move passes the touch slop, the gesture is taken from
 * the children and its movement shifts scrollOffset, and a new layout pass moves them.
 */
package com.briveria.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of adapter items laid out left to right with dividerWidth between them, dragged sideways
 * when wider than the view. A tap on an item reports it to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int dividerWidth;
	/**
	 * Pixels the row is shifted left; onLayout keeps it between 0 and the content width minus the
	 * view width.
	 */
	private int scrollOffset;
	/**
	 * Starts true so the first measure pass builds the children.
	 */
	private boolean dataChanged = true;
	private float downX, lastX;
	private boolean dragging;
	/**
	 * Distance a finger must move from downX before it counts as a drag rather than a tap.
	 */
	private final int touchSlop;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Any change or invalidation of the adapter data rebuilds every child on the next
			// pass; the scroll position is kept.
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter starts scrolled to its first item.
		scrollOffset = 0;
		dataChanged = true;
		requestLayout();
		invalidate();
	}

	public void setDividerWidth(int width) {
		dividerWidth = width;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (dataChanged) {
			fillChildren();
		}
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// A fixed width is imposed; wrap or match width (negative constants) leaves the child
			// free to take its own width.
			int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width,
					MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			// Height is the fixed one, or else the view's height inside its padding: 60 measured
			// with padding 5 and 5 gives 50.
			int heightSpec = MeasureSpec.makeMeasureSpec(lp.height >= 0 ? lp.height
					: Math.max(height, 0), MeasureSpec.EXACTLY);
			child.measure(widthSpec, heightSpec);
		}
	}

	/** Makes one child view per adapter item. */
	private void fillChildren() {
		removeAllViewsInLayout();
		// Cleared before the null check, so a view with no adapter does not rebuild on every pass.
		dataChanged = false;
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convert view is passed, so each rebuild makes fresh views.
			final View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// Adding in layout requests no further layout while this runs inside a measure or
			// layout pass.
			addViewInLayout(child, -1, lp, true);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Children are added in adapter order, so a child's index is its adapter
					// position.
					int position = indexOfChild(v);
					performItemClick(v, position, adapter.getItemId(position));
				}
			});
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (dataChanged) {
			// The data changed after the last measure, so the new children are measured at the
			// view's bounds before they are placed.
			fillChildren();
			measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		// Content 178 wide in a 100-wide view gives maxOffset 78; scrollOffset 90 becomes 78, and
		// -5 becomes 0.
		int maxOffset = Math.max(0, contentWidth() - (right - left));
		scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset));
		int x = getPaddingLeft() - scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + dividerWidth;
		}
	}

	private int contentWidth() {
		int width = getPaddingLeft() + getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			// Dividers go only between children: padding 4 and 4, three children of 50 and divider
			// 10 give 8 + 150 + 20 = 178.
			width += getChildAt(i).getMeasuredWidth() + (i > 0 ? dividerWidth : 0);
		}
		return width;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Past the slop, returning true takes the rest of the gesture from the child under the
			// finger, so a drag that began on an item does not end as its click; lastX is reset so
			// scrolling starts from here.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			// Claiming the down lets a touch that no child took, such as one in a divider gap,
			// still drag the row.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// Moving the finger left, lastX 200 to 180, adds 20 and shows items further right;
				// onLayout clamps the result.
				scrollOffset += (int) (lastX - ev.getX());
				lastX = ev.getX();
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
