/*
 * Lists consultation fees from 100 to 1000 in steps of 50 as strings and reports the tapped one to
 * a listener. Each holder remembers the fee it was last bound to, so a click sends that string
 * instead of looking up a position.
 */
package app.consult.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;
import app.consult.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class ConsultFeeAdapter extends RecyclerView.Adapter<ConsultFeeAdapter.ConsultFeeViewHolder> {

  public List<String> fees;
  public OnFeeSelectedListener listener;

  public interface OnFeeSelectedListener {
    public void onFeeSelected(String fee);
  }

  public class ConsultFeeViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    public TextViewPlus feeText;
    /**
     * Set by setData on every bind; it stays null until the holder is first bound.
     */
    public String selectedFee;

    public ConsultFeeViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      feeText = itemView.findViewById(ViewIds.consultation_fee_text_view);
    }

    @Override
    public void onClick(View v) {
      // The listener is optional; with none, taps do nothing.
      if (listener != null) {
        listener.onFeeSelected(selectedFee);
      }
    }

    public void setData(final String fee) {
      this.selectedFee = fee;
      feeText.setText(fee);
    }
  }

  public ConsultFeeAdapter(OnFeeSelectedListener listener) {
    this.listener = listener;
    // The fee list is built here, so getItemCount can be called right after construction.
    populateFees();
  }

  @Override
  public int getItemCount() {
    return fees.size();
  }

  @Override
  public void onBindViewHolder(ConsultFeeViewHolder holder, int position) {
    holder.setData(fees.get(position));
  }

  @Override
  public ConsultFeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.list_item_consult_fee, parent, false);
    return new ConsultFeeViewHolder(view);
  }

  public final void populateFees() {
    fees = new ArrayList<String>();
    // Yields 19 values, "100", "150" up to "1000"; the upper bound is inclusive.
    for (int fee=100; fee<=1000; fee+=50) {
      fees.add(String.valueOf(fee));
    }
  }
}
