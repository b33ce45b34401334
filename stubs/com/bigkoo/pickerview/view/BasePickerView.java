/*
 * Whatever isDialog says, show always opens the panel in a platform Dialog. The PickerView library
 * instead places a non-dialog picker in the activity's own window.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;

/**
 * Stand-in for the PickerView library's picker base (the library is not served by Maven Central):
 * a panel with a title bar (cancel, title, submit; id rv_topbar) over a row of wheels (the
 * subclass's panel), shown in a dialog. The wheels are the platform's NumberPicker.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    private final LinearLayout container;
    protected final LinearLayout wheels;
    private Dialog dialog;

    /** The settings the builders collect. */
    public static class PickerOptions {
        public String titleText = "";
        public int cancelColor = Color.GRAY;
        public int submitColor = Color.BLACK;
        public int textColorCenter = Color.BLACK;
        public int textColorOut = Color.GRAY;
        public int titleSize = 18;
        public int subCalSize = 17;
        public int contentSize = 18;
        public boolean isDialog;
        public boolean cancelable = true;
        public boolean centerLabel;
    }

    protected BasePickerView(Context context, PickerOptions options, int wheelsId) {
        this.context = context;
        this.options = options;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setId(R.id.rv_topbar);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.addView(button(R.id.btnCancel, android.R.string.cancel, options.cancelColor, v -> dismiss()));
        TextView title = new TextView(context);
        title.setId(R.id.tvTitle);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(button(R.id.btnSubmit, android.R.string.ok, options.submitColor, v -> {
            onSubmit(v);
            dismiss();
        }));
        container.addView(topBar);

        wheels = new LinearLayout(context);
        wheels.setId(wheelsId);
        wheels.setGravity(Gravity.CENTER);
        container.addView(wheels);
    }

    private TextView button(int id, int text, int color, View.OnClickListener click) {
        TextView b = new TextView(context);
        b.setId(id);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.subCalSize);
        b.setPadding(24, 16, 24, 16);
        b.setOnClickListener(click);
        return b;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // NumberPicker gained setTextColor and setTextSize only in API 29, so below it
        // textColorCenter and contentSize are ignored. The library's wheels always apply them.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Reports the wheels' current values to the listener. */
    protected abstract void onSubmit(View submit);

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(options.cancelable);
            dialog.setCanceledOnTouchOutside(options.cancelable);
            dialog.setContentView(container);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The panel that holds the title bar and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public View findViewById(int id) {
        return container.findViewById(id);
    }
}
