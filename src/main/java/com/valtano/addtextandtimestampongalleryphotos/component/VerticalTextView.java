package com.valtano.addtextandtimestampongalleryphotos.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valtano.addtextandtimestampongalleryphotos.R;

/**
 * Text drawn along a Path in one of four directions; text split on "\n" draws up to three lines,
 * each on its own path.
 */
public class VerticalTextView extends AppCompatTextView {
    public static final String TAG = "VerticalTextView";

    /**
     * Values of direction, which is also read from the XML attribute and defaults to 0, up to
     * down.
     */
    public static final int ORIENTATION_UP_TO_DOWN = 0;
    public static final int ORIENTATION_DOWN_TO_UP = 1;
    public static final int ORIENTATION_LEFT_TO_RIGHT = 2;
    public static final int ORIENTATION_RIGHT_TO_LEFT = 3;

    private int direction;
    /**
     * Offsets from setDirection, added to the path end points in PrintText; all 0 until it is
     * called.
     */
    private int left=0, top=0, right=0, bottom=0;
    private boolean ishoffset;

    static {
        // Runs once when the class is first loaded and throws UnsatisfiedLinkError if the library
        // is absent.
        System.loadLibrary("Native");
    }
    /**
     * Single-line text fills text_bounds; lines one to three fill textbound1, textbound2 and
     * textbound4, and onMeasure sets text_bounds to the block they are drawn in. textbound4 is
     * only refreshed when there are three lines.
     */
    Rect text_bounds = new Rect();
    Rect textbound1=new Rect();
    Rect textbound2=new Rect();
    Rect textbound3=new Rect();
    Rect textbound4=new Rect();

    public void setHorizontalOffset(boolean ishoffset) {
        this.ishoffset=ishoffset;
    }

