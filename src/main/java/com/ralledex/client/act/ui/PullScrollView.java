/*
 * Adds a pull-down stretch to a ScrollView. When the user drags down while the view is scrolled to
 * the top, the first child and a header view move down by fractions of the finger distance, and
 * both spring back on release. onInterceptTouchEvent records the start Y and the header's bounds
 * on each ACTION_DOWN. onScrollChanged flags the moment the view reaches the top so the next move
 * can rebase the start point. onTouchEvent tracks a direction state, lays out the moved views
 * while pulling, and on ACTION_UP restores them with 200 ms translate animations. Returning
 * handled keeps the ScrollView from scrolling during a pull.
 */
package com.ralledex.client.act.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.ralledex.client.act.R;

/**
 * @function 自定义下拉滚动布局
 * @class
 * @extends ScrollView
 */
public class PullScrollView extends ScrollView {
	
	/**
	 * Holds the content's bounds from before the pull. It is filled on the first pulling move and
	 * emptied on release, so being empty means no snapshot is pending.
	 */
	private Rect contentRect = new Rect();
	private int headerCurrentTop;
	private int headerCurrentBottom;
	private int headerOriginTop;
	private int headerOriginBottom;
	private int headerMinHeight;
	/**
	 * Both heights default to -1 when the attribute is absent; the maximum feeds the layout limit
	 * computed during a pull.
	 */
	private int headerMaxHeight;
	private View headerView;
	private View contentView;
	private float touchStartY;
	/**
	 * This is true only during an active downward pull. onTouchEvent returns it, so the
	 * ScrollView's own scrolling is skipped while it is set.
	 */
	private boolean handled = false;
	private boolean isPulling = false;
	/**
	 * Set when the scroll reaches 0 and cleared by the first move after that, so the start point
	 * is rebased once per arrival at the top.
	 */
	private boolean atTop = false;
	private ScrollDirection state = ScrollDirection.NORMAL;

	private Marker pullListener;
	
	Context context;

