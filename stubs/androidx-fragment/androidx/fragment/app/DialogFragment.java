// Stand-in for androidx.fragment.app.DialogFragment (fragment): a fragment that shows its view in a Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dialog's own state and the style, theme, cancelable and showsDialog settings are not saved
 * to the instance state here, so they do not survive recreation the way they do in the library.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    private int style = STYLE_NORMAL;
    private int theme = 0;
    private boolean cancelable = true;
    private boolean showsDialog = true;
    private Dialog dialog;
    private boolean dismissed = true;
    private boolean viewDestroyed;

    public DialogFragment() {
        super();
    }

    public DialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void setStyle(int style, int theme) {
        this.style = style;
        if (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) this.theme = android.R.style.Theme_Panel;
        if (theme != 0) this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    /** A dialog fragment added by its own transaction (not through show) can be dismissed too. */
    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        dismissed = false;
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        transaction.add(this, tag);
        return transaction.commit();
    }

    public void showNow(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commitNow();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    public void dismissAllowingStateLoss() {
        dismissInternal(true);
    }

    /**
     * Commits the removal asynchronously through commitAllowingStateLoss, where the library
     * commits it at once with commitNow.
     */
    public void dismissNow() {
        dismissInternal(true);
    }

    private void dismissInternal(boolean allowStateLoss) {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            FragmentTransaction t = fm.beginTransaction().remove(this);
            if (allowStateLoss) t.commitAllowingStateLoss();
            else t.commit();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public final Dialog requireDialog() {
        if (dialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    public boolean getShowsDialog() {
        return showsDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new androidx.activity.ComponentDialog(requireContext(), getTheme());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) dismissInternal(true);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        if (!showsDialog) return inflater;
        if (dialog == null) {
            dialog = onCreateDialog(savedInstanceState);
            // STYLE_NO_INPUT only removes the title here; the library also makes the dialog window
            // not focusable and not touchable.
            if (style == STYLE_NO_TITLE || style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) {
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            }
        }
        return inflater.cloneInContext(dialog.getContext());
    }

    @Override
    void performCreateView(ViewGroup container) {
        viewDestroyed = false;
        super.performCreateView(showsDialog ? null : container);
        if (showsDialog && dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(this);
            dialog.setOnDismissListener(this);
        }
    }

    @Override
    void onViewReady(View view) {
        if (!showsDialog || dialog == null) return;
        if (view.getParent() != null) throw new IllegalStateException("DialogFragment can not be attached to a container view");
        dialog.setContentView(view);
    }

    @Override
    void performStart() {
        super.performStart();
        if (dialog != null) {
            viewDestroyed = false;
            dialog.show();
            View decor = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
            if (decor != null && getView() != null) {
                androidx.lifecycle.ViewTreeLifecycleOwner.set(decor, getViewLifecycleOwner());
            }
        }
    }

    @Override
    void performStop() {
        super.performStop();
        if (dialog != null) dialog.hide();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        dismissed = true;
    }
}
