/*
 * A click handler that ends the error review screen by calling its finishWithCancel method. The
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import co.hyperverge.hypersnapsdk.activities.HVErrorReviewScreenActivity;

public class RetakeClickListener implements View.OnClickListener {
    private final HVErrorReviewScreenActivity activity;

    public RetakeClickListener(HVErrorReviewScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithCancel();
    }
}
