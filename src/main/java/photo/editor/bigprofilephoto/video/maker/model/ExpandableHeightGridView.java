/*
 * Measures like a plain GridView until setExpanded(true). From then on, each measure pass asks for
 * every row's height and stores the result in the view's own layout params. setExpanded requests a
 * new layout so the change takes effect on the next pass.
 */
package photo.editor.bigprofilephoto.video.maker.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures tall enough to show every row, so that it can sit in a
 * scrolling screen.
 */
public class ExpandableHeightGridView extends GridView {

    public boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height a measure spec can carry, so every row is measured.
            int allRows = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            // With AT_MOST bounded only by the mask, the grid picks the height its rows need
            // instead of obeying the height spec its parent passed.
            super.onMeasure(widthMeasureSpec, allRows);
            // Writing the measured height into the layout params makes later layouts keep the full
            // height; this needs layout params already set, as they are once the view sits in a
            // parent.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
