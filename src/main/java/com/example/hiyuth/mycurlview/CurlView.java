package com.example.hiyuth.mycurlview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the page-curl view: a plain View drawn with Canvas. It shows the pages flat, one or
 * two side by side, and turns them on a horizontal swipe; it does not curl them with OpenGL.
 */
public class CurlView extends View {

    /** Gives the page at an index as a bitmap of the asked size. */
    public interface BitmapProvider {
        Bitmap getBitmap(int width, int height, int index);

        int getBitmapCount();
    }

    /** Told the view's new size, so that it can choose the view mode and margins. */
    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    // A swipe shorter than this many pixels turns no page.
    private static final int SWIPE = 50;

    private BitmapProvider mBitmapProvider;
    private SizeChangedObserver mSizeChangedObserver;
    private int mCurrentIndex;
    private int mViewMode = 1;
    private float mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    private boolean mPaused;
    private float mDownX;
    // The bitmaps of the pages shown, by index; asked again when the page size changes.
    private SparseArray<Bitmap> mPages = new SparseArray<>();

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        mBitmapProvider = bitmapProvider;
        releasePages();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        mSizeChangedObserver = observer;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        invalidate();
    }

    /** 1 shows one page; 2 shows two side by side. */
    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
        releasePages();
    }

    /** Does nothing: it sets the curl's landscape layout; flat pages follow the view mode alone. */
    public void set2PagesLandscape(boolean twoPagesLandscape) {
    }

    /** Margins as fractions of the view's width (left, right) and height (top, bottom). */
    public void setMargins(float left, float top, float right, float bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        releasePages();
    }

    /** Does nothing: it sets the curl's shading; flat pages have none. */
    public void setEnableTouchPressure(boolean enableTouchPressure) {
    }

    public void onPause() {
        mPaused = true;
        releasePages();
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    private void releasePages() {
        mPages.clear();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        releasePages();
        if (mSizeChangedObserver != null) {
            mSizeChangedObserver.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaused || mBitmapProvider == null) {
            return;
        }
        int shown = mViewMode;
        Rect area = new Rect((int) (getWidth() * mMarginLeft), (int) (getHeight() * mMarginTop),
                (int) (getWidth() * (1 - mMarginRight)), (int) (getHeight() * (1 - mMarginBottom)));
        int pageWidth = area.width() / shown;
        if (pageWidth <= 0 || area.height() <= 0) {
            return;
        }
        SparseArray<Bitmap> pages = new SparseArray<>();
        for (int i = 0; i < shown && mCurrentIndex + i < mBitmapProvider.getBitmapCount(); i++) {
            int index = mCurrentIndex + i;
            Bitmap page = mPages.get(index);
            if (page == null) {
                page = mBitmapProvider.getBitmap(pageWidth, area.height(), index);
            }
            pages.put(index, page);
            int left = area.left + i * pageWidth;
            canvas.drawBitmap(page, null, new Rect(left, area.top, left + pageWidth, area.bottom), null);
        }
        mPages = pages;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mBitmapProvider != null) {
            float dx = event.getX() - mDownX;
            int step = mViewMode;
            if (dx <= -SWIPE && mCurrentIndex + step < mBitmapProvider.getBitmapCount()) {
                setCurrentIndex(mCurrentIndex + step);
            } else if (dx >= SWIPE && mCurrentIndex > 0) {
                setCurrentIndex(Math.max(0, mCurrentIndex - step));
            }
        }
        return true;
    }
}
