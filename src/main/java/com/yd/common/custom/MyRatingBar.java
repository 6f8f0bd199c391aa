/*
 * A view that draws a row of star bitmaps and lets the user set a score by touching or dragging
 * across it. The three-argument constructor reads required normal and selected images, an optional
 * half image, count, initial score, spacing, size and whole-star mode from the RatingBar
 * styleable, then scales the bitmaps and derives the starting status. onMeasure sizes the view
 * from the normal bitmap, the count and the spacing, and onDraw paints stars left to right from
 * mSelectedNumber and mStatus. Touches and setSelectedNumber rewrite those two fields and trigger
 * a redraw.
 */
package com.yd.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yd.ggj.R;

public class MyRatingBar extends View {

    //默认的五角星总数
    private int mStartTotalNumber = 5;
    //当前选中的五角星的总数
    private float mSelectedNumber;
    //五角星间的距离
    private int mStartDistance;
    //自定义属性宽度与高度
    private float mStarWidth;
    private float mStarHeight;
    //五角星选中和未选中的图片
    private Bitmap mStarSelected;
    private Bitmap mStarNormal;
    /**
     * Holds the same bitmap as mStarSelected when no half image is given, so half status then
     * looks like a full star.
     */
    private Bitmap mStarHalf;
    //绘图画笔
    private Paint mPaint = new Paint();

    //是否可点击选择
    private boolean selectable;

    //点击的坐标的x以及其所在的星星的位置
    private float x;
    private int position;
    private float result;

    // 是否是整颗星选择 true:整颗  false:半颗

    private boolean isFull;
    private int startWidth;

    /**
     * Applies only to the last selected star: HALF draws it with mStarHalf, FULL with
     * mStarSelected.
     */
    private enum Status {
        FULL,
        HALF
    }

    // 开始的时候设置为FULL
    private Status mStatus = Status.FULL;


    //五角星选择改变监听
    public interface OnStarChangeListener {
        void OnStarChanged(float mark,int position);
    }

    private OnStarChangeListener mOnStarChangeListener;

    public MyRatingBar(Context context) {
        this(context,null);
    }

    public MyRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // starNormal
        int starNormal = ta.getResourceId(R.styleable.RatingBar_starNormal, 0);
        // Both normal and selected images are required; a missing one fails construction with
        // IllegalArgumentException.
        if (starNormal == 0) {
            throw new  IllegalArgumentException("请设置属性 starNormal");
        }
        mStarNormal = BitmapFactory.decodeResource(getResources(), starNormal);

        //若是starHalf图片不存在,我们默认使用starSelected 图片替代
        // 半颗星显示的图标
        int starHalf = ta.getResourceId(R.styleable.RatingBar_starHalf, 0);
        if ( starHalf != 0) {
            mStarHalf = BitmapFactory.decodeResource(getResources(), starHalf);
        }

        // starSelected
        int starSelect = ta.getResourceId(R.styleable.RatingBar_starSelected, 0);
        if (starSelect == 0) {
            throw new  IllegalArgumentException("请设置属性 starSelected");
        }
        mStarSelected = BitmapFactory.decodeResource(getResources(), starSelect);
        // This fallback runs after mStarSelected is decoded, since it reuses that bitmap.
        if(starHalf==0){
            mStarHalf = mStarSelected;
        }
//      最大刻度
        mStartTotalNumber = ta.getInt(R.styleable.RatingBar_totalNumber, mStartTotalNumber);
//      当前选中数
        mSelectedNumber = ta.getFloat(R.styleable.RatingBar_selectedNumber, mSelectedNumber);
//        星星间的间距
        mStartDistance = (int) ta.getDimension(R.styleable.RatingBar_starDistance, 0);
//        星星宽度
        mStarWidth = ta.getDimension(R.styleable.RatingBar_starWidth, 0);
//        星星高度
        mStarHeight = ta.getDimension(R.styleable.RatingBar_starHeight, 0);

//      设置是否是整星选择
        isFull = ta.getBoolean(R.styleable.RatingBar_isFull, true);
//        是否可点击
        selectable = ta.getBoolean(R.styleable.RatingBar_selectable, true);

