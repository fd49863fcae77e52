// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by the registry): a bottom
// dialog with one to three linked columns (column 2 lists the children of the item chosen in
// column 1, column 3 those of column 2). The custom layout, if any, sits above the columns, or
// holds them in a ViewGroup tagged "optionspicker"; without one, Cancel and OK buttons are shown.
// returnData() reports the chosen indices to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mOptions;
    private final Dialog mDialog;
    private final View mRootView;
    private final Wheel[] mWheels = new Wheel[3];
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
        Context context = options.context;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            mWheels[i] = new Wheel(context, options.hasDividerColor, options.dividerColor);
            mWheels[i].setVisibility(View.GONE);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        mWheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> updateColumn2(options.restoreItem ? 0 : mWheels[1].getValue()));
        mWheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> updateColumn3(options.restoreItem ? 0 : mWheels[2].getValue()));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            FrameLayout holder = new FrameLayout(context);
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, holder, false);
            holder.addView(custom);
            // The slot is found by tag here, while the library looks up the id optionspicker in
            // the custom layout. Without a tagged ViewGroup, the columns go below the custom
            // layout.
            View slot = custom.findViewWithTag("optionspicker");
            root.addView(holder);
            if (slot instanceof ViewGroup) {
                ((ViewGroup) slot).addView(wheels);
            } else {
                root.addView(wheels);
            }
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(v -> dismiss());
            Button submit = new Button(context);
            submit.setText(android.R.string.ok);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            View space = new View(context);
            bar.addView(cancel);
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            root.addView(bar);
            root.addView(wheels);
        }
        mRootView = root;
        // The picker is always shown in a Dialog. The library by default adds the picker to the
        // activity's decor view and uses a dialog only when asked to.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheels[0].setItems(options1Items, 0);
        updateColumn2(0);
    }

    public void setSelectOptions(int option1) {
        mWheels[0].setItems(mOptions1Items, option1);
        updateColumn2(0);
    }

    private void updateColumn2(int selected) {
        List<T> items = null;
        if (mOptions2Items != null && mWheels[0].getValue() < mOptions2Items.size()) {
            items = mOptions2Items.get(mWheels[0].getValue());
        }
        mWheels[1].setItems(items, selected);
        updateColumn3(mOptions.restoreItem ? 0 : mWheels[2].getValue());
    }

    private void updateColumn3(int selected) {
        List<T> items = null;
        if (mOptions3Items != null && mWheels[0].getValue() < mOptions3Items.size()) {
            List<List<T>> group = mOptions3Items.get(mWheels[0].getValue());
            if (group != null && mWheels[1].getValue() < group.size()) items = group.get(mWheels[1].getValue());
        }
        mWheels[2].setItems(items, selected);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the chosen index of each shown column (0 for a column not shown) to the listener. */
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            // The root layout is passed as the view. The library passes the view whose click
            // submitted the picker.
            mOptions.optionsSelectListener.onOptionsSelect(
                    mWheels[0].selected(), mWheels[1].selected(), mWheels[2].selected(), mRootView);
        }
    }

    /**
     * Columns are NumberPickers whose dividers are drawn by hand at one and two thirds of the
     * height. The library uses its own WheelView with a divider colour setting.
     */
    private static final class Wheel extends NumberPicker {
        private final boolean mDrawDivider;
        private final Paint mDividerPaint = new Paint();

        Wheel(Context context, boolean drawDivider, int dividerColor) {
            super(context);
            mDrawDivider = drawDivider;
            mDividerPaint.setColor(dividerColor);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setWrapSelectorWheel(false);
            setWillNotDraw(false);
            if (drawDivider && Build.VERSION.SDK_INT >= 29) setSelectionDividerHeight(0);
        }

        void setItems(List<?> items, int selected) {
            if (items == null) items = Collections.emptyList();
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(Math.max(0, items.size() - 1));
            if (items.isEmpty()) {
                setVisibility(GONE);
                return;
            }
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            setDisplayedValues(texts);
            setValue(Math.max(0, Math.min(selected, texts.length - 1)));
            setVisibility(VISIBLE);
        }

        int selected() {
            return getVisibility() == VISIBLE ? getValue() : 0;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!mDrawDivider) return;
            float line = getResources().getDisplayMetrics().density;
            float third = getHeight() / 3f;
            canvas.drawRect(0, third, getWidth(), third + line, mDividerPaint);
            canvas.drawRect(0, 2 * third - line, getWidth(), 2 * third, mDividerPaint);
        }
    }
}
