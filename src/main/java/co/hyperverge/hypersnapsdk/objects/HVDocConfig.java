/*
 * Document capture settings on top of the shared base: the document kind with its ratio, a file
 * suffix, and switches for the review screen and the flash icon. Defaults are CARD and the suffix
 * "front".
 */
package co.hyperverge.hypersnapsdk.objects;

/**
 * Settings of a document capture.
 */
public class HVDocConfig extends HVBaseConfig {
    public enum DocumentSide { FRONT, BACK }

    /** The kind of document and its height-to-width ratio. */
    public enum Document {
        /**
         * CARD's ratio is 0.625, so a card 1000 px across is 625 px tall.
         */
        CARD(0.625f);

        private final float aspectRatio;

        Document(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public float getAspectRatio() {
            return aspectRatio;
        }
    }

    public String ocrEndpoint;
    protected Document document = Document.CARD;
    protected String suffixForDocument = "front";
    /**
     * Both switches are false unless set, the boolean default.
     */
    protected boolean shouldShowReviewScreen;
    protected boolean shouldShowFlashIcon;

    public Document getDocument() {
        return document;
    }

    public String getSuffixForDocument() {
        return suffixForDocument;
    }

    public boolean shouldShowReviewScreen() {
        return shouldShowReviewScreen;
    }

    public boolean isShouldShowFlashIcon() {
        return shouldShowFlashIcon;
    }
}
