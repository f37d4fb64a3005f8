/*
 * Lets the user search three tabs (drugs, templates and lab tests) and build up a selection, then
 * hands that selection to PrescriptionSummaryActivity. The selection lives in a parcelable
 * PrescriptionItemDetails that arrives in the intent extras and leaves in the summary intent. The
 * tab fragments ask isItemSelected whether an item is already chosen, and report picks through
 * onItemClicked. Search text is delayed by 500 ms and then passed to the fragment on the visible
 * tab. Picking a drug, test or panel opens the summary at once, while picking a template first
 * runs two chained content queries whose drugs, tests and panels are merged into the selection.
 */
package com.priridex.droid.ray.prescription;

import android.app.SearchManager;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.common.ui.TabLayoutPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.fragments.PromoFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import androidx.fragment.app.FragmentStatePagerAdapter;
import app.util.KeyboardUtils;

import com.google.android.material.R.id;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.res3.ResourceIds;
import app.res3.LayoutIds2;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;
import app.analytics.events.PrefsUtils;
import app.analytics.events.PrescriptionEvents;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Hosts the pager and the search box, and is itself the page-change listener, the query listener
 * and the selection callback the tab fragments call into.
 */
public class PrescriptionSearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        PrescriptionItemFragment.ItemSelectionListener, SearchView.OnQueryTextListener, HasAndroidInjector {

    /**
     * Order must match the positions built in PrescriptionPagerAdapter.getItem (0 drugs, 1
     * templates, 2 tests), and getCount is this array's length, so a fourth entry would add a page
     * for which getItem returns null.
     */
    public static final int[] tabTitles = new int[]{
            StringResources.drugs,
            StringResources.templates,
            StringResources.test};

    //  lab order template detail table
    public static final String[] labTestColumns = new String[]{
            "lab_order_template_detail.priridex_id",
            "lab_order_template_detail.test_id",
            "lab_order_template_detail.panel_id",
            "lab_panel.name AS labPanelName",
            "lab_panel.discount AS labPanelDiscount",
            "lab_panel.discount_unit AS labPanelDiscountUnit",
            "lab_test.name AS labTestName",
            "lab_test.discount AS labTestDiscount",
            "lab_test.discount_unit AS labTestDiscountUnit",
            "lab_test.cost",
            "lab_test.category",
            "lab_test.sample_type",
            "lab_test.notes"
    };

    // prescription template detail table
    public static final String[] drugColumns = new String[]{
            "drug_id",
            "global_drug_id",
            "intake_unit",
            "intake",
            "morning_units",
            "afternoon_units",
            "night_units",
            "dosage",
            "dosage_unit",
            "display_frequency",
            "food_precedence",
            "frequency",
            "duration",
            "duration_unit",
            "instruction",
            "name",
            "default_dosage",
            "default_dosage_unit",
            "default_instruction",
            "display_string"};
    /**
     * Read from the "patient" extra, then forwarded to every tab fragment as an argument and to
     * the summary screen in each outgoing intent.
     */
    public Patients.Patient patient;
    public ViewPager viewPager;
    public PrescriptionPagerAdapter pagerAdapter;
    public PrescriptionItemDetails prescriptionDetails;
    /**
     * Together with pendingQuery this holds search typing back: only the last runnable posted
     * within 500 ms reaches a fragment.
     */
    public Handler handler;
    public Runnable pendingQuery;
    /**
     * Starts as "" and is only overwritten from a null-checked extra or from the search view, so
     * setupSearchView can test it without a null check.
     */
    public String query = "";
    public SearchView searchView;
    public LinearLayout guideLayout;
    public DispatchingAndroidInjector<Object> injector;

    /**
     * Called from the search view's close listener.
     */
    public void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    /**
     * Returns the field itself rather than a copy, so anything the caller changes shows up in
     * later intents.
     */
    public PrescriptionItemDetails getPrescriptionItemDetails() {
        return prescriptionDetails;
    }

