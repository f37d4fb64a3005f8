/*
 * Abstract data-binding holder for the add-note layout. A subclass passes in the save button, the
 * root ConstraintLayout, the note input layout and a divider view, and this class keeps them as
 * public final fields. It also declares setNote for the bound note text.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;

public abstract class AbstractAddNoteBinding extends ViewDataBinding {

      public final ButtonPlus saveButton;
           public final ConstraintLayout rootLayout;
            public final TextInputLayoutPlus noteInputLayout;
                   /**
                    * The only field that is not final, so the note can change after construction
                    * while the views stay fixed.
                    */
                   public String note;
                       public final View dividerView;

                              public AbstractAddNoteBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, ConstraintLayout rootLayout,
            final TextInputLayoutPlus noteInputLayout, final ButtonPlus saveButton,
                   final View dividerView) {
                              super(_bindingComponent, _root, _localFieldCount);
                              this.rootLayout = rootLayout;
                                this.noteInputLayout = noteInputLayout;
                                  this.saveButton = saveButton;
                                    this.dividerView = dividerView;
                                                }

    /**
     * CallDetailBindingImpl calls this with the call details' note each time those details are
     * rebound.
     */
    public abstract void setNote(String note);

}
