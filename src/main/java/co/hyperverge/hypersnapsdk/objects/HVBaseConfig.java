package co.hyperverge.hypersnapsdk.objects;

import java.io.Serializable;

/**
 * Settings shared by the capture screens: the error review screen's texts and fonts, whether an
 * instruction page comes first and whether the captured image is padded.
 */
public class HVBaseConfig implements Serializable {
    protected String errorReviewTitle;
    protected String errorReviewRetakeButton;
    protected int errorReviewScreenTitleTypeface;
    protected int errorReviewScreenDescTypeface;
    protected int erroReviewScreenRetakeButtonTypeface;
    protected boolean shouldShowInstructionPage;
    protected boolean shouldSetPadding;

    public String getErrorReviewTitle() {
        return errorReviewTitle;
    }

    public String getErrorReviewRetakeButton() {
        return errorReviewRetakeButton;
    }

    public int getErrorReviewScreenTitleTypeface() {
        return errorReviewScreenTitleTypeface;
    }

    public int getErrorReviewScreenDescTypeface() {
        return errorReviewScreenDescTypeface;
    }

    public int getErroReviewScreenRetakeButtonTypeface() {
        return erroReviewScreenRetakeButtonTypeface;
    }

    public boolean isShouldShowInstructionPage() {
        return shouldShowInstructionPage;
    }

    public boolean isShouldSetPadding() {
        return shouldSetPadding;
    }
}