    /**
     * Reads both searchView and query, so both must be assigned before this runs, as onCreate
     * does.
     */
    public final void setupSearchView() {
        // set input focus on view that is not in focus mode yet
        View toolbarView = findViewById(ResourceIds.toolbar);
        toolbarView.setFocusableInTouchMode(true);
        toolbarView.requestFocus();
        // Links the search view to this activity's searchable configuration from the system
        // SearchManager.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);

        // The close button is hidden by removing its drawable and padding; if the view is not
        // found the problem is logged to the crash logger instead of throwing.
        ImageView closeIcon = findViewById(id.search_close_btn);
        if (closeIcon != null) {
            closeIcon.setImageDrawable(null);
            closeIcon.setPadding(0, 0, 0, 0);
        } else {
            CrashLogger.logThrowable(
                    new NullPointerException("Trying to call setImageDrawable() on null object"));
        }

        int searchMagIconId = id.search_mag_icon;
        ImageView searchMagIcon = searchView.findViewById(searchMagIconId);
        // For removing extra left padding
        searchMagIcon.setAdjustViewBounds(true);
        searchMagIcon.setMaxWidth(0);
        searchMagIcon.setLayoutParams(new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        searchMagIcon.setImageDrawable(null);
        // Routes text changes and submits to onQueryTextChange and onQueryTextSubmit below.
        searchView.setOnQueryTextListener(this);
        // Returning false lets SearchView still run its own close handling after the keyboard is
        // hidden.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSoftKeyboard();
                return false;
            }
        });
        // Restores a query passed in through the intent; the false argument fills the field
        // without submitting it.
        if (!AndroidUtils.isEmptyString(query)) {
            searchView.setQuery(query, false);
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, a summary screen already in the task is brought forward and
     * gets this intent through onNewIntent, and the screens above it are removed. finish() also
     * drops this screen. The query handler calls this once a template's items have been loaded.
     */
    public final void openSummaryActivity() {
        Intent intent = new Intent(this, PrescriptionSummaryActivity.class);
        intent.putExtra("patient", patient);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("prescription_list", getPrescriptionItemDetails());
        startActivity(intent);
        finish();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    /**
     * Type codes match onItemClicked: 0 drug, 1 template, 2 lab test, 3 lab panel. The result is
     * false when there is no selection or the type is unknown. For drugs, item_id must use the
     * same encoding as drugIds, where global drugs are negated.
     */
    @Override
    public boolean isItemSelected(int type, int item_id) {
        boolean itemSelected = false;
        if (prescriptionDetails != null) {
            switch (type) {
                case 0: // drug
                    itemSelected = prescriptionDetails.drugIds.contains(item_id);
                    break;
                case 1: // template
                    itemSelected = prescriptionDetails.templates.get(item_id, null) != null;
                    break;
                case 2: // lab test
                    itemSelected = prescriptionDetails.tests.get(item_id, null) != null;
                    break;
                case 3: // lab panel
                    itemSelected = prescriptionDetails.panels.get(item_id, null) != null;
                    break;
            }
        }
        return itemSelected;
    }

    /**
     * Types 0, 2 and 3 record the item and go straight to the summary. Type 1 only records the
     * template and starts loading its contents; the summary opens later from
     * PrescriptionQueryHandler. Nothing happens when no selection object exists.
     */
    @Override
    public void onItemClicked(int type, Object item) {
        if (prescriptionDetails != null) {
            Intent intent = new Intent(this, PrescriptionSummaryActivity.class);
            intent.putExtra("patient", patient);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            switch (type) {
                case 0: // drug
                    PrescriptionDetail detail = (PrescriptionDetail) item;
                    prescriptionDetails.drugs.add(detail);
                    // add drug detail to filter out when filtering
                    if (detail.drug.isGlobalDrug) {
                        // Negating global ids keeps the two id spaces apart in one set. A global
                        // drug with id 42 is stored as -42, so it cannot match a local drug whose
                        // priridex_id is 42, as long as ids are positive.
                        prescriptionDetails.drugIds.add(-detail.global_drug_id);
                    } else {
                        prescriptionDetails.drugIds.add(detail.priridex_id);
                    }
                    intent.putExtra("prescription_list", getPrescriptionItemDetails());
                    startActivity(intent);
                    finish();
                    break;
                case 1: // template: load its drugs and lab tests before opening the summary
                    PrescriptionTemplateFragment.TemplateItem thisTemplate = (PrescriptionTemplateFragment.TemplateItem) item;
                    // The template is recorded before the queries start, so isItemSelected(1, id)
                    // is already true while its contents load.
                    prescriptionDetails.templates.put(thisTemplate.id, thisTemplate);
                    // Created on the main thread, so AsyncQueryHandler delivers both query
                    // callbacks back to that thread, where touching the activity's state is
                    // allowed.
                    PrescriptionQueryHandler handler =
                            new PrescriptionQueryHandler(getContentResolver(), thisTemplate.id);
                    // Token 1 selects the drug branch of onQueryComplete. The column array is
                    // passed in the cookie slot with a null projection; the callback never reads
                    // the cookie and finds columns by name.
                    handler.startQuery(1, drugColumns,
                            AppDataProvider.PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI,
                            null,
                            "prescription_template_id = ?",
                            new String[]{
                                    String.valueOf(thisTemplate.id)
                            },
                            null);
                    break;
                case 3: // lab panel
                    LabPanel panel = (LabPanel) item;
                    prescriptionDetails.panels.put(panel.priridex_id, panel);
                    intent.putExtra("prescription_list", getPrescriptionItemDetails());
                    startActivity(intent);
                    finish();
                    break;
                case 2: // lab test
                    LabTest test = (LabTest) item;
                    prescriptionDetails.tests.put(test.priridex_id, test);
                    intent.putExtra("prescription_list", getPrescriptionItemDetails());
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected members are in place before any
        // fragments restored by the superclass ask for the injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_prescription_search);
        ActivityExtensionsKt.getToolbarHelper(this).setupToolbar();
        // The up arrow is shown unless the screen was opened with the "action_add_drug" action.
        if (!"action_add_drug".equals(getIntent().getAction())) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final Bundle extras = getIntent().getExtras();
        // Extras must be present, since both the patient and the optional selection are read from
        // them without a null check on the bundle.
        patient = (Patients.Patient) extras.get("patient");
        handler = new Handler();
        prescriptionDetails =
                extras.getParcelable("prescription_list");
        // Without an incoming selection the screen starts from an empty one whose drugIds set is
        // already created.
        if (prescriptionDetails == null) {
            prescriptionDetails = new PrescriptionItemDetails();
        }
        guideLayout = findViewById(ResourceIds.layout_update);

        // The guide is shown while the preference is unset or true; the close button below stores
        // false, so the guide stays hidden on later visits.
        if (PrefsUtils.getBooleanWithDefault(this, "show_select_drugs_for_prescription_guide", true)) {
            guideLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageViewClose = findViewById(ResourceIds.image_view_close_guide);

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideLayout.setVisibility(View.GONE);
                PrefsUtils.setPref(PrescriptionSearchActivity.this, "show_select_drugs_for_prescription_guide", Boolean.FALSE);
            }
        });


        viewPager = findViewById(ResourceIds.view_pager);
        pagerAdapter = new PrescriptionPagerAdapter(this,
                getSupportFragmentManager(),
                patient,
                tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Give the TabLayout the ViewPager
        TabLayoutPlus tabLayout = findViewById(ResourceIds.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 keeps all three tab fragments alive, so pagerAdapter.getFragment normally
        // finds them when tabs change or queries are forwarded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // The listener is added only after setCurrentItem(0), so no onPageSelected fires for the
        // first tab and its view is tracked here by hand.
        PrescriptionEvents.trackViewed("Drug");
        viewPager.addOnPageChangeListener(this);
        String queryTxt = getIntent().getStringExtra("query");
        // A missing "query" extra becomes "", keeping the query field non-null.
        query = queryTxt == null ? "" : queryTxt;
        // Assigned before setupSearchView, which uses it immediately.
        searchView = findViewById(ResourceIds.toolbar_search_view);
        searchView.setQueryHint(getString(StringResources.search_for_drugs));
        setupSearchView();//setup searchview
        if (searchView != null) {
            searchView.setQuery(query, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Chooses the hint and analytics label from the fragment's type, then passes the current
     * search text straight to the newly shown fragment so its list matches the box without waiting
     * for the delay. A fragment that is not a PrescriptionItemFragment clears the hint, and a
     * position with no fragment yet changes nothing.
     */
    @Override
    public void onPageSelected(int position) {
        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            if (fragment instanceof PrescriptionItemFragment) {
                if (fragment instanceof PrescriptionDrugFragment) {
                    PrescriptionEvents.trackViewed("Drug");
                    searchView.setQueryHint(getString(StringResources.search_for_drugs));
                } else if (fragment instanceof PrescriptionLabTestFragment) {
                    PrescriptionEvents.trackViewed("Tests");
                    searchView.setQueryHint(getString(StringResources.search_for_lab_tests_and_panel));
                } else {
                    PrescriptionEvents.trackViewed("Template");
                    searchView.setQueryHint(getString(StringResources.search_for_templates));
                }
                final String newText = searchView.getQuery().toString();
                ((PrescriptionItemFragment) fragment).onQueryChanged(newText);
            } else {
                searchView.setQueryHint(null);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returning true marks the submit as handled, so SearchView does not fire its own search
     * action; clearing focus is the only effect.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        return true;
    }

    /**
     * Each change cancels the runnable still waiting and posts a new one 500 ms later. Typing "a",
     * "ab", "abc" quickly therefore sends only onQueryChanged("abc"). The runnable keeps the
     * fragment that was current when the text changed. On a PromoFragment nothing is posted and
     * false is returned; if no fragment exists yet, a runnable is still posted but does nothing.
     */
    @Override
    public boolean onQueryTextChange(final String newText) {
        query = newText;
        if (pendingQuery != null) {
            handler.removeCallbacks(pendingQuery);
        }
        final Fragment current = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (!(current != null && current instanceof PromoFragment)) {
            pendingQuery = new Runnable() {
                @Override
                public void run() {
                    if (current instanceof PrescriptionItemFragment) {
                        ((PrescriptionItemFragment) current).onQueryChanged(newText);
                    }
                }
            };
            handler.postDelayed(pendingQuery, 500);
            return true;
        }
        return false;
    }

    /**
     * Builds the three tab fragments and remembers them by position so the activity can find the
     * one on screen.
     */
    public static final class PrescriptionPagerAdapter extends FragmentStatePagerAdapter {

        public WeakReference<Context> contextRef;
        /**
         * Filled only by getItem, so getFragment returns null for a position whose fragment has
         * not been built.
         */
        public WeakHashMap<Integer, Fragment> fragments;
        public Patients.Patient patient;
        public int[] tabTitles;


        public PrescriptionPagerAdapter(Context context,
                                        FragmentManager fm,
                                        Patients.Patient patient,
                                        int[] tabTitles) {
            super(fm);
            // The context is held only weakly; getItem and getPageTitle read it back through
            // get().
            contextRef = new WeakReference<>(context);
            fragments = new WeakHashMap<>();
            this.patient = patient;
            this.tabTitles = tabTitles;
        }

        /**
         * Each call builds a new fragment with the patient as its argument and replaces the stored
         * entry for that position. Positions outside 0 to 2 store and return null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            Context context = contextRef.get();
            Bundle args = new Bundle();
            args.putParcelable("patient", patient);
            switch (position) {
                case 0:
                    frag = Fragment.instantiate(context,
                            PrescriptionDrugFragment.class.getName(),
                            args);
                    break;
                case 1:
                    frag = Fragment.instantiate(context,
                            PrescriptionTemplateFragment.class.getName(),
                            args);
                    break;
                case 2:
                    frag = Fragment.instantiate(context,
                            PrescriptionLabTestFragment.class.getName(),
                            args);
                    break;

            }
            fragments.put(position, frag);
            return frag;
        }

        public Fragment getFragment(int position) {
            // Returns whatever getItem last stored for the position, or null.
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the string ids in tabTitles and are shown upper-cased.
            String title = contextRef.get().getString(tabTitles[position]);
            return title.toUpperCase();
        }
    }

    /**
     * The selection that travels between this screen and the summary. Templates are keyed by
     * template id, and panels and tests by priridex_id. Drugs are kept as a list, with drugIds
     * beside it as the lookup set for isItemSelected.
     */
    public static class PrescriptionItemDetails implements Parcelable {
        public SparseArray<PrescriptionTemplateFragment.TemplateItem> templates =
                new SparseArray<>();
        public SparseArray<LabPanel> panels = new SparseArray<>();
        public SparseArray<LabTest> tests = new SparseArray<>();
        public ArrayList<PrescriptionDetail> drugs = new ArrayList<>();
        public Set<Integer> drugIds;

        public PrescriptionItemDetails() {
            drugIds = new HashSet<>();
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them: drugs, templates,
         * panels, tests, then the bundle holding drugIds.
         */
        public PrescriptionItemDetails(Parcel source) {
            source.readTypedList(drugs, PrescriptionDetail.CREATOR);
            ArrayList<PrescriptionTemplateFragment.TemplateItem> templateItems = new ArrayList<>();
            source.readTypedList(templateItems, PrescriptionTemplateFragment.TemplateItem.CREATOR);
            // The sparse arrays are rebuilt with the same keys they had before writing: template
            // id, or priridex_id for panels and tests.
            for (PrescriptionTemplateFragment.TemplateItem item : templateItems) {
                templates.put(item.id, item);
            }
            ArrayList<LabPanel> labPanels = new ArrayList<>();
            source.readTypedList(labPanels, LabPanel.CREATOR);
            for (LabPanel panel : labPanels) {
                panels.put(panel.priridex_id, panel);
            }
            ArrayList<LabTest> labTests = new ArrayList<>();
            source.readTypedList(labTests, LabTest.CREATOR);
            for (LabTest test : labTests) {
                tests.put(test.priridex_id, test);
            }
            Bundle bundle = source.readBundle();
            // Set<Integer> cannot be parceled directly, first convert to ArrayList<Integer>
            ArrayList<Integer> drugIdList = bundle.getIntegerArrayList("drugSet");
            if (drugIdList != null) {
                drugIds = new HashSet<>(drugIdList);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only the values of the sparse arrays are written; the reading constructor rebuilds each
         * key from its item's own id.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(drugs);
            // Sparse arrays are written as ArrayLists
            int n = templates.size();
            ArrayList<PrescriptionTemplateFragment.TemplateItem> templateItems = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                templateItems.add(templates.valueAt(i));
            }
            dest.writeTypedList(templateItems);
            n = panels.size();
            ArrayList<LabPanel> labPanels = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                labPanels.add(panels.valueAt(i));
            }
            dest.writeTypedList(labPanels);
            n = tests.size();
            ArrayList<LabTest> labTests = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                labTests.add(tests.valueAt(i));
            }
            dest.writeTypedList(labTests);
            // Set<Integer> cannot be parceled directly, first convert to ArrayList<Integer>
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("drugSet", new ArrayList<>(drugIds));
            dest.writeBundle(bundle);

        }

        /**
         * Used by Android to rebuild the selection from the intent extra in the next activity.
         */
        public static final Creator<PrescriptionItemDetails> CREATOR =
                new Creator<PrescriptionItemDetails>() {

                    @Override
                    public PrescriptionItemDetails createFromParcel(Parcel source) {
                        return new PrescriptionItemDetails(source);
                    }

                    @Override
                    public PrescriptionItemDetails[] newArray(int size) {
                        return new PrescriptionItemDetails[size];
                    }
                };
    }

    /**
     * One handler per template click. It writes into the activity's prescriptionDetails, runs the
     * drug query (token 1), chains the lab query (token 2) from its own callback, and finally
     * opens the summary.
     */
    public class PrescriptionQueryHandler extends AsyncQueryHandler {

        public int templateId;
        /**
         * Collects the panels built from the lab rows of this one template, so several rows for
         * the same panel share one LabPanel.
         */
        public SparseArray<LabPanel> labPanels;

        public PrescriptionQueryHandler(ContentResolver cr, int templateId) {
            super(cr);
            this.templateId = templateId;
            this.labPanels = new SparseArray<>();
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            // token 1: template drugs, otherwise template lab tests and panels
            if (token == 1) {
                if (cursor != null) {
                    // An empty cursor skips the reading but is still closed, and the lab query is
                    // still chained.
                    boolean first = cursor.moveToFirst();
                    if (first) {
                        // Column positions are looked up once before the row loop rather than on
                        // every row.
                        int colDrugId =
                                cursor.getColumnIndex("drug_id");
                        int colGlobalDrugId =
                                cursor.getColumnIndex("global_drug_id");
                        int colIntake =
                                cursor.getColumnIndex("intake");
                        int colIntakeUnit =
                                cursor.getColumnIndex("intake_unit");
                        int colMorningUnits =
                                cursor.getColumnIndex("morning_units");
                        int colAfternoonUnits =
                                cursor.getColumnIndex("afternoon_units");
                        int colNightUnits =
                                cursor.getColumnIndex("night_units");
                        int colDosage =
                                cursor.getColumnIndex("dosage");
                        int colUnit =
                                cursor.getColumnIndex("dosage_unit");
                        int colFrequency =
                                cursor.getColumnIndex("display_frequency");
                        int colFrequencyString =
                                cursor.getColumnIndex("frequency");
                        int colFoodPrecedence =
                                cursor.getColumnIndex("food_precedence");
                        int colInstruction =
                                cursor.getColumnIndex("instruction");
                        int colDrugName =
                                cursor.getColumnIndex("name");
                        int colDefaultDosage =
                                cursor.getColumnIndex("default_dosage");
                        int colDefaultUnit =
                                cursor.getColumnIndex("default_dosage_unit");
                        int colDisplayString =
                                cursor.getColumnIndex("display_string");
                        int colDuration =
                                cursor.getColumnIndex("duration");
                        int colDurationUnit =
                                cursor.getColumnIndex("duration_unit");

                        do {
                            PrescriptionDetail detail = new PrescriptionDetail();
                            detail.drug_id = cursor.getInt(colDrugId);
                            detail.global_drug_id = cursor.getInt(colGlobalDrugId);
                            detail.intake = cursor.getDouble(colIntake);
                            detail.intake_unit = cursor.getString(colIntakeUnit);
                            detail.morning_units = cursor.getDouble(colMorningUnits);
                            detail.afternoon_units = cursor.getDouble(colAfternoonUnits);
                            detail.night_units = cursor.getDouble(colNightUnits);
                            detail.dosage = cursor.getString(colDosage);
                            detail.dosage_unit = cursor.getString(colUnit);
                            detail.display_frequency = cursor.getString(colFrequency);
                            detail.food_precedence = cursor.getString(colFoodPrecedence);
                            detail.instruction = cursor.getString(colInstruction);
                            detail.frequency = cursor.getString(colFrequencyString);
                            detail.drug.name = cursor.getString(colDrugName);
                            detail.drug.defaultDosage = cursor.getString(colDefaultDosage);
                            detail.drug.defaultDosageUnit = cursor.getString(colDefaultUnit);
                            detail.drug.displayString = cursor.getString(colDisplayString);
                            // These two columns are not in drugColumns and are looked up on every
                            // row.
                            detail.drug.isGlobalDrug = cursor.getInt(cursor.getColumnIndex("is_global_drug")) == 1;
                            detail.drug.prefix = cursor.getString(cursor.getColumnIndex("prefix"));
                            detail.duration=cursor.getInt(colDuration);
                            detail.duration_unit=cursor.getString(colDurationUnit);
                            // Each drug is tagged with the template it came from before being
                            // appended to the shared drug list.
                            detail.templateId = templateId;
                            prescriptionDetails.drugs.add(detail);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                // Started from inside the drug callback, so lab rows load only after the
                // template's drugs have been added. Here the projection is labTestColumns, the
                // cookie is null, and rows are filtered by the template's id.
                startQuery(2,
                        null,
                        AppDataProvider.PRESCRIPTION_LAB_TEST_PANEL_URI,
                        labTestColumns,
                        "prescription_template.priridex_id = ?",
                        new String[]{
                                String.valueOf(templateId)
                        },
                        null);
            } else {
                if (cursor != null) {
                    boolean first = cursor.moveToFirst();
                    if (first) {
                        int colTestId = cursor.getColumnIndex("test_id");
                        int colPanelid = cursor.getColumnIndex("panel_id");
                        int colPanelName = cursor.getColumnIndex("labPanelName");
                        int colTestName = cursor.getColumnIndex("labTestName");
                        int colPanelDiscount = cursor.getColumnIndex("labPanelDiscount");
                        int colTestDiscount = cursor.getColumnIndex("labTestDiscount");
                        int colPanelDiscountUnit = cursor.getColumnIndex("labPanelDiscountUnit");
                        int colTestDiscountUnit = cursor.getColumnIndex("labTestDiscountUnit");
                        int colCost = cursor.getColumnIndex("cost");
                        int colCategory = cursor.getColumnIndex("category");
                        int colSamplingType = cursor.getColumnIndex("sample_type");
                        int colNotes = cursor.getColumnIndex("notes");
                        do {
                            // A panel id of 0 marks a test that stands alone; any other value
                            // groups the test under that panel.
                            int panelId = cursor.getInt(colPanelid);
                            LabTest test = new LabTest();
                            test.priridex_id = cursor.getInt(colTestId);
                            test.name = cursor.getString(colTestName);
                            test.discount = cursor.getDouble(colTestDiscount);
                            test.discount_unit = cursor.getString(colTestDiscountUnit);
                            test.cost = cursor.getDouble(colCost);
                            test.category = cursor.getString(colCategory);
                            test.sample_type = cursor.getString(colSamplingType);
                            test.notes = cursor.getString(colNotes);
                            // Example rows (test 5, panel 0), (test 7, panel 3) and (test 8, panel
                            // 3): test 5 goes into tests, and one panel 3 is built from the first
                            // of its rows and ends up holding tests 7 and 8. If panel 3 was
                            // already selected, both of its rows are skipped.
                            if (panelId == 0) {
                                // a test not belonging to any panel, select only if not selected yet
                                if (!isItemSelected(2,
                                        test.priridex_id)) {
                                    prescriptionDetails.tests.put(test.priridex_id, test);
                                }
                            } else {
                                if (!isItemSelected(3,
                                        panelId)) {
                                    // a test belonging to a panel, select this test only if panel has
                                    // not been selected.
                                    LabPanel panel = labPanels.get(panelId, null);
                                    // The panel's own fields are read only from the first row seen
                                    // for that panel id; later rows just add their test.
                                    if (panel == null) {
                                        panel = new LabPanel();
                                        panel.priridex_id = panelId;
                                        panel.name = cursor.getString(colPanelName);
                                        panel.discount = cursor.getDouble(colPanelDiscount);
                                        panel.discount_unit = cursor.getString(colPanelDiscountUnit);
                                        labPanels.put(panelId, panel);
                                    }
                                    panel.labtests.add(test);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    // Gather panels
                    int n = labPanels.size();
                    // Only panels that were not already selected were built above, so copying them
                    // into the selection does not replace an existing entry.
                    if (n > 0) {
                        for (int i = 0; i < n; i++) {
                            LabPanel panel = labPanels.valueAt(i);
                            prescriptionDetails.panels.put(panel.priridex_id, panel);
                        }
                    }
                    cursor.close();
                }
                // Runs whether or not the cursor was null, ending the chain and moving to the
                // summary with the merged selection.
                openSummaryActivity();
            }
        }
    }
}
