/*
 * An AppCompatEditText whose only input filter is an EmojiExcludeFilter sized by the maxLength
 * styleable attribute, with 5000 used when that attribute is not set.
 */
package custom.widgets.Edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import custom.base.filter.EmojiExcludeFilter;
import custom.widgets.R;

public class NoEmojEditText extends AppCompatEditText {

    int length = 5000;

    public NoEmojEditText(Context context) {
        // Passing null attrs still routes through the two-argument constructor, so init runs and
        // the limit stays 5000.
        this(context, null);
    }

    public NoEmojEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public NoEmojEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoEmojEditText);
        length = typedArray.getInteger(R.styleable.NoEmojEditText_maxLength, length);
        typedArray.recycle();
        // setFilters replaces the whole filter array, so any filter applied earlier, such as one
        // from XML, is dropped in favour of this one.
        setFilters(new InputFilter[]{new EmojiExcludeFilter(length)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
