/*
 * Bottom dialog that lists payment methods and reports the user's choice. The constructor sizes
 * the dialog to the display width at the bottom of the screen, finds its views and binds
 * listeners. show opens it and calls loadMethods, which observes the activity-scoped PayViewModel.
 * loadMethods then either pushes the given methods into the view model or asks it to fetch a list.
 * Each LiveData update switches between progress, error and the list. The list is filtered through
 * Callback.isMethodHidden and drawn by PayMethodAdapter. A tap reports the item's type and
 * dismisses the dialog; a cancel reports onDismiss.
 */
package com.seldatra.android.pay.ui;

import vo.MethodItem;

import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.seldatra.android.pay.PayMethod;
import com.seldatra.android.pay.R;
import com.seldatra.android.pay.viewmodel.PayViewModel;

import java.util.ArrayList;
import java.util.List;

public class PayMethodSelector  {
    public final FragmentActivity activity;
    public final AppCompatDialog dialog;
    public Callback callback;

    public PayViewModel viewModel;
    /**
     * Ensures observeViewModel adds one LiveData observer per selector, however often loadMethods
     * runs.
     */
    private boolean observing;

    /**
     * May be null; loadMethods then requests the list from the view model instead of supplying it.
     */
    public List<PayMethod> methods;

    public AppCompatTextView cancelButton;
    public ListView methodList;

    public ProgressBar progressBar;
    public AppCompatTextView errorView;

    /**
     * Implemented by the host. onMethodSelected gets the tapped item's type, onDismiss fires only
     * on cancel, and isMethodHidden filters items before display.
     */
    public interface Callback {
        void onDismiss();

        void onMethodSelected(String methodType);

        boolean isMethodHidden(String methodTypes);
    }

    public PayMethodSelector(@NonNull FragmentActivity activity, List<PayMethod> methods) {
        this.activity = activity;
        this.methods = methods;
        dialog = new AppCompatDialog(activity, R.style.Pay_BottomDialog);
        dialog.setContentView(R.layout.pay_dialog_pay_method_selector);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            Point point = new Point();
            display.getSize(point);
            // The dialog width is set to the full display width in pixels, so the bottom sheet
            // spans the screen.
            lp.width = point.x;
            window.setAttributes(lp);
        }

        // Views are found before listeners are bound, because bindListeners dereferences
        // cancelButton and methodList.
        findViews();
        bindListeners();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public PayMethodSelector setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // A second call while the dialog is visible is ignored, so loading is not started twice.
        if (isShowing()) {
            return;
        }
        dialog.show();

        // 初始化
        loadMethods();
    }

    public void cancel() {
        dialog.cancel();
    }

    public final void findViews() {
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        methodList = dialog.findViewById(R.id.lv_pay);
    }

    public final void bindListeners() {
        // The cancel listener fires for cancel(), which the cancel button calls, and for a
        // cancelling back press or outside touch. All of these report onDismiss.
        dialog.setOnCancelListener(dialog -> notifyCancelled());
        cancelButton.setOnClickListener(v -> cancel());
        methodList.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                // The adapter holds MethodItem objects, and only the item's type string is passed
                // on.
                callback.onMethodSelected(((MethodItem) methodList.getAdapter().getItem(position)).type);
            }
            // dismiss, unlike cancel, does not run the cancel listener, so a selection never also
            // reports onDismiss.
            dialog.dismiss();
        });
    }

    public final void notifyCancelled() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public final void loadMethods() {
        observeViewModel();

        if (viewModel != null) {
            // A null list means the view model must fetch methods; otherwise the given list is
            // handed to it. The result arrives through the observer in both cases.
            if (methods == null) {
                viewModel.requestPayMethodList();
            } else {
                viewModel.setPayMethodList(methods);
            }
        }
    }

    public final void observeViewModel() {
        if (activity == null || observing) {
            return;
        }
        observing = true;
        // ViewModelProvider on the activity returns the same PayViewModel for that activity. The
        // observer is bound to the activity's lifecycle, so it stops with it.
        viewModel = new ViewModelProvider(activity).get(PayViewModel.class);
        viewModel.getPayMethodsLiveData().observe(activity, result -> {
            // A null result is shown as an error with no message text.
            if (result == null) {
                hideProgress();
                showError(null);
                return;
            }
            switch (result.getStatus()) {
                case SUCCESS:
                    hideProgress();
                    showMethods((List<MethodItem>) result.getData());
                    break;
                case FAILED:
                    hideProgress();
                    showError(result.getMessage());
                    break;
                case LOADING:
                    // Only LOADING shows the progress bar; SUCCESS and FAILED hide it again.
                    showProgress();
                    break;
            }
        });
    }


    @UiThread
    public final void showProgress() {
        // The progress view is looked up only on first use. If the layout lacks it, the method
        // does nothing.
        if (progressBar == null) {
            progressBar = dialog.findViewById(R.id.progress);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    public final void hideProgress() {
        // Does nothing if showProgress never ran, since progressBar is looked up only there.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @UiThread
    public final void showError(String msg) {
        if (errorView == null) {
            errorView = dialog.findViewById(R.id.tv_error);
        }

        if (errorView != null) {
            // A null message leaves the error view visible with empty text.
            errorView.setText(msg);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    public final void showMethods(List<MethodItem> methods) {
        // Hidden methods are removed before the adapter is built.
        methods = filterMethods(methods);
        if (methodList == null) {
            methodList = dialog.findViewById(R.id.lv_pay);
        }

        if (methodList != null) {
            methodList.setAdapter(new PayMethodAdapter(methods));
        }
    }
    /**
     * A null or empty list is returned as it is. Otherwise a new list is built without the items
     * the callback hides, and all items are kept when no callback is set. Example: items A, B, C
     * with B hidden give A, C.
     */
    public final List<MethodItem> filterMethods(List<MethodItem> methods) {
        if (methods == null || methods.size() == 0) {
            return methods;
        }

        List<MethodItem> filterResult = new ArrayList<>();
        for (MethodItem method : methods) {
            if (callback != null && callback.isMethodHidden(method.type)) {
                continue;
            }

            filterResult.add(method);
        }
        return filterResult;
    }

    public static class PayMethodAdapter extends BaseAdapter {

        public List<MethodItem> items;

        public PayMethodAdapter(List<MethodItem> items) {
            this.items = items;
            // A null list becomes an empty one, so getCount returns 0 instead of throwing.
            if (null == items) {
                this.items = new ArrayList<>();
            }
        }

        /**
         * Caches the two child views of a row, so they are found once per inflated row rather than
         * on each getView.
         */
        public static class ViewHolder {
            public AppCompatTextView nameView;
            public AppCompatImageView iconView;

            public ViewHolder(View view) {
                this.nameView = view.findViewById(R.id.tv_pay_name);
                this.iconView = view.findViewById(R.id.iv_pay_icon);
            }

            public void bind(MethodItem item) {
                this.iconView.setImageResource(item.iconResId);
                this.nameView.setText(item.name);
            }
        }

        @Override
        public MethodItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; the ids are not stable across list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated only when no recycled view is offered. The holder rides in the
            // view's tag and is reused when the view comes back.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item_pay_method, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.bind(this.getItem(position));
            return convertView;
        }
    }
}