    /**
     * Stores the direction and the four offsets, then asks for a new measure and draw.
     */
    public void setDirection(int direction, int leftZoom,int topZoom,int rightZoom,int bottomZoom) {
        this.direction = direction;

        this.left = leftZoom;
        this.top = topZoom;
        this.right = rightZoom;
        this.bottom = bottomZoom;

        requestLayout();
        invalidate();
    }

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.verticaltextview);

        // Up to down if the direction attribute is not set.
        direction = attributes.getInt(R.styleable.verticaltextview_direction, ORIENTATION_UP_TO_DOWN);
        attributes.recycle();

        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measure helpers read only text_bounds.
        String[] words = this.getText().toString().split("\n");
        if(words.length>1)
        {
            this.getPaint().getTextBounds(words[0], 0, words[0].length(), textbound1);
            this.getPaint().getTextBounds(words[1], 0, words[1].length(), textbound2);
            if(words.length==3)
            {
                this.getPaint().getTextBounds(words[2], 0, words[2].length(), textbound4);
            }
            this.getPaint().getTextBounds("/n", 0, 2, textbound3);
            // drawViewNormalAspect lays every line along the first line's path, so the baselines
            // lie h + 15, 2h + 25 and 3h + 30 from the edge (h the first line's height). The block
            // is as long as the widest line and reaches the last drawn line's descent.
            int depth = words.length == 3 ? textbound1.height() * 3 + 30 + textbound4.bottom
                    : textbound1.height() * 2 + 25 + textbound2.bottom;
            text_bounds.set(0, 0, Math.max(textbound1.width(),
                    Math.max(textbound2.width(), words.length == 3 ? textbound4.width() : 0)), depth);
        }
        else
        {
            this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), text_bounds);
        }



        // Horizontal directions swap the two helpers, so width follows the text width and height
        // the line height. Direction must be one of the four constants or no size is set.
        if (direction == ORIENTATION_LEFT_TO_RIGHT || direction == ORIENTATION_RIGHT_TO_LEFT) {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        } else if (direction == ORIENTATION_UP_TO_DOWN || direction == ORIENTATION_DOWN_TO_UP) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }
    }

    /**
     * EXACTLY uses the given size. Otherwise it uses text height plus top and bottom padding,
     * capped under AT_MOST: height 40, padding 8 and 8, limit 50 gives 50.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = text_bounds.height() + getPaddingTop() + getPaddingBottom();

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        return result;
    }

    /**
     * Same rule as measureWidth but with text width plus left and right padding: width 120,
     * padding 4 and 4, no limit gives 128.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = text_bounds.width() + getPaddingLeft() + getPaddingRight();

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        String[] words = this.getText().toString().split("\n");
        if(words.length>1)
        {
            this.getPaint().getTextBounds(words[0], 0, words[0].length(), textbound1);
            this.getPaint().setTextAlign(Paint.Align.CENTER);
            this.getPaint().getTextBounds(words[1], 0, words[1].length(), textbound2);
            this.getPaint().setTextAlign(Paint.Align.CENTER);
            if(words.length==3)
            {
                this.getPaint().getTextBounds(words[2], 0, words[2].length(), textbound4);
                this.getPaint().setTextAlign(Paint.Align.CENTER);
            }
            this.getPaint().getTextBounds("/n", 0, 2, textbound3);

            // The widest line, doubled, sets the path length for every line: widths 120, 80 and 60
            // give 240. With two lines textbound4 keeps its earlier value.
            if(textbound1.width()>textbound2.width()&&textbound1.width()>textbound4.width())//textbou1 width largest
            {
                this.drawViewNormalAspect(canvas,textbound1.width()*2);
            }
            else if(textbound2.width()>textbound1.width()&&textbound2.width()>textbound4.width())//textbou2 width largest
            {
                this.drawViewNormalAspect(canvas,textbound2.width()*2);
            }
            else if(textbound4.width() > textbound1.width() && textbound4.width() > textbound2.width())//textbound4 width largest
            {
                this.drawViewNormalAspect(canvas,textbound4.width()*2);
            }
            else if(textbound4.width() == textbound1.width()&&textbound4.width() == textbound2.width())//all three wideth are equal
            {
                this.drawViewNormalAspect(canvas,textbound1.width()*2);

            }
            else if(textbound4.width() == textbound1.width())//one is equal to other
            {
                if(textbound4.width() < textbound2.width())//if wideth is less
                {
                    this.drawViewNormalAspect(canvas,textbound2.width()*2);
                }
              else if(textbound4.width() > textbound2.width())
                {
                    this.drawViewNormalAspect(canvas,textbound4.width()*2);
                }
            }
            else if(textbound4.width() == textbound2.width())//one is equal to other
            {
                if(textbound4.width() < textbound1.width())//if wideth is less
                {
                    this.drawViewNormalAspect(canvas,textbound1.width()*2);

                }
              else if(textbound4.width() > textbound1.width())
                {
                    this.drawViewNormalAspect(canvas,textbound4.width()*2);
                }
            }
            else if(textbound2.width() == textbound1.width())
            {
                if(textbound2.width() < textbound4.width())
                {
                    this.drawViewNormalAspect(canvas,textbound4.width()*2);
                }
                else if(textbound2.width() > textbound4.width())
                {
                    this.drawViewNormalAspect(canvas,textbound1.width()*2);
                }
            }

        }
        else //if only single line...use only this
        {

            // Single line: path as long as the text, no start offset, 10 px off the path.
            Path path=new Path();
            int lineHeight=this.text_bounds.height();
            int textWidth=this.text_bounds.width();
            PrintText(canvas, this.getText().toString(), path, lineHeight, textWidth, 0, 10);


        }

    }
    void drawViewNormalAspect(Canvas canvas,int pathLength)
    {
        Path path=new Path();
        String[] words = this.getText().toString().split("\n");
        if(words.length>1)
        {
            int lineHeight=this.textbound1.height()+5;
            int textWidth=this.textbound4.width();


            int startXoffset=0;
            PrintText(canvas, words[0], path, lineHeight, pathLength, startXoffset, 10);

            // Line two and line three are spaced only from the first line's height.
            lineHeight= (this.textbound1.height()*2)+20;  //2nd line
            textWidth=this.textbound4.width();
            startXoffset=0;

            int startYoffset=(lineHeight/2)+10;
            PrintText(canvas, words[1], path, lineHeight, pathLength, startXoffset, startYoffset);

            if(words.length==3)
            {
                lineHeight= (this.textbound1.height()*4)+30;  //3rd line
                textWidth=this.textbound2.width();
                startXoffset=0;
                startYoffset=(lineHeight/2)+10;
                PrintText(canvas, words[2], path, lineHeight, pathLength, startXoffset, startYoffset);
            }



        }
        else
        {
            int lineHeight=this.text_bounds.height();
            int textWidth=this.text_bounds.width();
            PrintText(canvas, this.getText().toString(), path, lineHeight, textWidth, 0, 10);
        }
    }
    void drawViewMoreSpaceHandle(Canvas canvas)
    {

        Path path=new Path();
        String[] words = this.getText().toString().split("\n");
        if(words.length>1)
        {
            float lineHeight=textbound1.width();  //1st line
            float textWidth=textbound4.width();


            float startXoffset=0;
            PrintText(canvas, words[0], path, lineHeight, textWidth, startXoffset, 10);

            lineHeight= this.textbound1.height()*3;  //2nd line
            textWidth=textbound2.width();
            startXoffset=0;

            float startYoffset=(lineHeight/2)+10;
            PrintText(canvas, words[1], path, lineHeight, textWidth, startXoffset, startYoffset);

            if(words.length==3)
            {
                lineHeight= this.textbound1.height()*5;  //3rd line
                textWidth=textbound4.width();
                startXoffset=0;
                startYoffset=(lineHeight/2)+10;
                PrintText(canvas, words[2], path, lineHeight, textWidth, startXoffset, startYoffset);
            }



        }
        else //if only single line...use only this
        {

            float lineHeight=this.text_bounds.height();
            float textWidth=this.text_bounds.width();
            PrintText(canvas, this.getText().toString(), path, lineHeight, textWidth, 0, 10);
        }


    }

    /**
     * hOffset is the offset along the path, vOffset away from it. Up to down runs from near the
     * top and left to right from near the left, moved in by right; down to up ends near the bottom
     * and right to left near the right, moved back by top. Width 100, lineHeight 35 and zero
     * offsets give x = 65 for the vertical directions.
     */
    private void PrintText(Canvas canvas, String text, Path path, float lineHeight, float textWidth, float hOffset, float vOffset) {

        // The canvas is restored before returning, so later lines start from the same canvas
        // state.
        canvas.save();
        if (direction == ORIENTATION_UP_TO_DOWN) {
            float startX=getWidth() - lineHeight - this.left;
            float endX=getWidth() - lineHeight - this.bottom;
            path.moveTo(startX, 0 +  this.right);//top left
            path.lineTo(endX, textWidth + this.top);//bottompoint

            // Colour and alignment are set on every call because onDraw and earlier calls change
            // the shared Paint.
            getPaint().setColor(getCurrentTextColor());
            getPaint().setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(text, path, hOffset, vOffset, getPaint());
        } else if (direction == ORIENTATION_DOWN_TO_UP) {
            float startX=getWidth() - lineHeight - this.right;
            float startY=getHeight() - textWidth - this.left;
            float endX=getWidth() - lineHeight - this.bottom;
            float endY=getHeight() - this.top;
            path.moveTo(startX, startY);//top left
            path.lineTo(endX, endY);//bottompoint

            getPaint().setTextAlign(Paint.Align.RIGHT);


            getPaint().setColor(getCurrentTextColor());
            canvas.drawTextOnPath(text, path, hOffset, vOffset, getPaint());
        }
        else if (direction == ORIENTATION_LEFT_TO_RIGHT) {
            // The horizontal directions draw the vertical ones turned upright: the top edge
            // stands for the right one, so this runs from the left like up to down from the top.
            float startY=lineHeight + this.left;
            float endY=lineHeight + this.bottom;
            path.moveTo(0 +  this.right, startY);//top left
            path.lineTo(textWidth + this.top, endY);//right point

            getPaint().setColor(getCurrentTextColor());
            getPaint().setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(text, path, hOffset, vOffset, getPaint());
        } else if (direction == ORIENTATION_RIGHT_TO_LEFT) {
            // Ends at the right edge, as down to up ends at the bottom.
            float startY=lineHeight + this.right;
            float startX=getWidth() - textWidth - this.left;
            float endY=lineHeight + this.bottom;
            float endX=getWidth() - this.top;
            path.moveTo(startX, startY);//top left
            path.lineTo(endX, endY);//right point

            getPaint().setTextAlign(Paint.Align.RIGHT);

            getPaint().setColor(getCurrentTextColor());
            canvas.drawTextOnPath(text, path, hOffset, vOffset, getPaint());
        }
        canvas.restore();

    }

}
