/*
 * Lets the user pick an invoice discount from up to three recently used ones or type a custom one,
 * and returns the choice to the host activity. onCreate reads the invoice amount and any current
 * discount from the arguments, loads the recent list from shared preferences as JSON, and puts a
 * non-zero current discount at the top, already selected. DiscountAdapter shows one row per recent
 * discount plus a footer row that edits a custom value in rupee or percentage mode, and one
 * SingleSelectionTracker shared by all rows holds the single selected position. applyDiscount,
 * called by the host, checks the choice against the invoice amount, stores it as recent, returns
 * it under "discount_extra" with RESULT_OK and finishes.
 */
package com.priridex.droid.ray.invoices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.ui.DividerItemDecoration;
import selection.ActivatableViewHolder;
import selection.SingleSelectionTracker;
import app.util.AndroidUtils;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;

import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvoiceEditDiscountFragment extends Fragment {
    private DiscountAdapter adapter;
    /**
     * Shared by every row holder; with no header set, positions 0 to n-1 match recentDiscounts
     * indexes and the footer sits at position n.
     */
    private SingleSelectionTracker selection;
    /**
     * Newest first and trimmed to three entries by addRecentDiscount; never null once onCreate has
     * run.
     */
    private List<Discount> recentDiscounts;
    private InputMethodManager inputMethodManager;
    private SharedPreferences prefs;
    /**
     * Maximum digits after the decimal point that the custom value input keeps.
     */
    private int decimalDigits = 2;
    /**
     * Upper limit for rupee discounts and the base that percentage discounts are converted
     * against.
     */
    private double invoiceAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        selection = new SingleSelectionTracker();
        // With deselection allowed the selected position can become NO_POSITION, which
        // applyDiscount returns as a zero discount.
        selection.setSelectionMode(true);
        selection.setCanDeselect(true);
        Bundle args = getArguments();
        invoiceAmount = args.getDouble("invoiced_amount");
        recentDiscounts = loadRecentDiscounts();
        if (recentDiscounts == null) {
            recentDiscounts = new ArrayList<>();
        }

        Discount newDiscount = args.getParcelable("discount");
        // A zero value means no discount is applied yet, so nothing is preselected; otherwise the
        // current discount moves to index 0 and that row starts out checked.
        if (newDiscount != null && newDiscount.value != 0) {
            addRecentDiscount(newDiscount);
            selection.putSelected(0, RecyclerView.NO_ID, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                LayoutIds2.fragment_invoice_item_select_discount, container, false);
        RecyclerViewPlus recyclerView = rootView.findViewById(ResourceIds.recycler_view);
        adapter = new DiscountAdapter();
        recyclerView.setAdapter(adapter);
        // A null header adds no header row, which keeps adapter positions equal to list indexes;
        // the footer is always present, so the item count is the recent count plus one.
        adapter.setHeader(null);
        adapter.setFooter(new Footer());
        if (recentDiscounts != null) {
            adapter.setItems(recentDiscounts);
        }

        FragmentActivity activity = getActivity();
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return rootView;
    }

    /**
     * Moves a discount to the front of the recent list and saves it. For example, [A, B, C] plus B
     * gives [B, A, C], and adding a new D gives [D, B, A, C], which is trimmed to [D, B, A].
     * contains and remove use Discount.equals to find the earlier copy. Zero discounts are never
     * stored.
     */
    private void addRecentDiscount(Discount newDiscount) {
        if(newDiscount.value == 0) {
            return;
        }

        if(recentDiscounts.contains(newDiscount)) {
            recentDiscounts.remove(newDiscount);
        }
        recentDiscounts.add(0, newDiscount);

        if(recentDiscounts.size() > 3) {
            recentDiscounts = recentDiscounts.subList(0,3);
        }
        saveRecentDiscounts(recentDiscounts);
    }

    private ArrayList<Discount> loadRecentDiscounts() {
        ArrayList<Discount> recentDiscounts = null;
        if (prefs.contains("used_discounts")) {
            String jsonFavorites = prefs.getString("used_discounts", null);
            Gson gson = new Gson();
            Discount[] discounts = gson.fromJson(jsonFavorites,
                    Discount[].class);
            // Copying into an ArrayList matters because Arrays.asList is fixed size, and
            // addRecentDiscount inserts at index 0.
            recentDiscounts = new ArrayList<Discount>(Arrays.asList(discounts));
        }
        // Returns null when nothing has been saved yet; onCreate replaces that with an empty list.
        return recentDiscounts;
    }

    /**
     * Resolves the selection to a Discount. No selection gives a zero rupee discount, and a
     * position past the recent list can only be the footer, so the value typed in the footer is
     * read instead.
     */
    private Discount getSelectedDiscount() {
        int position = selection.getSelectedPosition();
        if(position == RecyclerView.NO_POSITION) {
            return new Discount(0, 0);
        }

        Discount selectedDiscount;
        if(recentDiscounts == null || position >= recentDiscounts.size()) {
            selectedDiscount = adapter.getFooterDiscount();
        } else {
            selectedDiscount = recentDiscounts.get(position);
        }
        return selectedDiscount;
    }

    public void applyDiscount() {
        Activity activity = getActivity();
        if(AndroidUtils.isActivityAlive(activity)) {

            int selectedPosition = selection.getSelectedPosition();
            Intent addIntent = new Intent();
            if(selectedPosition != RecyclerView.NO_POSITION) {
                // The footer is the last row; if its input fails validation, which also shows the
                // error under the field, the screen stays open with nothing set.
                if ((selectedPosition == adapter.getItemCount() - 1 && !adapter.canSaveFooter())) {
                    return;
                }
                Discount discount = getSelectedDiscount();
                double discountValue = discount.getValue();
                // Mode 1 is a percentage, so it is converted to an amount for the comparison; for
                // example 10 on a 500 invoice gives 50, while the stored discount keeps its value
                // of 10.
                if (discount.getMode() == 1) {
                    discountValue = discountValue * invoiceAmount / 100;
                }
                // Typed rupee values are already checked by isInputValid, but a recent discount
                // saved for a larger invoice can still exceed this invoice; for example 600 on a
                // 500 invoice shows the snackbar and keeps the screen open.
                if (discountValue > invoiceAmount) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            StringResources.discount_greater_than_invoice_amount,
                            Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Saved before returning, so the chosen discount appears first the next time this
                // screen opens.
                addRecentDiscount(discount);
                addIntent.putExtra("discount_extra", discount);
                getActivity().setResult(Activity.RESULT_OK, addIntent);
            } else {
                //deselection
                addIntent.putExtra("discount_extra", new Discount(0, 0));
                getActivity().setResult(Activity.RESULT_OK, addIntent);
            }
            // The keyboard is hidden before finish so it is not left on screen over the previous
            // activity.
            resetSelection();
            activity.finish();
        }
    }

    /**
     * Only hides the footer editor's keyboard; the selection itself is not changed.
     */
    public void resetSelection() {
        adapter.hideFooterKeyboard();
    }

    /**
     * Writes the whole list as JSON under the same key that loadRecentDiscounts reads, overwriting
     * the previous list.
     */
    private void saveRecentDiscounts(List<Discount> discounts){
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(discounts);
        prefsEditor.putString("used_discounts", json);
        prefsEditor.apply();
    }

    /**
     * Empty marker: setting an instance as the footer is what makes the adapter show the custom
     * discount row.
     */
    private static class Footer {

    }

    /**
     * Recent discounts are bound as PresetDiscountHolder rows, and the footer is a single
     * CustomDiscountHolder; no header row is ever created.
     */
    private class DiscountAdapter
            extends HeaderRecyclerViewAdapter<ActivatableViewHolder, Integer, Discount, Footer> {

        /**
         * Assigned when the footer is bound; getFooterDiscount, canSaveFooter, hideFooterKeyboard
         * and preset row clicks all go through it.
         */
        private CustomDiscountHolder footerHolder;

        /**
         * False while the footer editor is open, so preset rows are bound disabled and cannot be
         * picked at the same time.
         */
        private boolean enabled = true;

        public void hideFooterKeyboard() {
            footerHolder.hideKeyboard();
        }

        @Override
        public ActivatableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public ActivatableViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.treatment_custom_discount_grid_item, parent, false);
            return new CustomDiscountHolder(v);
        }

        @Override
        public void onBindHeaderViewHolder(ActivatableViewHolder holder, int position) {

        }

        @Override
        public void onBindFooterViewHolder(ActivatableViewHolder holder, int position) {

            footerHolder = (CustomDiscountHolder) holder;
            // When the footer is the only row there are no recent discounts, so the editor opens
            // and is selected at once; the save button is hidden because the host's save action
            // reads the typed value directly.
            if (getItemCount() == 1) {
                footerHolder.showEditor();
                footerHolder.saveButton.setVisibility(View.GONE);
            } else {
                footerHolder.saveButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public ActivatableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.treatment_tax_discount_grid_item, parent, false);
            ActivatableViewHolder holder = new PresetDiscountHolder(v);
            holder.setSelectedBackground(ContextCompat.getDrawable(parent.getContext(), AppDrawables.btn_color_white_full));
            return holder;
        }

        @Override
        public void onBindItemViewHolder(ActivatableViewHolder holder, int position) {
            Discount discount = getItem(position);
            double discountVal = discount.value;
            String discountDisplayString = formatDiscount(discount.mode, discountVal);

            PresetDiscountHolder presetDiscountHolder =
                    (PresetDiscountHolder) holder;
            presetDiscountHolder.checkText.setText(discountDisplayString);
            holder.itemView.setEnabled(enabled);

            // This only turns the highlight on; the selected row is matched by position through
            // the shared tracker.
            if(position == selection.getSelectedPosition()) {
                presetDiscountHolder.setHighlighted(true);
            }
        }

        /**
         * Mode 0 puts the formatted amount into the currency_symbol string, mode 1 adds a space
         * and the percentage string, and any other mode throws.
         */
        private String formatDiscount(int mode, double value) {
            String discountDisplayValue = RayUtils.formatAmount(value);
            switch (mode) {
                case 0:
                    discountDisplayValue = getString(StringResources.currency_symbol, discountDisplayValue);
                    break;
                case 1:
                    discountDisplayValue += " " + getString(StringResources.percentage);
                    break;
                default:
                    throw new IllegalArgumentException("Discount Mode can either rupee(0) or percentage(1)");
            }
            return discountDisplayValue;
        }

        public Discount getFooterDiscount() {
            return footerHolder.getDiscount();
        }

        public void setItemsEnabled(boolean enabled) {
            this.enabled = enabled;
            // notifyDataSetChanged rebinds every row, so each itemView picks up the new enabled
            // flag in onBindItemViewHolder.
            if (getItemCount() > 0) {
                notifyDataSetChanged();
            }
        }

        public boolean canSaveFooter() {
            return footerHolder.isInputValid();
        }

        /**
         * The footer row has two states: discountLayout shows the saved custom value, and
         * expandedLayout shows the input, the rupee and percentage toggles and the save button.
         */
        private class CustomDiscountHolder extends ActivatableViewHolder implements
                View.OnClickListener {

            private EditTextPlus valueInput;
            private ButtonPlus saveButton;
            private LinearLayout expandedLayout;
            private CheckedTextViewPlus percentageMode;
            private CheckedTextViewPlus rupeeMode;
            private TextView valueText;
            private CheckedTextViewPlus checkText;
            private TextInputLayoutPlus inputLayout;
            private RelativeLayout discountLayout;

            CustomDiscountHolder(View itemView) {
                super(itemView, selection);
                valueText = itemView.findViewById(ResourceIds.tv_custom_discount_value);
                checkText = itemView.findViewById(ResourceIds.discount_chk_txt_view);
                saveButton = itemView.findViewById(ResourceIds.button_view_save);
                saveButton.setOnClickListener(this);
                valueInput = itemView.findViewById(ResourceIds.edit_discount_value);
                valueInput.setHint(getString(StringResources.enter_value));
                inputLayout = itemView.findViewById(ResourceIds.til_edit_discount);
                discountLayout = itemView.findViewById(ResourceIds.discount_layout);
                discountLayout.setOnClickListener(this);
                expandedLayout = itemView.findViewById(ResourceIds.discount_expanded_layout);
                percentageMode = itemView.findViewById(ResourceIds.percentage_mode);
                rupeeMode = itemView.findViewById(ResourceIds.rupee_mode);
                percentageMode.setOnClickListener(this);
                rupeeMode.setOnClickListener(this);

                // The watcher is built with the decimalDigits value at the time this holder is
                // created.
                valueInput.addTextChangedListener(createDecimalWatcher(decimalDigits));
            }

            @Override
            public void setHighlighted(boolean highlighted) {
                super.setHighlighted(highlighted);
                checkText.setChecked(highlighted);
            }

            /**
             * Selecting the footer here means getSelectedDiscount reads the typed value once a
             * discount is applied.
             */
            private void showEditor() {
                selection.setSelected(this, true);
                discountLayout.setVisibility(View.GONE);
                expandedLayout.setVisibility(View.VISIBLE);
                showKeyboardDelayed();
            }

            public Discount getDiscount() {
                String discountVal = valueInput.getText().toString();
                // Empty input counts as 0, and the mode comes from the percentage toggle: checked
                // gives 1, otherwise 0.
                double discountAmount = Double.valueOf((TextUtils.isEmpty(discountVal) ? "0" : discountVal));
                return new Discount(percentageMode.isChecked() ?
                        1 : 0, discountAmount);
            }

            // Drops the last typed character once the decimal part is longer than decimalDigits
            public TextWatcher createDecimalWatcher(final int decimalDigits) {
                return new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        final String amountString = s.toString();
                        final int dot = amountString.indexOf(".");
                        if (dot >= 0) {
                            if (dot + 1 < amountString.length()) {
                                final String decimals = amountString.substring(dot + 1);
                                if (decimals.length() > decimalDigits) {
                                    final int cursor = Selection.getSelectionEnd(s);
                                    if (cursor > dot + 1 && cursor <= s.length()) {
                                        s.delete(cursor - 1, cursor);
                                    } else {
                                        s.delete(s.length() - 1, s.length());
                                    }
                                }
                            }
                        }
                    }
                };
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The two mode toggles are kept mutually exclusive by setting one and clearing the
                // other.
                if(id == ResourceIds.percentage_mode) {
                    percentageMode.setChecked(true);
                    rupeeMode.setChecked(false);
                } else if (id == ResourceIds.rupee_mode) {
                    rupeeMode.setChecked(true);
                    percentageMode.setChecked(false);
                } else if (id == ResourceIds.discount_layout) {
                    showEditor();
                    setItemsEnabled(false);
                } else if (id == ResourceIds.button_view_save) {
                    if (isInputValid()) {
                        String discountVal = valueInput.getText().toString();
                        // An empty value keeps the footer selected and leaves the collapsed label
                        // blank, which getDiscount then reads as 0.
                        if(TextUtils.isEmpty(discountVal)) {
                            selection.setSelected(this, true);
                        } else {
                            discountVal = formatDiscount(percentageMode.isChecked() ?
                                    1 : 0,
                                    Double.valueOf(discountVal));
                        }
                        valueText.setText(discountVal);
                        expandedLayout.setVisibility(View.GONE);
                        discountLayout.setVisibility(View.VISIBLE);
                        // Undoes the setItemsEnabled(false) from opening the editor, so the preset
                        // rows can be picked again.
                        setItemsEnabled(true);
                        hideKeyboard();
                    }

                }
            }

            private void hideKeyboard() {
                if (inputMethodManager != null && valueInput != null) {
                    inputMethodManager.hideSoftInputFromWindow(valueInput.getWindowToken(), 0);
                }
            }

            /**
             * The error is cleared first so a corrected value does not keep an old message. Empty
             * input is valid; a percentage above 100 or a rupee amount above invoiceAmount fails
             * (on a 500 invoice, 600 rupees fails and 50 percent passes); text that does not parse
             * as a number shows invalid_number.
             */
            public boolean isInputValid() {
                boolean shouldApply;
                boolean isPercentageMode = percentageMode.isChecked();
                final String discountVal = valueInput.getText().toString();
                inputLayout.setError(null);
                if (TextUtils.isEmpty(discountVal)) {
                    shouldApply = true;
                } else {
                    try {
                        double discountValToCheck = Double.parseDouble(discountVal);
                        if (isPercentageMode) {
                            if (discountValToCheck > 100) {
                                inputLayout.setError(getString(
                                        StringResources.discount_greater_than_invoice_amount));
                                return false;
                            }
                        } else {
                            if (discountValToCheck > invoiceAmount) {
                                inputLayout.setError(getString(
                                        StringResources.discount_greater_than_invoice_amount));
                                return false;
                            }
                        }
                        shouldApply = true;
                    } catch (NumberFormatException e) {
                        inputLayout.setError(getString(StringResources.invalid_number));
                        shouldApply = false;
                    }
                }
                return shouldApply;
            }

            private void showKeyboardDelayed() {
                final int KEYBOARD_SHOW_DELAY = 250;
                // Posted with a 250 ms delay after the layout switch; the input is then focused,
                // the cursor is moved to the end of the text, and the keyboard is forced open.
                valueInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inputMethodManager != null) {
                            valueInput.requestFocus();
                            valueInput.setSelection(valueInput.getText().toString().length());
                            inputMethodManager.showSoftInput(valueInput, InputMethodManager.SHOW_FORCED);
                        }
                    }
                }, KEYBOARD_SHOW_DELAY);
            }
        }

        private class PresetDiscountHolder extends ActivatableViewHolder implements
                View.OnClickListener {

            private CheckedTextViewPlus checkText;

            PresetDiscountHolder(View itemView) {
                super(itemView, selection);
                checkText = itemView.findViewById(ResourceIds.discount_chk_txt_view);
                setSelectedBackground(getResources().getDrawable(
                        AppDrawables.btn_color_white_full));
                itemView.setOnClickListener(this);
            }

            @Override
            public void setHighlighted(boolean highlighted) {
                super.setHighlighted(highlighted);
                checkText.setChecked(highlighted);
            }

            /**
             * Clears and collapses the footer editor before selecting this row, so a custom value
             * is never kept alongside a chosen preset.
             */
            @Override
            public void onClick(View view) {
                footerHolder.valueText.setText("");
                footerHolder.valueInput.setText("");
                footerHolder.expandedLayout.setVisibility(View.GONE);
                footerHolder.discountLayout.setVisibility(View.VISIBLE);
                selection.setSelected(this, true);
            }
        }
    }
}
