// Stand-in for AndroidTagView's TagView (co.lujun.androidtagview, JitPack-only, not served here): one tag, its
// text followed by a cross; TagContainerLayout sends a tap on the cross, a tap elsewhere and a long press to its
// OnTagClickListener.
package co.lujun.androidtagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private static final String CROSS = "  \u2715";
    private final String text;
    private float touchX;

    public TagView(Context context, String text) {
        super(context);
        this.text = text;
        float dp = context.getResources().getDisplayMetrics().density;
        setText(text + CROSS);
        setTextColor(Color.WHITE);
        setPadding((int) (10 * dp), (int) (4 * dp), (int) (10 * dp), (int) (4 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.rgb(0x5C, 0x6B, 0xC0));
        bg.setCornerRadius(12 * dp);
        setBackground(bg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        return super.onTouchEvent(event);
    }

    String getTagText() {
        return text;
    }

    boolean isCrossTouched() {
        return touchX >= getWidth() - getPaddingRight() - getPaint().measureText(CROSS);
    }
}