        ta.recycle();

        //设置了星星宽高时按较大值缩放图片
        int starSize = (int) Math.max(mStarWidth,mStarHeight);
        // Width and height of 0 mean no size was set and the images keep their decoded size;
        // otherwise each is scaled to a square of the larger value, e.g. width 20 and height 24
        // give 24×24.
        if(starSize>0){
            mStarNormal =  resetBitmap(mStarNormal,starSize);
            mStarSelected =  resetBitmap(mStarSelected,starSize);
            mStarHalf =  resetBitmap(mStarHalf,starSize);
        }


//        初始化显示设置
        if(!isFull){
            // Chooses HALF when the fractional part is above 0 and at most 0.5. For example, 3.2
            // gives HALF, and 3 and 3.7 stay FULL.
            int i = (int) mSelectedNumber;
            float s=  i + 0.5f;
            // With 3.7 the status stays FULL and onDraw paints the fourth star fully selected.
            if(mSelectedNumber > i && mSelectedNumber <= s){
                mStatus = Status.HALF;
            }
        }
    }

    public Bitmap resetBitmap(Bitmap bitmap,int size){
        // Scales to size × size with filtering, so a non-square image is stretched, not
        // letterboxed.
        return Bitmap.createScaledBitmap(bitmap,size,size,true);
    }

    public int getmSelectedNumber() {
        // Truncates: a score of 2.5 read from XML returns 2, and a touched half star returns the
        // star count, e.g. 3 while 2.5 is shown.
        return (int) mSelectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        // Out-of-range values are ignored. A whole number draws its last star full, whatever
        // status an earlier value left.
        if(selectedNumber<0 || selectedNumber>mStartTotalNumber){
            return ;
        }
        mSelectedNumber = selectedNumber;
        mStatus = Status.FULL;
        invalidate();
    }

    public void setStartTotalNumber(int startTotalNumber) {
        if(startTotalNumber<=0){
            return ;
        }
        mStartTotalNumber = startTotalNumber;
        // The width depends on the total, so the view is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取五角星的高度
        int stateHeight = mStarNormal.getHeight() + getPaddingTop() + getPaddingBottom();
        // The measure specs are not consulted; for example 5 stars 40 px wide, 10 px apart, with
        // no padding, give a width of 5·40 + 4·10 = 240.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + mStarNormal.getWidth() * mStartTotalNumber + mStartDistance * (mStartTotalNumber-1),stateHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        for (int i=0;i<mStartTotalNumber;i++){

            float startPostionLeft = getPaddingLeft();

            if(i>0){
                // Each star sits one bitmap width plus the spacing further right: with 40 px stars
                // and 10 px spacing, star 2 starts at paddingLeft + 100.
                startPostionLeft = getPaddingLeft()+((mStarNormal.getWidth()+mStartDistance)*i);
            }
            float startPostionTop = getPaddingTop();
            // Stars below mSelectedNumber − 1 are fully selected and the last one counted uses
            // mStatus: for 3 with HALF, stars 0 and 1 are selected, star 2 is half and the rest
            // normal, showing 2.5.
            if(i<mSelectedNumber){
                if(i<mSelectedNumber-1){
                    canvas.drawBitmap(mStarSelected,startPostionLeft, startPostionTop, mPaint);
                }else{
                    if(mStatus==Status.FULL){
                        //整颗
                        canvas.drawBitmap(mStarSelected,startPostionLeft, startPostionTop, mPaint);
                    }else{
                        //半颗显示 (可以设置2个不同的图片,继续个性化)
                        canvas.drawBitmap(mStarHalf,startPostionLeft, startPostionTop, mPaint);
                    }
                }
            }else{
                canvas.drawBitmap(mStarNormal,startPostionLeft, startPostionTop, mPaint);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float x = event.getX();

                // Each touch slot is the view width divided by the count in integer division, so
                // padding and spacing are spread across the slots instead of matching the bitmaps.
                int STAR_MIDDLE_WIDTH = getWidth()/mStartTotalNumber;

                // Maps x to a 1-based star: with a 240 px view and 5 stars each slot is 48 px, so
                // x = 100 gives (int)(2.08 + 1) = 3.
                int startPostion = (int) (x/STAR_MIDDLE_WIDTH+1) ;
                // 0-5
                if(startPostion<0){
                    startPostion = 0;
                }
                if(startPostion>mStartTotalNumber){
                    startPostion = mStartTotalNumber;
                }

                //计算结果
                // x - ...0.5 * STAR_WIDTH = 0.5 * STAR_WIDTH ->  整颗
                Status status;
                // Compares the offset inside the chosen slot to half a slot: x = 100 gives 100 −
                // 96 = 4, not above 24, so HALF and a score of 2.5; x = 130 gives 34, so FULL.
                if(x-( STAR_MIDDLE_WIDTH * (startPostion - 1)) > (STAR_MIDDLE_WIDTH * 0.5f)){
                    status = Status.FULL;
                }else{
                    status = Status.HALF;
                }

                if(isFull){
                    status = Status.FULL;
                }

                // Position and status are computed before this check but not stored, so a
                // non-selectable bar keeps its value and leaves the event to View.
                if(!selectable){
                    return super.onTouchEvent(event);
                }

                // Redraws only when the star or its status changed, so a drag within one half slot
                // causes no repeated invalidate.
                if(mSelectedNumber != startPostion || status != mStatus){
                    mSelectedNumber = startPostion;
                    mStatus = status;
                    invalidate();
                    if(mOnStarChangeListener != null){
                        position = (int) (mSelectedNumber-1);
                        // 获取选择的值
                        result = mStatus == Status.FULL ? mSelectedNumber : mSelectedNumber -0.5f;
                        mOnStarChangeListener.OnStarChanged(result, position < 0 ? 0 : position);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Same mapping as ACTION_DOWN, so a drag updates the score as the finger crosses
                // half and whole slots.
                this.x = event.getX();
                int STAR_MIDDLE_WIDTH2 = getWidth()/mStartTotalNumber;
                int startPostion2 = (int) (this.x/STAR_MIDDLE_WIDTH2+1) ;
                // 0-5
                if(startPostion2<0){
                    startPostion2 = 0;
                }
                if(startPostion2>mStartTotalNumber){
                    startPostion2 = mStartTotalNumber;
                }

                //计算结果

                // x - ...0.5 * STAR_WIDTH = 0.5 * STAR_WIDTH ->  整颗
                Status status2;
                if(this.x-( STAR_MIDDLE_WIDTH2 * (startPostion2 - 1)) > (STAR_MIDDLE_WIDTH2 * 0.5f)){
                    status2 = Status.FULL;
                }else{
                    status2 = Status.HALF;
                }

                if(isFull){
                    status2 = Status.FULL;
                }

                //当前点击位置显示图片

                if(!selectable){
                    return super.onTouchEvent(event);
                }

                if(mSelectedNumber != startPostion2 || status2 != mStatus){
                    mSelectedNumber = startPostion2;
                    mStatus = status2;
                    invalidate();
                    if(mOnStarChangeListener != null){
                        position = (int) (mSelectedNumber-1);
                        // 获取选择的值
                        result = mStatus == Status.FULL ? mSelectedNumber : mSelectedNumber -0.5f;
                        mOnStarChangeListener.OnStarChanged(result, position < 0 ? 0 : position);
                    }
                }
                break;
        }

        // Returning true for ACTION_DOWN is what lets later ACTION_MOVE events reach this view;
        // other actions are consumed too.
        return true;
    }
}
