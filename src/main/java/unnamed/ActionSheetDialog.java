/*
 * Builds and shows a bottom-anchored action sheet from a list of text items, each with a color and
 * a click listener. Callers must call build() first, because it inflates the sheet and creates the
 * Dialog that the other setters and show() touch. After build(), items are added with
 * addSheetItem(). The item rows are then turned into views either by buildWithLayout() with a
 * caller layout, or by show() with the default row layout. Every row click passes the listener the
 * item's 1-based position and then dismisses the sheet.
 */
package unnamed;

import com.fenmera.cpc.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView cancelView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ScrollView scrollView;
    /**
     * Used both for the sheet's minimum width and for capping the list height at half the screen
     * when the list is long.
     */
    private Display display;
    /**
     * Created lazily by the first addSheetItem(); it stays null when no item was ever added, which
     * fillItems() treats as nothing to show.
     */
    private List<SheetItem> sheetItems;
    private int itemTextSize;
    private int itemHeight;
    private boolean titleVisible = true;
    /**
     * Set once item rows have been added to contentLayout, so that show() never adds them a second
     * time.
     */
    private boolean layoutInflated = false;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public ActionSheetDialog setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    /**
     * Needs build() to have run first, since titleView is only assigned there.
     */
    public ActionSheetDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        if (titleVisible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Must run before setTitleVisible, setCancelable, setCanceledOnTouchOutside, buildWithLayout
     * and show, since it creates dialog and looks up the views they use.
     */
    public ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);
        // Stretches the content to the full display width so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Left and bottom gravity with zero x and y offsets pins the window to the bottom-left
        // corner, so the full-width content sits flush along the bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Items keep their insertion order, which sets both their on-screen order and the index later
     * passed to their listener.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          ActionSheetDialog.OnSheetItemClickListener listener) {
        if (sheetItems == null) {
            sheetItems = new ArrayList<SheetItem>();
        }
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Default path for show(): adds a row from the default item layout for each queued item, with
     * the same sizing and click rules as buildWithLayout.
     */
    private void fillItems() {
        if (sheetItems == null || sheetItems.size() <= 0) {
            return;
        }
        int size = sheetItems.size();
        // From seven items on, the scroll area is fixed at half the display height so the list
        // scrolls instead of growing. For example, on a 1920-pixel-tall display it becomes 960
        // pixels.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }
        // The loop runs from 1 so that index is 1-based: the first item reports 1 to its listener,
        // not 0.
        for (int i = 1; i <= size; i++) {
            SheetItem item = sheetItems.get(i - 1);
            String strItem = item.text;
            SheetItemColor color = item.color;
            final int index = i;
            final OnSheetItemClickListener listener = item.listener;

            View view = View.inflate(context, R.layout.dialog_address_choose_item_default, null);
            TextView textView = (TextView) view.findViewById(R.id.item_text);
            textView.setText(strItem);
            // An item added with a null color falls back to Blue.
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getColorValue()));
            } else {
                textView.setTextColor(Color.parseColor(color.getColorValue()));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener runs before the dismiss, so it still sees the sheet open.
                    listener.onClick(index);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            contentLayout.addView(view);
        }
    }

    /**
     * 设置列表
     */
    public ActionSheetDialog buildWithLayout(int layoutRes) {
        // Needs at least one item added first, and also needs build() to have run, because
        // scrollView and contentLayout come from it. The given layout must contain a view with id
        // item_text.
        if (sheetItems == null || sheetItems.size() <= 0) {
            throw new IllegalArgumentException("please set sheetItem first!");
        }
        if (layoutRes == 0) {
            throw new IllegalArgumentException("please choose a layout");
        }
        // Set before the rows are added, so a later show() skips fillItems() and does not append
        // the default rows too.
        layoutInflated = true;

        int size = sheetItems.size();
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }
        for (int i = 1; i <= size; i++) {
            SheetItem item = sheetItems.get(i - 1);
            String strItem = item.text;
            SheetItemColor color = item.color;
            final int index = i;
            final OnSheetItemClickListener listener = item.listener;

            View view = View.inflate(context, layoutRes, null);
            TextView textView = (TextView) view.findViewById(R.id.item_text);
            textView.setText(strItem);
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getColorValue()));
            } else {
                textView.setTextColor(Color.parseColor(color.getColorValue()));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onClick(index);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            contentLayout.addView(view);
        }
        return this;
    }

    /**
     * On the first show() without buildWithLayout(), the default rows are filled in. Later show()
     * calls reuse the rows already added.
     */
    public void show() {
        if (!layoutInflated) {
            fillItems();
            layoutInflated = true;
        }
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * Each value holds a hex color string that Color.parseColor turns into the item's text
         * color.
         */
        Blue("#037BFF"), Red("#FD4A2E"), Black("#4d4d4d");

        private String colorValue;

        private SheetItemColor(String value) {
            this.colorValue = value;
        }

        public String getColorValue() {
            return colorValue;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * An inner (non-static) class, so a SheetItem can only be created through an ActionSheetDialog
     * instance.
     */
    public class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String name, SheetItemColor color,
                         OnSheetItemClickListener listener) {
            this.text = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
