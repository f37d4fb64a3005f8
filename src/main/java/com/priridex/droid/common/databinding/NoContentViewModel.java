package com.priridex.droid.common.databinding;

/**
 * The state of a screen's no-content area: a progress indicator, or a message with an optional
 * image and an optional button (e.g. retry when offline). One state shows at a time.
 */
public class NoContentViewModel {

    public final BindableBoolean showEmptyVisible = new BindableBoolean();
    public final BindableBoolean imageViewVisible = new BindableBoolean();
    public final BindableBoolean buttonVisible = new BindableBoolean();
    public final BindableBoolean progressViewVisible = new BindableBoolean();
    public final BindableString buttonText = new BindableString();
    public final BindableString emptyMessage = new BindableString();
    public final BindableInteger emptyImageResId = new BindableInteger();

    public BindableBoolean getShowEmptyVisible() {
        return showEmptyVisible;
    }

    public BindableBoolean getImageViewVisible() {
        return imageViewVisible;
    }

    public BindableBoolean getButtonVisible() {
        return buttonVisible;
    }

    public BindableBoolean getProgressViewVisible() {
        return progressViewVisible;
    }

    public BindableString getButtonText() {
        return buttonText;
    }

    public BindableString getEmptyMessage() {
        return emptyMessage;
    }

    public BindableInteger getEmptyImageResId() {
        return emptyImageResId;
    }

    /** Shows the image (when one is set) with the message and no button. */
    public void showNoContent(String message) {
        show(message, null);
    }

    /** Shows the message with a button, e.g. "No internet" with "Retry". */
    public void showNoInternetConnection(String message, String buttonLabel) {
        show(message, buttonLabel);
    }

    /** Shows the progress indicator with the message. */
    public void showProgress(String message) {
        emptyMessage.set(message);
        imageViewVisible.set(false);
        buttonVisible.set(false);
        showEmptyVisible.set(true);
        progressViewVisible.set(true);
    }

    public void hideErrorLayout() {
        showEmptyVisible.set(false);
        progressViewVisible.set(false);
    }

    private void show(String message, String buttonLabel) {
        progressViewVisible.set(false);
        emptyMessage.set(message);
        imageViewVisible.set(emptyImageResId.get() != 0);
        buttonText.set(buttonLabel);
        buttonVisible.set(buttonLabel != null);
        showEmptyVisible.set(true);
    }
}
