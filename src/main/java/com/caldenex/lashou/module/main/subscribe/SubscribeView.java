/*
 * Shows two groups of channel tiles and lets the user move and reorder them: a header, the
 * subscribed tiles, a second header, then the unsubscribed tiles. Positions are assigned during
 * measuring, where children flow left to right and wrap into rows, and touch handling scrolls and
 * flings the content through a Scroller. A quick tap moves a tile between the two lists with a
 * slide animation, while a long press floats a copy of a tile in a WindowManager panel that the
 * finger drags to reorder the subscribed list. Many methods rely on child order: index 0 is the
 * first header, 1..mList.size() are subscribed tiles, mList.size()+1 is the second header, and the
 * rest are unsubscribed. ChannelManager supplies both lists in setData and stores them in
 * saveData.
 */
package com.caldenex.lashou.module.main.subscribe;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Scroller;
import android.widget.Toast;

import com.caldenex.lashou.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class SubscribeView extends ViewGroup {

	private static final String TAG = "SubscribeView";

	/**
	 * 布局layout
	 */
	private LayoutTransition mController;

	/**
	 * 布局动画是否正在进行
	 */
	boolean isStart;

	
	/**
	 * 弹起移动的位置
	 */
	int movePosition;

	
	/**
	 * Sizes from the last measure spec; sizeWidth is the row width at which getMultiTotalHeight
	 * wraps to a new row.
	 */
	private  int sizeWidth;
	private  int sizeHeight;
	/**
	 * 是否在边缘拖动
	 */
	boolean mIsInEdge;

	/**
	 * view窗口管理者
	 */
	private WindowManager mManager;
	/**
	 * windowManager下的subscribe
	 */
	SubscribeItem mWindowSubscribeItem;

	/**
	 * scroller 处理速度的
	 */
	private Scroller mScroller;

	/**
	 * 最小fling速度
	 */
	private int mMinimumVelocity;

	/**
	 * 最大速度
	 */
	private int mMaximumVelocity;

	/**
	 * 坐标点
	 */
	int lastX;
	int lastY;

	/**
	 * View-local position of the down event, compared on UP against the 30 px tap limit.
	 */
	int downX;
	int downY;
	/**
	 * 最后一次move到位置
	 */
	int mLastMotionY;

	/**
	 * 按下时间
	 */
	long downTime;
	/**
	 * 是否移动了
	 */
	boolean isMove;

	/**
	 * 屏幕坐标系
	 */
	int[] window = new int[2];

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// getAction keeps pointer-index bits, so pointer down and up events of extra fingers match
		// no case below.
		final int action = event.getAction();

		// Returning false on a down event that touches a screen edge refuses the whole gesture, so
		// no later events of it arrive here.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getEdgeFlags() != 0) {
			return false;
		}

		// Each event goes into the tracker before the switch, so the velocity read on UP includes
		// the last sample.
		obtainVelocityTracker(event);
		// Stored as fields because the long-click listener gets no coordinates and reads these
		// instead.
		lastX = (int) event.getX();
		lastY = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.e(TAG, "down");
			// down的时间
			downTime = System.currentTimeMillis();
			downX = (int) event.getX();
			downY = (int) event.getY();
			// A new touch stops any running fling where it is.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}

			// Baseline for the per-move delta in ACTION_MOVE.
			mLastMotionY = lastY;
			break;
		case MotionEvent.ACTION_MOVE:
			Log.e(TAG, "move");
			// Once the finger travels past the paging slop, long press stays disabled until UP or
			// CANCEL sets the flag back.
			if (isCanLongClick
					&& Math.abs(mLastMotionY - lastY) >= ViewConfiguration
							.get(getContext()).getScaledPagingTouchSlop()) {
				// 移动超过阈值，就不能再长按
				isCanLongClick = false;
			}

			// Positive when the finger moves up: last 400 and now 380 gives 20, so content scrolls
			// 20 px further.
			int deltaY = mLastMotionY - lastY;
			// While a tile is dragged, the point is turned into window coordinates using the
			// location saved at long press. The sign is flipped so content scrolls along with the
			// finger's direction.
			if (longClick) {
				whichView((int) event.getX() + window[0],
						(int) event.getY() + window[1], false);
				deltaY = -deltaY;
			}
			mLastMotionY = lastY;
			// Scrolling back toward the top happens only while the view is scrolled away from the
			// top.
			if (deltaY < 0) {
				if (getScrollY() > 0) {
					scrollBy(0, deltaY);
				}
			} else if (deltaY > 0) {
				Rect rect = new Rect();
				getLocalVisibleRect(rect);
				// With totalHeight 1500 and 1000 px visible, forward scrolling goes on until
				// scrollY passes 500.
				mIsInEdge = (getScrollY() > totalHeight - (rect.bottom - rect.top)) ? false
						: true;
				if (mIsInEdge) {
					scrollBy(0, deltaY);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			Log.e(TAG, "up");
			// Ends any drag: clears the dragged position, drops the APPEARING animation for later
			// added children, shows the hidden tile again and removes the floating copy.
			isCanLongClick = true;
			if (longClick) {
				longClickPosition = -1;
				mController.setAnimator(LayoutTransition.APPEARING, null);
				selectView.setVisibility(View.VISIBLE);
				removeWindowView();
			}
			longClick = false;
			// 弹起手指的时候就开始计算速度
			final VelocityTracker velocityTracker = mVelocityTracker;
			// Units of 1000 give pixels per second, capped at the maximum fling speed. The sign is
			// flipped because an upward finger speed is negative but must raise scrollY.
			velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
			int initialVelocity = (int) velocityTracker.getYVelocity();

			if ((Math.abs(initialVelocity) > mMinimumVelocity)
					&& getChildCount() > 0) {
				fling(-initialVelocity);
			}

			releaseVelocityTracker();
			isMove = false;
			// A tap must end in UP (a cancel is no tap), stay within 30 px on both axes and last
			// under 500 ms, and ClickUtil must allow it.
			if (Math.abs(this.lastY - downY) > 30
					|| Math.abs(this.lastX - downX) > 30) {
				isMove = true;

			}
			if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < 500 && !isMove) {
				// The point is converted to window coordinates because myOnClick hit-tests against
				// getLocationInWindow.
				if (ClickUtil.getInstance().onClick()) {
					getLocationInWindow(window);
					myOnClick(lastX + window[0], lastY + window[1]);
				}
			}

			break;
		}

		// The superclass runs the standard press tracking, which is what fires
		// mOnLongClickListener.
		return super.onTouchEvent(event);
	}

	public SubscribeView(Context context) {
		super(context);
		init();
	}

	public SubscribeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		
	}



	/**
	 * Creates the floating tile, scroll helpers and layout transition once, for all constructors.
	 */
	private void init() {
		mManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// 准备好一个windowSubscribe 显示点击的是哪一个
		mWindowSubscribeItem = new SubscribeItem(getContext());

		// 用于处理速度的操作
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		mScroller = new Scroller(getContext());
		// 最小速度 就忽略掉
		mMinimumVelocity = vc.getScaledMinimumFlingVelocity();
		// 获取能承受的最大速度
		mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
		// Added and removed children animate for 100 ms, and the listener keeps isStart true while
		// a transition runs so whichView does not reorder during it.
		mController = new LayoutTransition();
		mController.setDuration(100);
		setLayoutTransition(mController);
		setAnimationCacheEnabled(true);
		mController.addTransitionListener(new LayoutTransition.TransitionListener() {

			@Override
			public void startTransition(LayoutTransition transition,
					ViewGroup container, View view, int transitionType) {
				isStart = true;

			}

			@Override
			public void endTransition(LayoutTransition transition,
					ViewGroup container, View view, int transitionType) {
				isStart = false;

			}

		});
		setOnLongClickListener(mOnLongClickListener);
		// The empty listener makes the view clickable so the superclass tracks presses; taps are
		// handled in myOnClick.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

	} 

	/**
	 * Scroll range is 0..max(0, totalHeight - height): content 1500 high in a 1000 px view allows
	 * 0..500, and content shorter than the view cannot fling.
	 */
	public void fling(int velocityY) {
		if (getChildCount() > 0) {
			mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0,
					Math.max(0, totalHeight - getHeight()));
			awakenScrollBars(mScroller.getDuration());
			invalidate();
		}
	}

	/**
	 * Called while drawing; each frame moves to the Scroller's current Y and asks for another
	 * frame until the fling ends.
	 */
	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * Content height from the last measure, used as the scroll and fling limit.
	 */
	int totalHeight;

	/**
	 * Children are positioned in getMultiTotalHeight during onMeasure, so nothing is done here.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Children are measured first so their measured sizes exist when rows are laid out.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int totalWidth = 0;
		totalHeight = 0;

		totalHeight = getMultiTotalHeight(totalWidth, totalHeight);
		// An exact height spec is kept; otherwise the view is as tall as its content.
		setMeasuredDimension(sizeWidth,
				heightMode == MeasureSpec.EXACTLY ? sizeHeight : totalHeight);
	}

	/**
	 * 获取多行文本的总高度
	 * 
	 * @param totalWidth
	 * @param totalHeight
	 * @return
	 */
	private int getMultiTotalHeight(int totalWidth, int totalHeight) {
		// Lays out each child while summing row heights. With width 1000, a full-width header
		// fills row 0, and the next 300 px tile gives 1300 > 1000, so it starts a new row at x 0
		// whose bottom grows by the tile's height.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			totalWidth += childWidth;

			if (i == 0) {
				// 第一个高度
				totalHeight = childHeight;
			}
			// A row's height comes from the child that opens it; later children in the row end at
			// the same bottom.
			if (totalWidth > sizeWidth) {
				// 如果宽度大于屏幕了 就换行并且把这个child 放在第一个位置
				totalWidth = 0;
				totalHeight += childHeight;
				child.layout(totalWidth, totalHeight - childHeight, totalWidth
						+ childWidth, totalHeight);
				totalWidth += childWidth;
			} else {
				child.layout(totalWidth - childWidth, totalHeight - childHeight, totalWidth, totalHeight);
			}
		}
		return totalHeight;
	}

	/**
	 * Sums widths of tagged children only, i.e. tiles; the headers carry no tag.
	 */
	private int getTextTotalWidth() {
		int totalChildWidth = 0;
		if (getChildCount() == 0) {
			totalChildWidth = 0;
		} else {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getTag() != null) {
					totalChildWidth += child.getMeasuredWidth();
				}
			}
		}
		return totalChildWidth;
	}

	

	public void doneToSave() {
		isSaving = true;
		saveData();

	}

	/**
	 * 保存栏目的数据
	 */
	private void saveData() {
		// All stored channels are deleted first, so the two lists fully replace what was stored.
		// isSaving blocks closeSubView while this runs.
		isSaving = true;
		ChannelManager.getManager().deleteAllChannel();
		ChannelManager.getManager().saveUserChannel(mList);
		ChannelManager.getManager().saveOtherChannel(unSubList);
		ChannelManager.getManager().saveDataToSp();
		isSaving = false;

	}

	/**
	 * 长按点所在位置的position
	 */
	int longClickPosition = -1;
	/**
	 * 长按事件的view
	 */
	View selectView;
	/**
	 * 长按的数据
	 */
	ChannelItem selectItem;

	/**
	 * 已经订阅的条目
	 */
	List<ChannelItem> mList = new ArrayList<ChannelItem>();
	/**
	 * 是否保存
	 */
	private boolean isSaving = false;
	/**
	 * 要跳转的页面
	 */
	public int pageToGo = -1;

	/**
	 * Each tile's tag holds its ChannelItem, which whichView and myOnClick read back by
	 * hit-testing.
	 */
	public void setItems() {
		SubscribePageTitle pageTitle = new SubscribePageTitle(getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pageTitle.setLayoutParams(params);
		pageTitle.setTitle("已订阅");
		pageTitle.setTipVisibility(View.VISIBLE);
		addView(pageTitle);
		for (int i = 0; i < mList.size(); i++) {
			SubscribeItem subscribeItem = new SubscribeItem(getContext());
			subscribeItem.setItemData(mList.get(i));
			subscribeItem.setTag(mList.get(i));
			if (longClickPosition == 1 || longClickPosition != i) {
				subscribeItem.setVisibility(View.VISIBLE);
			} else {
				// 如果是正在长按的条目 就隐藏了 因为他是手指头上显示的那个
				subscribeItem.setVisibility(View.INVISIBLE);
			}
			addView(subscribeItem);
		}
		// Unsubscribed section goes after the subscribed one, keeping the child index layout.
		setUnSubscribeList();
	}

	/**
	 * 关闭订阅页面
	 */
	public void closeSubView(int pageToGo,boolean isToGo) {
		// While saving, closing is refused with a toast; otherwise only the target page is
		// recorded.
		if (isSaving) {
			Toast.makeText(getContext(), "暂时无法操作", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.e("hhh", "subsub=="+pageToGo);
		this.pageToGo = pageToGo;

	}

	/**
	 * 动画的起始和目标位置
	 */
	int[] removeLocation = new int[2];
	/**
	 * Window coordinates of a moved tile's old spot and its new spot, shared with addItemAniation.
	 */
	int[] moveLocation = new int[2];

	/**
	 * After the add, index mList.size() is the second header: with 3 subscribed the header sits at
	 * 4, the new tile is inserted at 4 in its place and the header moves to 5.
	 */
	private void addSub(ChannelItem channelItem, SubscribeItem item) {
		unSubList.remove(channelItem);
		mList.add(channelItem);

		item.getLocationInWindow(removeLocation); // 删除view的起始位置
		SubscribeItem subscribeItem = new SubscribeItem(getContext());
		subscribeItem.setTag(channelItem);
		subscribeItem.setItemData(channelItem);
		// 新view要插入位置的目标坐标
		getChildAt(mList.size()).getLocationInWindow(moveLocation);
		addView(subscribeItem, mList.size());
		item.setVisibility(View.INVISIBLE);
		removeView(item);
		addItemAniation(subscribeItem);

	}

	/**
	 * The tile starts offset to its old spot and slides to its place in 500 ms: old y 900 and new
	 * y 300 start it 600 px lower.
	 */
	private void addItemAniation(final SubscribeItem item) {
		// 从原位置平移到新位置
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator translationY = ObjectAnimator.ofFloat(item,
				"translationY",
				new float[] { removeLocation[1] - moveLocation[1], 0f });
		translationY.setDuration(500);
		ObjectAnimator translationX = ObjectAnimator.ofFloat(item,
				"translationX",
				new float[] { removeLocation[0] - moveLocation[0], 0f });
		translationX.setDuration(500);
		
		animatorSet.playTogether(translationX, translationY);
		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {
			
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
				
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				
			}
		});
		animatorSet.start();
	}

	List<ChannelItem> unSubList = new ArrayList<ChannelItem>();

	/**
	 * Inserted at index 0 so the data matches the new tile's place first in the unsubscribed row.
	 */
	private void addToUnSub(ChannelItem channelItem, SubscribeItem item) {
		mList.remove(channelItem);
		unSubList.add(0, channelItem);

		item.getLocationInWindow(removeLocation); // 删除view的起始位置
		SubscribeItem subscribeItem = new SubscribeItem(getContext());
		subscribeItem.setTag(channelItem);
		subscribeItem.setItemData(channelItem);
		// After the removal, mList.size()+3 is the first unsubscribed tile while the old tile is
		// still a child. With no such tile, moveLocation keeps whatever it held.
		if (getChildAt(mList.size() + 3) != null) {
			getChildAt(mList.size() + 3).getLocationInWindow(moveLocation);
		}

		addView(subscribeItem, mList.size() + 3);
		removeView(item);
		addItemAniation(subscribeItem);

	}

	/**
	 * 长按事件
	 */
	private boolean longClick = false;

	private boolean isCanLongClick = true;

	/**
	 * Uses the last touch point; the long press is consumed only when whichView reports a hit on a
	 * subscribed tile.
	 */
	OnLongClickListener mOnLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// 如果可以长按
			if (isCanLongClick) {
				getLocationInWindow(window);
				if (whichView(lastX + window[0], lastY + window[1], true)) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		}
	};

	List<ChannelItem> temp = new ArrayList<ChannelItem>();

	/*
	 * 设置数据
	 */
	public void setData() {
		// Clears all children before reloading so the index layout is rebuilt from scratch.
		removeAllViews();
		getList();
		setItems();
	}

	/**
	 * Replaces both list references with the ones ChannelManager returns.
	 */
	private void getList() {
		mList = ChannelManager.getManager().getUserChannel();
		unSubList = ChannelManager.getManager().getOtherChannel();
	}

	/**
	 * 设置未订阅列表
	 */
	public void setUnSubscribeList() {

		// 添加上删除提示
		SubscribePageTitle pageTitle = new SubscribePageTitle(getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pageTitle.setLayoutParams(params);
		pageTitle.setTitle("未订阅");
		pageTitle.setTipVisibility(View.GONE);
		addView(pageTitle);
		for (int i = 0; i < unSubList.size(); i++) {
			SubscribeItem subscribeItem = new SubscribeItem(getContext());
			subscribeItem.setItemData(unSubList.get(i));
			subscribeItem.setTag(unSubList.get(i));
			addView(subscribeItem);
		}
	}

	/**
	 * 返回值
	 * 
	 * @param x
	 * @param y
	 * @param isSelect
	 *            是否长按选中
	 * @return
	 */
	private boolean whichView(int x, int y, boolean isSelect) {
		// With isSelect true it starts a drag of the subscribed tile under the point. With false
		// it moves the dragged tile to the tile under the finger, or to the first or last place
		// when the finger is half a tile beyond either end, and moves the floating copy.
		boolean handled = false;

		for (int i = 1; i < mList.size() + 1; i++) {
			// 第一个是Text 头部
			View item = getChildAt(i);
			int[] location = new int[2];
			item.getLocationInWindow(location);
			if (x > location[0] && y > location[1]
					&& x < location[0] + item.getWidth()
					&& y < location[1] + item.getHeight() && i > 0) {

				ChannelItem itemData = (ChannelItem) item.getTag();
				// Tiles with selected 2 are fixed: they report handled but never start a drag or
				// take a moved tile.
				if (itemData.getSelected() == 2) {
					handled = true;
					break;
				}

				if (isSelect) {
					longClick = true;
					// 保存点击到位置
					longClickPosition = i;
					// Minus one because child index 0 is the header.
					selectItem = mList.get(i - 1);
					addViewToWindow(x, y);
					selectView = item;
					// 然后隐藏掉，不隐藏掉也可以 （只在单纯用拖动那个view到window的时候用）
					selectView.setVisibility(View.INVISIBLE);
					handled = true;
					break;
				} else {
					movePosition = i;

					if (movePosition != longClickPosition && !isStart) {
						// Dragging from position 3 onto 1 removes list index 2, inserts it at 0
						// and re-adds the view at child index 1. The list and children change
						// together, and nothing moves while a layout transition runs.
						mList.remove(longClickPosition - 1);
						removeView(selectView);
						mList.add(movePosition - 1, selectItem);
						selectView.setVisibility(View.INVISIBLE);
						addView(selectView, movePosition);
						longClickPosition = movePosition;
					}

					// 然后隐藏掉

					selectView.setVisibility(View.INVISIBLE);

					updateViewXY(x, y);
					handled = true;
					break;
				}
			} else {
				if (!isSelect) {
					// Above the first tile by more than half its height counts as dropping at
					// position 1.
					if (i == 1 && y < location[1] - item.getHeight()/2) {
						movePosition = i;
						if (movePosition != longClickPosition && !isStart) {
							mList.remove(longClickPosition - 1);
							removeView(selectView);
							mList.add(movePosition - 1, selectItem);
							selectView.setVisibility(View.INVISIBLE);
							addView(selectView, movePosition);
							longClickPosition = movePosition;
						}

						

						// 然后隐藏掉

						selectView.setVisibility(View.INVISIBLE);

						updateViewXY(x, y);
						handled = true;
						return handled;
						
					} else if (i == mList.size() && y > location[1] + item.getHeight()/2 ) {
						movePosition = i;
						if (movePosition != longClickPosition && !isStart) {
							mList.remove(longClickPosition - 1);
							removeView(selectView);
							mList.add(movePosition - 1, selectItem);
							selectView.setVisibility(View.INVISIBLE);
							addView(selectView, movePosition);
							longClickPosition = movePosition;
						}

						

						// 然后隐藏掉

						selectView.setVisibility(View.INVISIBLE);

						updateViewXY(x, y);
						handled = true;
						return handled;
					}
					
					// The floating copy follows the finger even when this tile was not hit.
					updateViewXY(x, y);
				}
			}
		}

		return handled;

	}

	

	private void doOnOutSide() {
	}

	/**
	 * 点击事件
	 * 
	 * @param x
	 *            x轴坐标
	 * @param y
	 *            y轴坐标
	 */
	private void myOnClick(int x, int y) {

		// Headers at 0 and mList.size()+1 are excluded. Tiles in 1..mList.size() move to the
		// unsubscribed list, later ones move to the subscribed list; saveData runs only after a
		// subscribe here.
		for (int i = 0; i < getChildCount(); i++) {
			// 第一个是Text 头部
			View item = getChildAt(i);
			int[] location = new int[2];
			item.getLocationInWindow(location);
			if (x > location[0] && y > location[1]
					&& x < location[0] + item.getWidth()
					&& y < location[1] + item.getHeight() && i > 0
					&& i != mList.size() + 1) {
				// 找到点击了哪一个
				ChannelItem subscribeItemData = (ChannelItem) item.getTag();
				if (subscribeItemData.getSelected() == 2) {
					// 封闭栏目 就不能删除
					break;
				}
				if (i > 0 && i < mList.size() + 1) {
					// 取消订阅
					addToUnSub(subscribeItemData, (SubscribeItem) item);
				} else if (i > mList.size() + 1) {
					// 添加订阅
					addSub(subscribeItemData, (SubscribeItem) item);
					saveData();

				}
				break;
			}
		}

	}

	/**
	 * 把view添加到windowManager
	 * 
	 * @param x
	 *            点击的x坐标
	 * @param y
	 *            点击的y坐标
	 */
	private void addViewToWindow(int x, int y) {
		// 添加windowView
		mWindowSubscribeItem.setItemData(selectItem);
		// A non-focusable, non-touch-modal panel, so later touches of the gesture keep reaching
		// this view.
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.format = PixelFormat.TRANSLUCENT;
		mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		// 不获取焦点
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		// Centers the floating tile on the touch point.
		mParams.x = x - mWindowSubscribeItem.getWidth() / 2;
		mParams.y = y - mWindowSubscribeItem.getHeight() / 2;

		if (mManager != null) {
			mManager.addView(mWindowSubscribeItem, mParams);
		}
	}

	/**
	 * Rebuilds the same parameters as addViewToWindow, with the new center point.
	 */
	private void updateViewXY(int x, int y) {
		// 更新windowView的位置
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.format = PixelFormat.TRANSLUCENT;
		mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		// 不获取焦点
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		mParams.x = x - mWindowSubscribeItem.getWidth() / 2;
		mParams.y = y - mWindowSubscribeItem.getHeight() / 2;

		if (mManager != null) {
			mManager.updateViewLayout(mWindowSubscribeItem, mParams);
		}
	}

	/**
	 * Removes the floating tile added by addViewToWindow.
	 */
	private void removeWindowView() {
		if (mManager != null && mWindowSubscribeItem != null) {
			mManager.removeView(mWindowSubscribeItem);
		}
	}

	/**
	 * 移动事件跟踪器
	 */
	VelocityTracker mVelocityTracker;

	/**
	 * 获得用于加速度以及滑动事件VelocityTracker
	 * 用于计算手指在屏幕上滑动的速度，帮助实现fling之类的功能。
	 * 
	 * @param event
	 */
	private void obtainVelocityTracker(MotionEvent event) {
		// Created lazily on the first event of a gesture; releaseVelocityTracker recycles and
		// nulls it on UP or CANCEL.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		// 加入跟踪
		mVelocityTracker.addMovement(event);
	}

	/**
	 * 释放手势监听类
	 */
	private void releaseVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
