/*
 * Lists practices by name and shows whether appointment sharing is on for each one, as a switch or
 * as colored enabled/disabled text depending on showSwitch. Practices are kept in a UniqueList.
 * addPractice redraws one row when the practice is already present and the whole list when it is
 * new. When the user flips a switch, the holder checks connectivity through the hosting activity.
 * It then either reports the change to the listener with the practice and position, or flips the
 * switch back and shows a no-internet message.
 */
package app.consult.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.utils.UniqueList;

import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.chat.ColorRes;
import app.chat.ViewIds;
import app.consult.LayoutIds;
import app.chat.StringIds2;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import java.util.List;

public class PracticeListAdapter extends RecyclerView.Adapter<PracticeListAdapter.PracticeViewHolder> {
  public final Context context;
  public final UniqueList<Practice> practices = new UniqueList<Practice>();
  public final boolean showSwitch;
  public OnPracticeShareChangeListener listener;

  public interface OnPracticeShareChangeListener {
    public void onPracticeShareChanged(Practice practice, boolean isShared, int position);
  }

  public class PracticeViewHolder extends RecyclerView.ViewHolder implements
      CompoundButton.OnCheckedChangeListener {
    public final TextViewPlus nameText, shareText;
    public final SwitchCompat shareSwitch;
    /**
     * Set by any touch on the switch and cleared after a change is handled, so setChecked calls
     * made while binding, with no touch pending, do not reach the listener.
     */
    public boolean userTouched; /// Track user interaction

    public PracticeViewHolder(View itemView) {
      super(itemView);

      nameText = itemView.findViewById(ViewIds.clinicNameText);
      shareText = itemView.findViewById(ViewIds.clinicAppointmentShareText);
      shareSwitch = itemView.findViewById(ViewIds.switch_compat_availability);
      shareSwitch.setOnCheckedChangeListener(this);
      shareSwitch.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          userTouched = true;
          // Returning false leaves the touch unconsumed, so the switch still toggles as usual.
          return false;
        }
      });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (userTouched) {
        // The context given to the constructor must be an AppCompatActivity; any other Context
        // makes this cast throw once a touched switch changes.
        final Activity activity = (AppCompatActivity) context;
        if (activity != null) {
          if (NetworkUtils.isConnected(activity)) {
            // shareSwitch.isChecked() equals the new state isChecked here; the position is the
            // holder's current adapter position.
            notifyShareChanged(shareSwitch.isChecked(), getAdapterPosition());
            userTouched = false;
          } else {
            // Cleared before reverting, so the setChecked below re-enters this callback without
            // reporting anything.
            userTouched = false;
            buttonView.setChecked(!isChecked);
            ActivityExtensionsKt.getActivityHelper(activity)
                .showMessage(activity.getString(StringIds2.no_internet));
          }
        }
      }
    }
  }

  public PracticeListAdapter(Context context, boolean showSwitch) {
    this.context = context;
    this.showSwitch = showSwitch;
  }

  public final void notifyShareChanged(boolean isShared, int position) {
    final Practice practice = practices.get(position);
    // With a null practice or no listener, the change goes unreported.
    if (practice != null && listener != null) {
      listener.onPracticeShareChanged(practice, isShared, position);
    }
  }

  public void setListener(OnPracticeShareChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return AndroidUtils.isEmptyList(practices) ? 0 : practices.size();
  }

  @Override
  public PracticeViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    final LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View itemView = inflater.inflate(LayoutIds.list_item_clinic_with_appoinment_share, parent,
        false);

    return new PracticeViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(PracticeViewHolder holder, int position) {
    if (!AndroidUtils.isEmptyList(practices)) {
      final Practice practice = practices.get(position);
      holder.nameText.setText(practice.name);

      // A recycled holder may have either widget visible, so both visibilities are set on every
      // bind.
      if (showSwitch) {
        holder.shareText.setVisibility(View.GONE);
        holder.shareSwitch.setVisibility(View.VISIBLE);
        if (practice.isAppointmentShareEnabled) {
          holder.shareSwitch.setChecked(true);
        } else {
          holder.shareSwitch.setChecked(false);
        }
      } else {
        holder.shareText.setVisibility(View.VISIBLE);
        holder.shareSwitch.setVisibility(View.GONE);
        if (practice.isAppointmentShareEnabled) {
          holder.shareText.setTextColor(ContextCompat.getColor(context, ColorRes.colorPositive));
          holder.shareText.setText(context.getString(StringIds2.consult_product_enabled));
        } else {
          holder.shareText.setTextColor(ContextCompat.getColor(context, ColorRes.colorTextDisabled));
          holder.shareText.setText(context.getString(StringIds2.consult_product_disabled));
        }
      }
    }
  }

  public void addPractice(Practice practice) {
    if (practice != null) {
      // An already present practice is passed to add at its existing index, and only that row is
      // redrawn; what the list then holds depends on UniqueList.
      if (practices.contains(practice)) {
        final int index = practices.indexOf(practice);
        practices.add(index, practice);
        notifyItemChanged(index);
      } else {
        practices.add(practice);
        notifyDataSetChanged();
      }
    }
  }

  public void addPractices(List<Practice> practiceList) {
    // Null or empty lists are ignored. Each element goes through addPractice, so every new
    // practice triggers its own full refresh.
    if (!AndroidUtils.isEmptyList(practiceList)) {
      for (Practice practice : practiceList) {
        addPractice(practice);
      }
    }
  }
}
