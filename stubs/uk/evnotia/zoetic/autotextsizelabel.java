// Stands in for the AutoTextSizeLabel library view: a label whose text is sized, up to a given largest size,
// so that it fits the label's box (words are not split); it fits again when the box changes size.
package uk.evnotia.zoetic;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.objects.TextViewWrapper;

public class autotextsizelabel extends TextViewWrapper<TextView> {

    @Override
    protected TextView newView(Context context) {
        return new FitText(context);
    }

    /** Shows the text at the largest size (sp), no bigger than maxSize, that fits. */
    public void setText(String text, int maxSize) {
        FitText v = (FitText) getObject();
        v.maxSize = maxSize;
        v.setText(text);
        v.fit();
    }

    static class FitText extends TextView {
        float maxSize;

        FitText(Context context) {
            super(context);
        }

        void fit() {
            if (maxSize <= 0)
                return;
            String text = String.valueOf(getText());
            int w = (getWidth() > 0 ? getWidth() : Math.max(0, getLayoutParams() == null ? 0 : getLayoutParams().width)) - getPaddingLeft() - getPaddingRight();
            int h = (getHeight() > 0 ? getHeight() : Math.max(0, getLayoutParams() == null ? 0 : getLayoutParams().height)) - getPaddingTop() - getPaddingBottom();
            float size = maxSize;
            TextPaint p = new TextPaint(getPaint());
            while (w > 0 && h > 0 && size > 1f && !fits(text, p, size, w, h))
                size -= 0.5f;
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        private boolean fits(String text, TextPaint p, float size, int w, int h) {
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
            for (String word : text.split("\\s+"))
                if (p.measureText(word) > w)
                    return false;
            return StaticLayout.Builder.obtain(text, 0, text.length(), p, w).setIncludePad(getIncludeFontPadding())
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).build().getHeight() <= h;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            post(this::fit);
        }
    }
}
