/*
 * Connects a feedback view model to a list in this fragment's view, whichever of the two arrives
 * first. setViewModel and onCreateView both call bind, which works only once both the binding and
 * the view model exist. bind removes any earlier callback, shows the current feedback, and adds a
 * property callback that refills the adapter on each change; onDestroyView removes that callback.
 */
package com.priridex.droid.dorreza.editorfeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorreza.databinding.DorrezaEditorFeedbackBinding;
import app.dorreza.editorfeedback.EditorFeedbackAdapter;

/**
 * The editors' feedback on one of the doctor's articles, below the article: its view model (from
 * the article's view model) says when the feedback has arrived, and the list shows its points.
 */
public class DorrezaEditorFeedbackFragment extends Fragment {

    public DorrezaEditorFeedbackViewModel viewModel;
    public DorrezaEditorFeedbackBinding binding;
    public EditorFeedbackAdapter adapter;
    private Observable.OnPropertyChangedCallback feedbackCallback;
    /**
     * The view model the callback was added to, kept so unbind removes it from that one even after
     * viewModel has been replaced.
     */
    private DorrezaEditorFeedbackViewModel boundViewModel;

    public static DorrezaEditorFeedbackFragment newInstance(Bundle args) {
        DorrezaEditorFeedbackFragment fragment = new DorrezaEditorFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May come before or after the view is made; the list follows the view model's feedback.
     */
    public void setViewModel(DorrezaEditorFeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        bind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DorrezaEditorFeedbackBinding.inflate(inflater, container, false);
        adapter = new EditorFeedbackAdapter(getContext());
        binding.feedbackList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.feedbackList.setAdapter(adapter);
        bind();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The view model can outlive the view, and the callback holds this view's adapter, so it
        // is removed here.
        unbind();
        super.onDestroyView();
    }

    private void unbind() {
        if (feedbackCallback != null) {
            boundViewModel.editorFeedback.removeOnPropertyChangedCallback(feedbackCallback);
            feedbackCallback = null;
            boundViewModel = null;
        }
    }

    private void bind() {
        // Unbinding first means a second setViewModel or a new view never leaves two callbacks
        // feeding the adapter.
        unbind();
        if (binding == null || viewModel == null) {
            return;
        }
        binding.setViewModel(viewModel);
        // A null feedback, not yet arrived, leaves the list as it is.
        if (viewModel.editorFeedback.get() != null) {
            adapter.updateFeedback(viewModel.editorFeedback.get());
        }
        boundViewModel = viewModel;
        feedbackCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.editorFeedback.get() != null) {
                    adapter.updateFeedback(viewModel.editorFeedback.get());
                }
            }
        };
        viewModel.editorFeedback.addOnPropertyChangedCallback(feedbackCallback);
    }
}
