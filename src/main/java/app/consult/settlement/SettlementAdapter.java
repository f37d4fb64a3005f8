/*
 * Shows settlement transactions in a RecyclerView, mixing date header rows with detail cards. The
 * type field of each TransactionItem picks the row kind: type 1 becomes a header showing the
 * item's settlement date, and any other value becomes a detail card. The settlements list is read
 * by binding, click handling and the divider logic, and updateItems replaces it or appends to it
 * before redrawing every row. pendingMode, fixed at construction, chooses which amount the cards
 * show. Taps on a card go to the optional listener.
 */
package app.consult.settlement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.consult.provider.entity.paid.TransactionItem;

import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.util.DateHelper;
import app.chat.ColorRes;
import app.main.core.consult.LayoutIds;
import app.chat.StringIds2;
import app.main.core.consult.ViewIds;
import app.consult.api.ConsultUtils;

import java.util.ArrayList;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Receives the TransactionItem behind a tapped detail card. Header rows set no click listener.
     */
    public interface OnSettlementClickListener {
        void onSettlementClick(TransactionItem settlement);
    }

    /**
     * The adapter holds the caller's list reference, and a null list makes getItemCount report
     * zero rows.
     */
    public ArrayList<TransactionItem> settlements;
    public Context context;
    public final OnSettlementClickListener listener;
    /**
     * When true, each card shows pendingSettlement. When false, it shows settledAmount.
     */
    public final boolean pendingMode;

    public SettlementAdapter(final Context context, ArrayList<TransactionItem> settlements, boolean isPendingSettlement,
                             final OnSettlementClickListener listener) {
        this.context = context;
        this.settlements = settlements;
        pendingMode = isPendingSettlement;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null != settlements ? settlements.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's type unchanged. onCreateViewHolder treats 1 as a header and every
        // other value as a detail row.
        return settlements.get(position).type;
    }

    public void updateItems(ArrayList<TransactionItem> items, boolean replace) {
        // If replace is set, or AndroidUtils.isEmptyList reports the current list empty, the
        // incoming list becomes the backing list. Otherwise its items are appended, so 3 existing
        // items plus 2 new ones give 5 rows.
        if (replace || AndroidUtils.isEmptyList(settlements)) {
            settlements = items;
        } else {
            settlements.addAll(items);
        }
        // A full refresh also rebinds the former last card, whose divider depends on the type of
        // the item that now follows it.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class rather than on the view type. A holder of any other
        // class is left unbound.
        if (holder instanceof SettlementViewHolder){
            ((SettlementViewHolder) holder).bindItem(settlements.get(position), position);
        }else if (holder instanceof SettlementHeaderViewHolder){
            // The settlement date is parsed with 0 as the default value, so the header always
            // receives a long to format as a relative day.
            long date = DateHelper.parseDateOrDefault(settlements.get(position).settlementDate,0);
            SettlementHeaderViewHolder.getHeader((SettlementHeaderViewHolder) holder).setText(
                    DateHelper.formatRelativeDay(holder.itemView.getContext(), date)
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a date header row
        if (1 == viewType) {
            // Headers use the consult questions header layout, which must contain the tv_header
            // view that SettlementHeaderViewHolder looks up.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.list_item_consult_questions_header, parent, false);
            return new SettlementHeaderViewHolder(view);
        }
        // Every view type other than 1 gets the settlement detail layout.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds.list_item_settlement_detail, parent, false);
        return new SettlementViewHolder(view);
    }

    /**
     * This holder is non-static so it can read the adapter's context, pendingMode, settlements and
     * listener directly.
     */
    public final class SettlementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView patientNameView, statusView,
                consultationStatusView, amountView, transactionIdView;
        public BezelImageView photoView;
        public View dividerView;

        public SettlementViewHolder(View view) {
            super(view);

            patientNameView = view.findViewById(ViewIds.settlement_patient_name_tv);
            statusView = view.findViewById(ViewIds.settlement_status_tv);
            consultationStatusView = view.findViewById(ViewIds.settlement_consultation_status_tv);
            amountView = view.findViewById(ViewIds.settlement_amount_tv);
            transactionIdView = view.findViewById(ViewIds.settlement_transaction_id_tv);
            photoView = view.findViewById(ViewIds.settlement_user_photo_iv);
            dividerView = view.findViewById(ViewIds.divider);
            // Taps reach onClick only through the card_settlement_item view inside the row.
            view.findViewById(ViewIds.card_settlement_item).setOnClickListener(this);
        }

        /**
         * listPosition lets the divider check look at the next item. The last row never has a next
         * item, so it keeps its divider visible.
         */
        public final void bindItem(final TransactionItem item, int listPosition) {
            // The status is matched by substring in the order cancelled, completed, ongoing. A
            // status matching none of them leaves the view visible but blank, which is why the
            // text is cleared first.
            if (!AndroidUtils.isEmptyString(item.consultationStatus)) {
                consultationStatusView.setVisibility(View.VISIBLE);
                consultationStatusView.setText("");

                if (item.consultationStatus.contains("cancelled")) {
                    consultationStatusView.setText(context.getString(StringIds2.consult_cancelled));
                } else if (item.consultationStatus.contains("completed")) {
                    consultationStatusView.setText(context.getString(StringIds2.consult_completed));
                } else if (item.consultationStatus.contains("ongoing")) {
                    consultationStatusView.setText(context.getString(StringIds2.ongoing));
                }
            } else {
                consultationStatusView.setVisibility(View.GONE);
            }

            // The amount is cast to int, which drops any fraction, so 149.9 shows as 149.
            if (pendingMode)
                amountView.setText(context.getString(StringIds2.rs_with_text, String.valueOf((int) item.pendingSettlement)));
            else
                amountView.setText(context.getString(StringIds2.rs_with_text, String.valueOf((int) item.settledAmount)));

            transactionIdView.setText(context.getString(StringIds2.consult_transaction_id, item.transactionId));

            // The drawable gets the upper-cased full name and its upper-cased first letter, so
            // "pat" gives "PAT" and "P". Taking the first letter needs a non-empty name, which is
            // the case this branch handles.
            if (!AndroidUtils.isEmptyString(item.patientName)) {
                photoView.setImageDrawable(BitmapUtils.createTextDrawable(context,
                        item.patientName.toUpperCase(), item.patientName.substring(0, 1).
                                toUpperCase()));
                patientNameView.setText(ConsultUtils.getEmailUsername(item.patientName));
            } else {
                // Both views are cleared because holders are recycled and would otherwise keep the
                // previous row's photo and name.
                photoView.setImageDrawable(null);
                patientNameView.setText("");
            }

            // The status text is blanked before matching, so an empty or unmatched status shows
            // nothing. The text color is left as it was.
            statusView.setText("");
            if (!AndroidUtils.isEmptyString(item.settlementStatus)) {
                // The "refunded" check must stay ahead of the "refund" check, because every
                // "refunded" status also contains "refund". Reversing them would label refunded
                // items as refund.
                if (item.settlementStatus.contains("pending")) {
                    statusView.setText(context.getString(StringIds2.pending));
                    statusView.setTextColor(ContextCompat.getColor(context, ColorRes.colorPositive));
                } else if (item.settlementStatus.contains("settled")) {
                    statusView.setText(context.getString(StringIds2.settled));
                    statusView.setTextColor(ContextCompat.getColor(context, ColorRes.colorPositive));
                } else if (item.settlementStatus.contains("refunded")) {
                    statusView.setText(context.getString(StringIds2.refunded));
                    statusView.setTextColor(ContextCompat.getColor(context, ColorRes.colorNegative));
                } else if (item.settlementStatus.contains("refund")) {
                    statusView.setText(context.getString(StringIds2.refund));
                    statusView.setTextColor(ContextCompat.getColor(context, ColorRes.colorNegative));
                }
            }
            // Hide the divider when the next row is a header
            if (listPosition < settlements.size() - 1 &&
                    settlements.get(listPosition+1).type== 1)
                dividerView.setVisibility(View.GONE);
            else
                dividerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The item is looked up by the holder's layout position at tap time, not the position
            // it was bound at. With no listener, the tap is ignored.
            if (null != listener)
                listener.onSettlementClick(settlements.get(getLayoutPosition()));
        }
    }

    /**
     * This holder is static because it holds only the header TextView and needs nothing from the
     * adapter.
     */
    public static final class SettlementHeaderViewHolder extends RecyclerView.ViewHolder{

        public TextView header;

        public SettlementHeaderViewHolder(View view){
            super(view);
            header = view.findViewById(ViewIds.tv_header);
        }

        public static TextView getHeader(SettlementHeaderViewHolder viewHolder){
            return viewHolder.header;
        }
    }
}
