/*
 * Shows settled earnings records as cards with the settled date, consultation count, whole-rupee
 * amount and settlement id. Tapping a card passes its record to an optional listener.
 * updateSettlements either replaces the held list or appends a page to it, then rebinds every row.
 * Each row hides its divider when it is the last record.
 */
package app.consult.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.provider.entity.paid.Earnings;

import app.util.AndroidUtils;
import app.util.DateHelper;
import app.chat.LayoutIds;
import app.chat.StringIds;
import app.consult.TextIds;
import app.chat.ViewIds;

import java.util.ArrayList;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnSettlementClickListener listener;
    public Context context;
    public ArrayList<Earnings.Settled> settlements;

    /**
     * Inner, not static, so bind and onClick can read the adapter's context, settlements and
     * listener.
     */
    public final class SettlementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView dateText;
        public TextView numberText;
        public TextView idText;
        public TextView amountText;
        public View divider;

        public SettlementViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(ViewIds.settlement_date_tv);
            numberText = itemView.findViewById(ViewIds.settlement_number_tv);
            idText = itemView.findViewById(ViewIds.settlement_id_tv);
            amountText = itemView.findViewById(ViewIds.settlement_amount_tv);
            divider = itemView.findViewById(ViewIds.divider);
            // The click goes on the card child view, so taps outside the card do nothing.
            itemView.findViewById(ViewIds.card_settlement_item).setOnClickListener(this);
        }

        public void bind(Earnings.Settled drSettlements, int position) {

            // An unparseable settledOn becomes 0, which is still formatted as a date.
            long lastSettledMillis = DateHelper.parseDateOrDefault(drSettlements.settledOn, 0L);
            String lastSettledDate = DateHelper.formatMillisWithPattern(lastSettledMillis, "dd-MMM-yyyy");
            dateText.setText(lastSettledDate);

            int noOfSettledConsultation = drSettlements.consultationCount;
            numberText.setText(context.getResources().getQuantityString(StringIds.consult_chat_count,
                    noOfSettledConsultation, noOfSettledConsultation));

            // The cast to int drops any fraction. An amount of 1499.75 shows as 1499.
            amountText.setText(context.getString(TextIds.rs_with_text, String.valueOf((int) drSettlements.amount)));
            idText.setText(context.getString(TextIds.consult_settlement_id, drSettlements.settlementId));

            // Whether the divider shows depends on the list size at bind time.
            if (position == settlements.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener may be null, in which case taps are ignored.
            if(listener != null) {
                listener.onSettlementClick(settlements.get(getLayoutPosition()));
            }
        }
    }

    public interface OnSettlementClickListener {
        void onSettlementClick(Earnings.Settled drSettlements);
    }

    public SettlementAdapter(Context context, ArrayList<Earnings.Settled> drSettlements,
                             OnSettlementClickListener listener) {
        this.context = context;
        this.settlements = drSettlements;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return settlements != null ? settlements.size() : 0;
    }

    /**
     * When isInit is true, or the current list is empty, the held reference is replaced. Otherwise
     * the new records are appended into the list already held, which may be the caller's list from
     * the constructor.
     */
    public void updateSettlements(ArrayList<Earnings.Settled> settlements, boolean isInit) {
        if(isInit || AndroidUtils.isEmptyList(this.settlements)) {
            this.settlements = settlements;
        } else {
            this.settlements.addAll(settlements);
        }

        // A full refresh is needed so that the previous last row rebinds and gets its divider back
        // after an append.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SettlementViewHolder.
        Earnings.Settled drSettlements = settlements.get(position);
        ((SettlementViewHolder) holder).bind(drSettlements, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_settlement_item, parent, false);
        return new SettlementViewHolder(view);
    }
}
