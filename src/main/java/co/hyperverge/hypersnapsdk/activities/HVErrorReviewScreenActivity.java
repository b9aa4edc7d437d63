/*
 * Shows a captured image back to the user along with an error message so they can retake it.
 * onCreate binds the views and reads the image path, padding, aspect ratio, face and radius,
 * config and retry message from the launching Intent, then applies the config fonts. onResume uses
 * those fields to set texts and margins in updateLayout and to draw the image in loadImage. The
 * screen ends through finishWithRetry (result 20, also used on back press) or finishWithCancel
 * (result 21).
 */
package co.hyperverge.hypersnapsdk.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import co.hyperverge.hypersnapsdk.R;
import co.hyperverge.hypersnapsdk.tasks.BitmapLoader;
import co.hyperverge.hypersnapsdk.tasks.ErrorTracker;
import co.hyperverge.hypersnapsdk.tasks.SdkServices;
import co.hyperverge.hypersnapsdk.utils.ImageUtils;
import co.hyperverge.hypersnapsdk.objects.HVBaseConfig;

import java.io.File;

import unnamed.RetakeClickListener;

public class HVErrorReviewScreenActivity extends BaseActivity2 {
    public ImageView reviewImage;
    public TextView descText, titleText ,retakeButton;
    /**
     * Path handed to BitmapLoader; overwritten by the "imageUri" extra, which is null if the
     * Intent lacks it.
     */
    public String imageUri = "";
    /**
     * extraPadding, setPadding and aspectRatio keep these defaults unless the matching extra is
     * present; they drive the non-face padded bitmap and the margin choice.
     */
    public double extraPadding;
    public boolean setPadding = false;
    public float aspectRatio;
    public HVBaseConfig config;
    public String retryMessage;
    /**
     * face selects the rounded-bitmap path and the face margin layout; radius is read only when
     * the "face" extra exists and otherwise stays 0.
     */
    public boolean face = false;
    public TextView docDescText;
    public int radius;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hverror_review_screen);
        reviewImage = findViewById(R.id.review_image);
        descText = findViewById(R.id.desc_text);
        titleText = findViewById(R.id.title_text);
        retakeButton = findViewById(R.id.retake_button);
        docDescText = findViewById(R.id.doc_desc_text);
        retakeButton.setOnClickListener(new RetakeClickListener(this));

        // A recreated instance is asked to finish, but finish() does not return, so the rest of
        // setup still runs.
        if (savedInstanceState != null) {
            finish();
        }
        SdkServices.getInstance().getAnalytics().logErrorReviewScreenLaunched();
        Intent intent = getIntent();
        imageUri = intent.getStringExtra("imageUri");
        if (intent.hasExtra("extraPadding"))
            extraPadding = intent.getDoubleExtra("extraPadding", 0.0);
        if (intent.hasExtra("setPadding"))
            setPadding = intent.getBooleanExtra("setPadding", false);
        if(intent.hasExtra("aspectRatio"))
            aspectRatio = intent.getFloatExtra("aspectRatio", 0.0f);
        if(intent.hasExtra("face")) {
            face = intent.getBooleanExtra("face", false);
            radius = intent.getIntExtra("radius", 0);
        }
        // Both the font setup below and updateLayout read config; if it is absent, the resulting
        // exception is caught and reported.
        config = (HVBaseConfig) intent.getSerializableExtra("config");
        if (intent.hasExtra("retryMessage")){
            retryMessage = intent.getStringExtra("retryMessage");
        }
        try {
            // Values above 0 are used as font resource ids; 0 or less keeps the layout's default
            // font.
            if(config.getErrorReviewScreenTitleTypeface()>0){
                titleText.setTypeface(ResourcesCompat.getFont(getApplicationContext(), config.getErrorReviewScreenTitleTypeface()));
            }
            if(config.getErrorReviewScreenDescTypeface()>0){
                descText.setTypeface(ResourcesCompat.getFont(getApplicationContext(), config.getErrorReviewScreenDescTypeface()));
                docDescText.setTypeface(ResourcesCompat.getFont(getApplicationContext(), config.getErrorReviewScreenDescTypeface()));
            }
            if(config.getErroReviewScreenRetakeButtonTypeface()>0){
                retakeButton.setTypeface(ResourcesCompat.getFont(getApplicationContext(), config.getErroReviewScreenRetakeButtonTypeface()));
            }
        } catch (Exception e) {
            ErrorTracker.getInstance().getReporter().report(e);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The result code is set before the default handling finishes the activity, so the caller
        // receives 20 instead of the default canceled result.
        finishWithRetry();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has filled the fields these methods read.
        updateLayout();
        loadImage();
    }

    public void updateLayout() {
        try {
            // Config texts replace the layout's title and button labels only when they are
            // non-empty.
            if (config.getErrorReviewTitle() != null && !config.getErrorReviewTitle().isEmpty()) {
                titleText.setText(config.getErrorReviewTitle());
            }
            if (config.getErrorReviewRetakeButton() != null && !config.getErrorReviewRetakeButton().isEmpty()) {
                retakeButton.setText(config.getErrorReviewRetakeButton());
            }
            if (this.retryMessage != null) {
                // Face captures show the message in descText and hide docDescText with INVISIBLE,
                // so it still occupies space; documents put it in docDescText and remove descText
                // with GONE.
                if (face){
                    docDescText.setVisibility(View.INVISIBLE);
                    descText.setText(capitalize(this.retryMessage));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) docDescText.getLayoutParams();
                    params.setMargins(ImageUtils.dpToPx(this, 40), ImageUtils.dpToPx(this, 30), ImageUtils.dpToPx(this, 40), 0);
                    docDescText.setLayoutParams(params);
                    docDescText.requestLayout();
                } else {
                    descText.setVisibility(View.GONE);
                    docDescText.setText(capitalize(this.retryMessage));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) docDescText.getLayoutParams();
                    // Portrait-shaped documents (for example 0.75) get 60dp top and 80dp bottom
                    // margins, and wider ones (for example 1.5) get 6dp and 10dp; an absent
                    // aspectRatio is 0 and takes the first branch.
                    if(aspectRatio < 1.0f) {
                        params.setMargins(ImageUtils.dpToPx(this, 40), ImageUtils.dpToPx(this, 60), ImageUtils.dpToPx(this, 40), ImageUtils.dpToPx(this, 80));
                    } else {
                        params.setMargins(ImageUtils.dpToPx(this, 40), ImageUtils.dpToPx(this, 6), ImageUtils.dpToPx(this, 40), ImageUtils.dpToPx(this, 10));
                    }
                    docDescText.setLayoutParams(params);
                    docDescText.requestLayout();
                }
            }
        } catch (Exception e) {
            ErrorTracker.getInstance().getReporter().report(e);
        }
    }

    /**
     * Upper-cases only the first character, so "blurry image" becomes "Blurry image"; an empty
     * string throws from charAt(0), which updateLayout's catch reports.
     */
    public static String capitalize(String capString){
        return Character.toUpperCase(capString.charAt(0)) + capString.substring(1);
    }

    public void finishWithRetry(){
        setResult(20);
        finish();
    }

    public void loadImage() {
        try {
            Bitmap bitmap = BitmapLoader.loadBitmap(imageUri);
            // A null bitmap leaves the image view unchanged.
            if(bitmap != null) {
                File file = new File(imageUri);
                Bitmap newBitmap;
                // Face images are rounded by radius; documents are padded from aspectRatio,
                // extraPadding and a 10dp value, then centered in the parent.
                if (face){
                    newBitmap = ImageUtils.getRoundedBitmap(bitmap, radius);
                } else {
                    newBitmap = ImageUtils.getPaddedBitmap(this, bitmap,extraPadding,aspectRatio, ImageUtils.dpToPx(this, 10), setPadding);
                    ((RelativeLayout.LayoutParams)reviewImage.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                // Wrap-content plus adjustViewBounds lets the view take the processed bitmap's
                // proportions.
                reviewImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                reviewImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                reviewImage.setAdjustViewBounds(true);
                reviewImage.requestLayout();
                reviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                reviewImage.setImageBitmap(newBitmap);

            }
        } catch (Exception e) {
            ErrorTracker.getInstance().getReporter().report(e);
        }
    }

    /**
     * Logs the retake click, then finishes with result 21.
     */
    public void finishWithCancel(){
        SdkServices.getInstance().getAnalytics().logRetakeClicked();
        setResult(21);
        finish();
    }

}
