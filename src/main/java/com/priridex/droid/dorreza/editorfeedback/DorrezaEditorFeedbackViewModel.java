package com.priridex.droid.dorreza.editorfeedback;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;

import app.dorreza.editorfeedback.EditorFeedbackListener;
import app.util.AndroidUtils;

/**
 * The editors' feedback card of an article: shows progress until the feedback arrives, then the
 * list of feedback points; a tap on the card expands or collapses it through the article screen.
 */
public class DorrezaEditorFeedbackViewModel extends BaseViewModel {

    public BindableBoolean bFeedbackListVisible = new BindableBoolean();

    public ObservableField<DorrezaEditorFeedback> editorFeedback = new ObservableField<>();

    public Context context;

    public EditorFeedbackListener listener;

    public void init(Context context, EditorFeedbackListener listener) {
        this.context = context;
        this.listener = listener;
        setOnlyProgressViewVisible(true);
        bFeedbackListVisible.set(false);
    }

    public void setFeedback(DorrezaEditorFeedback feedback) {
        editorFeedback.set(feedback);
        setOnlyProgressViewVisible(false);
        bFeedbackListVisible.set(feedback != null && !AndroidUtils.isEmptyList(feedback.editorFeedback));
    }

    public void onFeedbackClick(View view) {
        if (listener == null) {
            return;
        }
        if (listener.isExpanded()) {
            listener.collapse();
        } else {
            listener.expand();
        }
    }
}
