/*
 * Lists sub-specialties with a switch each and toggles them on row taps, always keeping at least
 * one activated. The selected list is seeded from items whose isActivated is above zero, and each
 * tap keeps it in step. A tap also flips the model's isActivated between 0 and 1 and sets the
 * switch directly, without rebinding. After every tap, including a refused one, the listener
 * receives the whole items list.
 */
package app.consult.adapter2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.provider.entity.ConsultSettings;

import app.ui.dialog.AlertDialogHelper;
import app.chat.ViewIds;
import app.consult.LayoutIds;
import app.chat.StringIds2;
import app.chat.StyleResources;

import java.util.ArrayList;

/**
 * Adapter to show the list and state of Consult specialties
 */

public class SpecialtySettingsAdapter extends RecyclerView.Adapter<SpecialtySettingsAdapter.SpecialtyViewHolder> {

  public Context context;
  public ArrayList<ConsultSettings.SubSpecialization> items;
  /**
   * Holds the activated entries. Because contains and remove match entries, it relies on
   * SubSpecialization equality.
   */
  public ArrayList<ConsultSettings.SubSpecialization> selected;
  public OnSpecialtiesChangedListener listener;

  public interface OnSpecialtiesChangedListener{
    public void onSpecialtiesChanged(ArrayList<ConsultSettings.SubSpecialization> specialties);
  }

  public class SpecialtyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextViewPlus nameText;
    public SwitchCompat toggle;
    public RelativeLayout container;

    public SpecialtyViewHolder(View itemView){
      super(itemView);

      nameText = itemView.findViewById(ViewIds.text_view_speciality_name);
      toggle = itemView.findViewById(ViewIds.switch_compat_speciality_switch);
      container = itemView.findViewById(ViewIds.relative_layout_sub_speciality_item);
      container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Example: with only A selected, tapping A shows the dialog and changes nothing; tapping B
      // activates B and makes selected [A, B].
      final ConsultSettings.SubSpecialization selectedSynspeciality
          = items.get(getAdapterPosition());
      if (selected.contains(selectedSynspeciality)
          && selected.size() == 1) {
        showErrorDialog(context);
      } else {
        // Any value above zero counts as on and becomes 0; zero or below becomes 1.
        if (selectedSynspeciality.isActivated > 0) {
          selectedSynspeciality.isActivated = 0;
          selected.remove(selectedSynspeciality);
          toggle.setChecked(false);
        } else {
          selectedSynspeciality.isActivated = 1;
          selected.add(selectedSynspeciality);
          toggle.setChecked(true);
        }

        items.get(getAdapterPosition()).isActivated = selectedSynspeciality.isActivated;
      }

      // Called without a null check, so the constructor must receive a non-null listener.
      listener.onSpecialtiesChanged(items);
    }
  }

  public SpecialtySettingsAdapter(Context context,
                                  ArrayList<ConsultSettings.SubSpecialization> items,
                                  OnSpecialtiesChangedListener listener) {
    this.context = context;
    this.selected = new ArrayList<ConsultSettings.SubSpecialization>();
    // Assigned, not copied, so the toggles change the caller's list and its objects.
    this.items = items;
    this.listener = listener;
    for (ConsultSettings.SubSpecialization specialization : items) {
      if (specialization.isActivated > 0) {
        selected.add(specialization);
      }
    }
  }

  @Override
  public SpecialtyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(context)
        .inflate(LayoutIds.list_item_speciality_consult_setting, parent, false);
    return new SpecialtyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(SpecialtyViewHolder holder, int position) {
    final ConsultSettings.SubSpecialization item = items.get(position);
    final String specialityName = item.getName();
    holder.nameText.setText(specialityName);
    // Rebinding reads isActivated, so a row shows what the last tap stored.
    if (item.isActivated > 0) {
      holder.toggle.setChecked(true);
    } else {
      holder.toggle.setChecked(false);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public final void showErrorDialog(Context context) {
    // The dialog only explains the refusal; its OK button just dismisses it.
    final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context,
        StyleResources.AppTheme_Dialog_Alert);
    builder.setMessageResource(StringIds2.consult_speciality_selection_error_label);
    builder.setPositiveButtonResource(StringIds2.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    builder.show();
  }

}
