/*
 * Binds a frame-rooted question screen made of an audio stub, a nested message bar, an empty-state
 * view and a question list. bind finds each required child by id and hands the bar and the empty
 * view to their own bind methods. It throws a named error for the first id in its own lookups that
 * it cannot find.
 */
package app.consult.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.chat.ViewIds;

public final class ChatQuestionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;
  @NonNull
  public final AttachmentBarBinding chatBar;
  @NonNull
  public final FrameLayout chatBarFrame;
  /**
   * emptyView is built from the view found under the load_more_progress id.
   */
  @NonNull
  public final ConsultEmptyBinding emptyView;
  @NonNull
  public final RecyclerView rvQuestions;

  public ChatQuestionsBinding(@NonNull FrameLayout rootFrame, @NonNull ViewStub audioLayout,
      @NonNull AttachmentBarBinding chatBar, @NonNull FrameLayout chatBarFrame,
      @NonNull ConsultEmptyBinding emptyView, @NonNull RecyclerView rvQuestions) {
    this.rootFrame = rootFrame;
    this.chatBar = chatBar;
    this.chatBarFrame = chatBarFrame;
    this.emptyView = emptyView;
    this.rvQuestions = rvQuestions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ChatQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      id = ViewIds.audio_layout;
      ViewStub audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = ViewIds.chat_bar;
      View chatBar = rootView.findViewById(id);
      if (chatBar == null) {
        break missingId;
      }
      // AttachmentBarBinding.bind runs its own lookups inside the chat bar, so a child missing
      // there throws from that call with its own id, not through this method's label.
      AttachmentBarBinding binding_chatBar = AttachmentBarBinding.bind(chatBar);

      // The root view serves both as chatBarFrame and as the binding's root, so it must be a
      // FrameLayout or this cast throws.
      FrameLayout chatBarFrame = (FrameLayout) rootView;

      id = ViewIds.load_more_progress;
      View load_more_progress = rootView.findViewById(id);
      if (load_more_progress == null) {
        break missingId;
      }
      ConsultEmptyBinding binding_load_more_progress = ConsultEmptyBinding.bind(load_more_progress);

      id = ViewIds.rv_questions;
      RecyclerView rvQuestions = rootView.findViewById(id);
      if (rvQuestions == null) {
        break missingId;
      }

      return new ChatQuestionsBinding(chatBarFrame, audioLayout, binding_chatBar,
          chatBarFrame, binding_load_more_progress, rvQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
