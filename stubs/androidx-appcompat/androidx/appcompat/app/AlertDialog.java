// Stand-in for androidx.appcompat.app.AlertDialog (appcompat): the platform AlertDialog under the AppCompat name, with its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private final List<Consumer<AlertDialog>> steps = new ArrayList<>();

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.theme = themeResId;
        }

        public Context getContext() {
            return context;
        }

        private Builder step(Consumer<AlertDialog> s) {
            steps.add(s);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            return step(d -> d.setTitle(title));
        }

        public Builder setTitle(int titleId) {
            return step(d -> d.setTitle(titleId));
        }

        public Builder setMessage(CharSequence message) {
            return step(d -> d.setMessage(message));
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setCancelable(boolean cancelable) {
            return step(d -> d.setCancelable(cancelable));
        }

        public Builder setView(View view) {
            return step(d -> d.setView(view));
        }

        public Builder setView(int layoutResId) {
            return step(d -> d.setView(View.inflate(d.getContext(), layoutResId, null)));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return step(d -> d.setButton(BUTTON_POSITIVE, text, listener));
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return step(d -> d.setButton(BUTTON_NEGATIVE, text, listener));
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return step(d -> d.setButton(BUTTON_NEUTRAL, text, listener));
        }

        /**
         * The list is set as the dialog's whole view, so a setView step, before or after, replaces
         * it or is replaced by it. AppCompat shows the list and a custom view in separate places.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            return step(d -> {
                android.widget.ListView list = new android.widget.ListView(d.getContext());
                list.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
                list.setAdapter(new android.widget.ArrayAdapter<>(d.getContext(), android.R.layout.simple_list_item_single_choice, items));
                if (checkedItem >= 0 && checkedItem < items.length) list.setItemChecked(checkedItem, true);
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (listener != null) listener.onClick(d, position);
                });
                d.setView(list);
            });
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            return step(d -> d.setOnDismissListener(listener));
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            return step(d -> d.setOnCancelListener(listener));
        }

        public AlertDialog create() {
            AlertDialog d = new AlertDialog(context, theme);
            for (Consumer<AlertDialog> s : steps) s.accept(d);
            return d;
        }

        public AlertDialog show() {
            AlertDialog d = create();
            d.show();
            return d;
        }
    }
}
