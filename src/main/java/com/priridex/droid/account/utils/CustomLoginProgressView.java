/*
 * Lists the sign-in steps as rows of a RecyclerView inside a vertical LinearLayout. Each of the
 * three controller callbacks maps to one string resource and goes through step. step ticks the
 * previous row and appends a new running row. The adapter reads its rows straight from mSteps, so
 * that list and the adapter notifications must change together, which only step does. Rows are
 * never removed.
 */
package com.priridex.droid.account.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.LayoutAccountSignInCustomProgressBinding;
import com.priridex.droid.account.databinding.ListItemLoadingProgressBinding;
import com.priridex.droid.account.signin.databinding.SignInProgressViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in progress under the sign-in form: one line per step reached (verifying the account,
 * syncing, setting up notifications), a spinner on the running one and a tick on those done.
 */
public class CustomLoginProgressView extends LinearLayout implements SessionProgressController {

    /**
     * Rows are kept in arrival order. Only the last entry can be running; step has called done()
     * on every earlier one.
     */
    private final List<SignInProgressViewModel> mSteps = new ArrayList<>();
    private final StepAdapter mAdapter = new StepAdapter();

    public CustomLoginProgressView(Context context) {
        this(context, null);
    }

    public CustomLoginProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutAccountSignInCustomProgressBinding binding =
                LayoutAccountSignInCustomProgressBinding.inflate(LayoutInflater.from(context), this);
        // A vertical LinearLayoutManager stacks the steps top to bottom in the order they were
        // reached.
        binding.progressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.progressRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void signIn() {
        step(R.string.account_progress_message_verify_account);
    }

    @Override
    public void sync() {
        step(R.string.account_progress_message_signin_ray_complete);
    }

    @Override
    public void settings() {
        step(R.string.account_progress_message_signup_notification_settings);
    }

    /** Ticks the running step and starts this one, unless it is already the running one. */
    private void step(int messageRes) {
        // Steps are compared by their resolved text, not by resource id, because the view model
        // holds only the message.
        String message = getResources().getString(messageRes);
        // Only the last row is compared. Repeating a callback, such as sync twice, adds nothing.
        // Going back adds a row: signIn, sync, signIn leaves three rows, with verify and sync
        // ticked and a second verify row running.
        if (!mSteps.isEmpty()) {
            SignInProgressViewModel last = mSteps.get(mSteps.size() - 1);
            if (message.equals(last.mProgressMessage.get())) {
                return;
            }
            last.done();
        }
        SignInProgressViewModel step = new SignInProgressViewModel(message);
        step.start();
        mSteps.add(step);
        // Only the insertion is reported to the adapter. The ticked previous row is not rebound,
        // so its change shows only through the view model it is already bound to.
        mAdapter.notifyItemInserted(mSteps.size() - 1);
    }

    private final class StepAdapter extends RecyclerView.Adapter<StepHolder> {
        @NonNull
        @Override
        public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StepHolder(ListItemLoadingProgressBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StepHolder holder, int position) {
            // executePendingBindings applies the new view model at once, so a recycled row does
            // not briefly show the text of the step it held before.
            holder.binding.setSignInProgressViewModel(mSteps.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mSteps.size();
        }
    }

    private static final class StepHolder extends RecyclerView.ViewHolder {
        final ListItemLoadingProgressBinding binding;

        StepHolder(ListItemLoadingProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