	public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context, attrs);
	}
	
	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	/**
	 * The context must be an Activity, because the header is inflated through the Activity's
	 * layout inflater and any other Context fails the cast.
	 */
	private void initView(Context context, AttributeSet attrs) {

		// 取消越界滚动效果
		setOverScrollMode(OVER_SCROLL_NEVER);

		// 取得头部放大最小高度和最大高度
		if(attrs != null){
			TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
			if (null != styleAttributes) {
				// 默认为-1
				headerMinHeight = (int) styleAttributes.getDimension(R.styleable.PullScrollView_headerHeight, -1);
				headerMaxHeight = (int) styleAttributes.getDimension(R.styleable.PullScrollView_headerZoomHeight, -1);
				// The styled attributes must be recycled once both dimensions are read.
				styleAttributes.recycle();
			}
		}

		// 头部放大部分
		headerView = ((Activity)context).getLayoutInflater().inflate(R.layout.nav, null);
	}
	
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// 触摸开始，记录Y坐标，记录原始状态
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartY = ev.getY();
			// Header bounds are captured at each touch-down, so every pull offsets from where the
			// header sat before the gesture.
			headerCurrentTop = headerOriginTop = headerView.getTop();
			
			headerOriginBottom = headerView.getBottom();
			headerCurrentBottom = headerView.getBottom();
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (getScrollY() == 0) {
			atTop = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("1222222344557");
		if (contentView != null) {
			System.out.println("122222234455");
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_MOVE:{

				// atTop指示位置为顶部且手指离开前只触发一次：顶部上下滑动距离会出现矫正
				// 手指滑动处理：头部放大
				if (getScrollY() == 0) {
					// At the top the direction resets, so the next move can choose UP or DOWN
					// again.
					state = ScrollDirection.NORMAL;

					if (atTop) {
						atTop = false;
						// Rebases the start point to where the content reached the top. For
						// example, if the finger went down at 500 and the content reached the top
						// at 700, the pull counts from 700 and not from 500.
						touchStartY = event.getY();
					}
				}

				// 获取移动距离
				float currentY = event.getY();
				// A positive deltaY means the finger moved down from the start point.
				float deltaY = currentY - touchStartY;

				// 初始化 或 从泡的状态恢复 或 从拉的状态恢复
				if (deltaY < 0 && state == ScrollDirection.NORMAL) {
					state = ScrollDirection.UP;
				} else if (deltaY > 0 && state == ScrollDirection.NORMAL) {
					state = ScrollDirection.DOWN;
				}

				// 顶部向上滑动处理（初始&已弹上去） ps：不处理顶部下拉
				if (state == ScrollDirection.UP) {

					// An upward drag never stretches; deltaY is clamped to 0 or below and pulling
					// stays off.
					deltaY = deltaY < 0 ? deltaY : 0;

					handled = isPulling = false;
				}
				// 顶部下拉处理：头部放大且图片底部居中
				else if (state == ScrollDirection.DOWN) {

					// Pulling starts only when the scroll offset is no larger than the drag: at
					// offset 0 any downward drag qualifies, but at offset 300 a 40-pixel drag does
					// not.
					if (getScrollY() <= deltaY) {
						handled = isPulling = true;
					}

					deltaY = deltaY < 0 ? 0 : deltaY;
				}

				// 头部布局放大或缩小处理
				if (isPulling) {
					// 第一次下拉，记住内容区原始状态
					if (contentRect.isEmpty()) {
						contentRect.set(contentView.getLeft(),
								contentView.getTop(), contentView.getRight(),
								contentView.getBottom());
					}

					// 头部比例变化：是正常值的0.25
					headerCurrentTop = (int) (headerOriginTop + deltaY * 0.5f * 0.5f);
					// The header moves a quarter of the drag and the content moves half, so a
					// 200-pixel drag shifts the header by 50 pixels and the content by 100.
					headerCurrentBottom = (int) (headerOriginBottom + deltaY
							* 0.5f * 0.5f);

					// 内容区 和 滚动范围变化
					final float scrollRatio = 0.5f;
					// Views are re-laid out only while the shifted content top stays at or below
					// the header bottom minus the maximum height; otherwise the previous frame's
					// layout remains.
					int headerBottomMinLimit = headerCurrentBottom
							- headerMaxHeight;
					int contentTop = (int) (contentRect.top + deltaY
							* scrollRatio);
					int contentBottom = (int) (contentRect.bottom + deltaY
							* scrollRatio);

					// 不能小于图片大小
					if (contentTop <= headerBottomMinLimit) {

						// 放大后位置fix
						contentView.layout(contentRect.left, contentTop,
								contentRect.right, contentBottom);

						// 放大后位置fix
						headerView.layout(headerView.getLeft(), headerCurrentTop,
								headerView.getRight(), headerCurrentBottom);
						
					}
				}

				break;
			}

			case MotionEvent.ACTION_UP: {

				// 恢复至原来状态：头部缩小至默认高度 和 内容区恢复原状
				if (isPulling && !contentRect.isEmpty()) {

					// 头部高度变化恢复
					TranslateAnimation headerAnim = new TranslateAnimation(0,
							0,
							Math.abs(headerOriginTop - headerCurrentTop), 0);
					// Layout jumps back to the original bounds right after each animation starts,
					// and the 200 ms translation draws the way back from the offset to rest.
					headerAnim.setDuration(200);
					headerView.startAnimation(headerAnim);
					headerView.layout(headerView.getLeft(), headerOriginTop,
							headerView.getRight(), headerOriginBottom);

					// 内容区动画
					TranslateAnimation contentAnim = new TranslateAnimation(0,
							0, contentView.getTop(), contentRect.top);
					contentAnim.setDuration(200);
					contentView.startAnimation(contentAnim);
					contentView.layout(contentRect.left, contentRect.top,
							contentRect.right, contentRect.bottom);

					// 清空容器
					contentRect.setEmpty();

					if (headerCurrentTop > headerOriginTop + 100
							&& pullListener != null) {
					}

				}

				// 顶部复原状态
				if (getScrollY() == 0) {
					// The direction resets only if the release happens at the top; elsewhere the
					// old state carries into the next gesture.
					state = ScrollDirection.NORMAL;
				}

				// Clearing both flags ends the pull, so the next gesture has to qualify again
				// before any stretching happens.
				isPulling = handled = false;

				break;
			}

			default:
				break;
			}
		}

		// While pulling, the event counts as consumed without calling the ScrollView's handler, so
		// the list does not scroll under the stretch.
		return handled || super.onTouchEvent(event);
	}

}
