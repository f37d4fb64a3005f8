/*
 * Turns a profile cursor into a RecyclerView list: a doctor header (or an incomplete-profile card)
 * at position 0, then five back-to-back sections of practice rows (owned, claimed, Ray, fabric and
 * claimed relation), then an add-practice footer. swapCursor parses the cursor into a
 * FabricProfile and derives each section's count and starting offset. getItemCount,
 * getItemViewType, onBindItemViewHolder and the item click handler all depend on those numbers.
 * Binding the header records the doctor id and photo URL in fields that the header, card, footer
 * and item click handlers read later. Clicks either reach the hosting context through
 * ProfileCallbacks or start the claim screens directly.
 */
package com.priridex.droid.profile.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfileCompletion;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.session2.SessionManager;
import app.common.resource.ApiClient;
import app.common.ui.NoOpDialogHandler;
import paging.CursorRecyclerAdapter;
import app.common.ui.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CursorUtils;

import java.util.ArrayList;

/**
 * Adapter for doctor profile view.
 * <p/>
 * 0 -> Doctor Header element (or incomplete profile card)
 * 1.. n -> Clinic item elements based on the range
 * last -> Add practice footer
 */
public class DoctorProfileAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    /**
     * Parsed profile from the latest non-empty cursor; it is null until one arrives, which makes
     * getItemCount return 0.
     */
    private FabricProfile mProfile;

    private ApiClient mRestApi;

    /**
     * Written while the header is bound and read by every click handler; it stays 0 until a header
     * with claimRequestId 0 has been bound.
     */
    private int mDoctorFabricId;

    /**
     * Photo URL of the last bound header, passed to onProfileImageClicked when the photo is
     * tapped.
     */
    private String mDoctorPhotoUrl;

    private ProfileCallbacks mProfileCallbacks;

    /**
     * Each offset is the adapter position just before its section's first row, so a section covers
     * positions offset + 1 through offset + count.
     */
    private int mOwnedClinicsPositionOffset;

    private int mClaimClinicsPositionOffset;

    private int mRayClinicsPositionOffset;

    private int mFabricClinicsPositionOffset;

    private int mClaimRelationPositionOffset;

    /**
     * Row counts per section; each is zero when its list is absent or empty.
     */
    private int mOwnedClinicsCount;

    private int mClaimClinicsCount;

    private int mRayClinicsCount;

    private int mFabricClinicsCount;

    private int mClaimRelationClinicsCount;

    /**
     * Cached result of getPracticeList, cleared on every swapCursor.
     */
    private ArrayList<Integer> mPracticeFabricIdList;

    /**
     * The footer holder checks this to decide whether the add-practice button is shown.
     */
    private SessionManager sessionManager;

    public DoctorProfileAdapter(
            Cursor cursor,
            Context context,
            SessionManager sessionManager) {
        super(cursor);
        mContext = context;
        // The context must implement ProfileCallbacks, or this cast throws ClassCastException at
        // construction.
        mProfileCallbacks = (ProfileCallbacks) context;
        mRestApi = new ApiClient<>(mContext);
        this.sessionManager = sessionManager;
    }

    private void onBindHeaderViewHolder(final HeaderViewHolder holder, Cursor cursor) {
        // Bind header view

        DoctorProfile doctorProfile = mProfile.doctorProfile;
        // With no doctor profile, the reserved doctor of the first doctor claim request is shown
        // instead; getItemViewType applies the same test to choose HEADER over CARD.
        if (doctorProfile == null && !AndroidUtils.isEmptyList(mProfile.claim.claimDoctorRequests)) {
            doctorProfile = mProfile.claim.claimDoctorRequests.get(0).reservedDoctor;
        }

        if (doctorProfile != null) {
            holder.mProfileNameTextView.setText(doctorProfile.name);

            // The id is recorded only for a doctor with claimRequestId 0; otherwise
            // mDoctorFabricId keeps its previous value, 0 at start.
            if(doctorProfile.claimRequestId==0)
                mDoctorFabricId = doctorProfile.id;

            // Kept on the holder so its onClick can choose between the doctor claim screen and the
            // edit callback.
            holder.mDoctorClaimStatus = doctorProfile.claimStatus;

            // A non-empty claim status hides the edit button but keeps its space (INVISIBLE), and
            // setClaimMessage fills the status label.
            if (!AndroidUtils.isEmptyString(doctorProfile.claimStatus)) {
                holder.mButtonPlus.setVisibility(View.INVISIBLE);
                ProfileBaseViewModel.setClaimMessage(
                        holder.mClaimStatusTextView,
                        doctorProfile.claimStatus,
                        mContext);
            } else {
                holder.mButtonPlus.setVisibility(View.VISIBLE);
                holder.mClaimStatusTextView.setVisibility(View.GONE);
            }

            if (!AndroidUtils.isEmptyList((doctorProfile.specializations))) {
                holder.mSpecialityTextView.setText(doctorProfile.getCommaSeparatedSpecializations());
                holder.mSpecialityTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mSpecialityTextView.setVisibility(View.GONE);
            }

            if (!AndroidUtils.isEmptyList(doctorProfile.qualifications)) {
                holder.mQualificationTextView.setText(doctorProfile.getCommaSeparatedQualifications());
                holder.mQualificationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mQualificationTextView.setVisibility(View.GONE);
            }

            // Only a negative count hides the line, so 0 years is still shown; getQuantityString
            // picks the plural form for the count and also formats the count into it, e.g. 5
            // selects the form for 5 with 5 inserted.
            if (doctorProfile.experienceYears >= 0) {
                holder.mExperienceTextView.setText(
                        mContext.getResources().getQuantityString(R.plurals.experience,
                                doctorProfile.experienceYears,
                                doctorProfile.experienceYears));
                holder.mExperienceTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mExperienceTextView.setVisibility(View.GONE);
            }

            // Stored even when empty, so a photo click always passes the URL from the latest bind.
            mDoctorPhotoUrl = doctorProfile.defaultPhotoUrl;
            if (!AndroidUtils.isEmptyString(mDoctorPhotoUrl)) {
                mRestApi.loadImage(
                        mDoctorPhotoUrl,
                        holder.mProfileIv,
                        R.drawable.vc_person_placeholder);
            } else {
                holder.mProfileIv.setImageResource(R.drawable.vc_person_placeholder);
            }
        }
    }

    /**
     * Finds the section by testing each section's upper bound (offset + count) in order, reads
     * that section's list at position - offset - 1, and sets the holder flags that onClick reads.
     * Example: with 2 owned and 1 claimed practice, position 3 fails 3 <= 0 + 2, passes 3 <= 2 +
     * 1, and reads claimClinicRequests index 0.
     */
    private void onBindItemViewHolder(ItemViewHolder holder, int position) {
        // Bind item view
        holder.mPracticeNoProfileTv.setVisibility(View.VISIBLE);
        // Holders are recycled, so the label visibility, enabled state and chevron are reset here
        // before a section branch changes them.
        holder.mItemView.setEnabled(true);
        // Starts as an empty profile so the shared name, address and photo code below always has
        // an object; the Ray branch only copies a name onto it.
        PracticeProfile practiceProfile = new PracticeProfile();

        ((TextView) holder.mItemView.findViewById(R.id.list_item_practice_name_tv)).
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_cheveron, 0);

        // for owned clinics
        if (position <= mOwnedClinicsPositionOffset + mOwnedClinicsCount) {
            PracticeProfile p = mProfile.getNonFabricPractices()
                    .get(position - mOwnedClinicsPositionOffset - 1).practice;
            practiceProfile = p;
            holder.mPracticeFabricId = p.id;
            // For owned practices, the timing hint appears only when a doctor id has been recorded
            // and no clinic claims exist.
            if (mDoctorFabricId != 0 && mClaimClinicsCount == 0) {
                holder.mPracticeNoProfileTv.setVisibility(View.VISIBLE);
                holder.mPracticeNoProfileTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNegative));
                holder.mPracticeNoProfileTv.setText(R.string.profile_your_timing);
            } else {
                holder.mPracticeNoProfileTv.setVisibility(View.GONE);
            }

            holder.mIsClaimedPractice = false;
            holder.mHasNoFabricId = false;
            holder.mItemView.setEnabled(true);

        }
        // for claimed clinics
        else if (position <= mClaimClinicsPositionOffset + mClaimClinicsCount) {
            GetPracticeClaimRequest clinic =
                    mProfile.claim.claimClinicRequests
                            .get(position - mClaimClinicsPositionOffset - 1);

            PracticeProfile practice = clinic.reservedPractice;
            practiceProfile = practice;

            // setClaimMessage fills the label from the claim status, and the label is then forced
            // visible.
            ProfileBaseViewModel.setClaimMessage(
                    holder.mPracticeNoProfileTv,
                    practice.claimStatus,
                    mContext);

            holder.mPracticeFabricId = practice.id;
            holder.mPracticeNoProfileTv.setVisibility(View.VISIBLE);
            // Marks the row so onClick opens EditPracticeClaimActivity instead of calling the
            // host.
            holder.mIsClaimedPractice = true;
            holder.mHasNoFabricId = false;
            holder.mItemView.setEnabled(true);
        }
        // for Ray clinics
        else if (position <= mRayClinicsPositionOffset + mRayClinicsCount) {
            PracticeProfile rayPractice =
                    mProfile.rayPracticesList.get(position - mRayClinicsPositionOffset - 1);

            // Only the name is copied, so this row's address and photo come from a fresh
            // PracticeProfile's default fields.
            practiceProfile.name = rayPractice.name;

            holder.mPracticeFabricId = 0;
            holder.mPracticeNoProfileTv.setText(R.string.practice_profile_not_created);
            holder.mPracticeNoProfileTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNegative));
            // mHasNoFabricId makes onClick show the add-profile dialog for this Ray practice.
            holder.mHasNoFabricId = true;
            holder.mIsClaimedPractice = false;
            holder.mItemView.setEnabled(true);
        }

        // for fabric clinics
        else if (position <= mFabricClinicsPositionOffset + mFabricClinicsCount) {
            BaseProfile.Relations clinic =
                    mProfile.doctorProfile.relations
                            .get(position - mFabricClinicsPositionOffset - 1);

            PracticeProfile practice = clinic.practice;
            practiceProfile = practice;
            holder.mPracticeFabricId = mProfile.doctorProfile.relations
                    .get(position - mFabricClinicsPositionOffset - 1).practice.id;

            // A relation awaiting approval of requested changes gets a positive-coloured
            // under-verification label; otherwise the label is hidden and its text cleared.
            if(mProfile.doctorProfile.relations.get(position-mFabricClinicsPositionOffset-1).hasRequestedDiffApproval){
                holder.mPracticeNoProfileTv.setVisibility(View.VISIBLE);
                holder.mPracticeNoProfileTv.setText(mContext.getString(R.string.profile_under_verification));
                holder.mPracticeNoProfileTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPositive));
            }
            else{
                holder.mPracticeNoProfileTv.setVisibility(View.GONE);
                holder.mPracticeNoProfileTv.setText("");
            }

            holder.mItemView.setEnabled(true);
            holder.mIsClaimedPractice = false;
            holder.mHasNoFabricId = false;
        }
        
        // for claimed relations clinics
        else if (position <= mClaimRelationPositionOffset + mClaimRelationClinicsCount) {
            FabricProfile.PracticeProfileRelations clinic =
                    mProfile.claimRelationPractices.get(position - mClaimRelationPositionOffset - 1);

            practiceProfile = clinic.practiceProfile;

            // Claimed-relation rows are disabled and lose the chevron; the position guard in
            // onClick also excludes them.
            holder.mPracticeFabricId = 0;
            holder.mPracticeNoProfileTv.setVisibility(View.GONE);
            holder.mItemView.setEnabled(false);
            holder.mIsClaimedPractice = false;
            holder.mHasNoFabricId = false;

            ((TextView)
                    holder.mItemView.findViewById(R.id.list_item_practice_name_tv))
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.mPracticeNameTv.setText(practiceProfile.name);

        // The address is the locality plus the city when present. ArrayList.toString gives
        // "[Locality A, City B]", and stripping the brackets leaves "Locality A, City B".
        if (practiceProfile.locality != null && !AndroidUtils.isEmptyString(practiceProfile.locality.name)) {
            ArrayList<CharSequence> list = new ArrayList<>();
            list.add(practiceProfile.locality.name);

            if (practiceProfile.locality.city != null && !AndroidUtils.isEmptyString(practiceProfile.locality.city.name)) {
                list.add(practiceProfile.locality.city.name);
            }

            holder.mPracticeAddressTv.setVisibility(View.VISIBLE);

            holder.mPracticeAddressTv
                    .setText(list.toString().replace("[", "").replace("]", ""));
        } else {
            holder.mPracticeAddressTv.setVisibility(View.GONE);
        }

        // The last photo in the list is shown; with no photos an empty URL is passed and the
        // clinic placeholder is the fallback image.
        if (AndroidUtils.isEmptyList(practiceProfile.photos)) {
            mRestApi.loadImage(
                    "",
                    holder.mPracticePhotoIv,
                    R.drawable.vc_clinic_placeholder_small);
        } else {
            mRestApi.loadImage(
                    practiceProfile.photos.get(practiceProfile.photos.size() - 1).url,
                    holder.mPracticePhotoIv,
                    R.drawable.vc_clinic_placeholder_small);
        }
    }

    /**
     * Zeroes every offset and count so a new profile's sections are computed from scratch.
     */
    private void resetOffSets() {
        mOwnedClinicsPositionOffset = 0;
        mOwnedClinicsCount = 0;
        mClaimClinicsPositionOffset = 0;
        mClaimClinicsCount = 0;
        mRayClinicsPositionOffset = 0;
        mRayClinicsCount = 0;
        mFabricClinicsPositionOffset = 0;
        mFabricClinicsCount = 0;
        mClaimRelationPositionOffset = 0;
        mClaimRelationClinicsCount = 0;
    }

    /**
     * Rows are bound by the position-based overload below; this cursor overload does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {

    }

    /**
     * Position 0 is the header when a doctor profile or doctor claim request exists and the card
     * otherwise; the last position is the footer, and every position between is a practice item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return (mProfile.doctorProfile != null || !AndroidUtils.isEmptyList(mProfile.claim.claimDoctorRequests)) ?
                    ViewType.HEADER : ViewType.CARD;
        else if (position == getItemCount() - 1) {
            return ViewType.FOOTER;
        }
        return ViewType.ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts all five sections plus one for position 0 and one for the footer. For example, 2
        // owned, 1 claimed, 0 Ray, 3 fabric and 1 claimed relation give 9.
        return mProfile != null ? mFabricClinicsCount + mOwnedClinicsCount +
                mClaimClinicsCount + mRayClinicsCount + 1 + mClaimRelationClinicsCount + 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only header and item holders are bound per position; card and footer holders set up
        // their listeners in their constructors.
        if (HeaderViewHolder.class.isInstance(holder)) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, getCursor());
        }
        if (ItemViewHolder.class.isInstance(holder)) {
            onBindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.HEADER) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_profile_head, parent, false);
            return new HeaderViewHolder(v);
        }

        if (viewType == ViewType.ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_practice, parent, false);
            return new ItemViewHolder(v);
        }

        if (viewType == ViewType.CARD) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_doctor_profile_incomplete, parent, false);
            return new CardViewHolder(v);
        }

        if (viewType == ViewType.FOOTER) {

            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_add_practice_button, parent, false);
            return new FooterViewHolder(v, sessionManager);
        }

        // getItemViewType returns only the four view types handled above; any other value yields
        // null.
        return null;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // An empty cursor skips this block, so the previous profile, counts and offsets stay in
        // place while the adapter swaps to the empty cursor.
        if (!CursorUtils.isEmptyCursor(newCursor)) {
            resetOffSets();

            mProfile = FabricProfile.getProfileFromCursor(newCursor, true);
            // Profile completion flags are written through ProfilePreferenceUtils on every
            // non-empty swap.
            ProfileCompletion.setProfileCompletionFlags(new ProfilePreferenceUtils(mContext), mProfile);

            if (mProfile.doctorProfile != null && !AndroidUtils.isEmptyList(mProfile.doctorProfile.relations)) {
                mFabricClinicsCount = mProfile.doctorProfile.relations.size();
            }

            if (!AndroidUtils.isEmptyList(mProfile.owningPractices)) {
                // The owned section is sized from getNonFabricPractices, the same list
                // onBindItemViewHolder indexes for that section.
                mOwnedClinicsCount = mProfile.getNonFabricPractices().size();
            }
            if (!AndroidUtils.isEmptyList(mProfile.claim.claimClinicRequests)) {
                mClaimClinicsCount = mProfile.claim.claimClinicRequests.size();
            }

            // Ray practices are counted only when a doctor profile exists; without one the Ray
            // count stays zero.
            if (!AndroidUtils.isEmptyList(mProfile.rayPracticesList)) {
                if (mProfile.doctorProfile != null) {
                    mRayClinicsCount = mProfile.rayPracticesList.size();
                }
            }

            if (!AndroidUtils.isEmptyList(mProfile.claimRelationPractices)) {
                mClaimRelationClinicsCount = mProfile.claimRelationPractices.size();
            }

            // Offsets follow the order owned, claimed, Ray, fabric, claimed relation. With counts
            // 2, 1, 0, 3 and 1 the offsets are 0, 2, 3, 3 and 6: owned rows are positions 1-2, the
            // claim is 3, fabric rows are 4-6, the claimed relation is 7 and the footer is 8.
            mOwnedClinicsPositionOffset = 0;
            mClaimClinicsPositionOffset = mOwnedClinicsPositionOffset + mOwnedClinicsCount;
            mRayClinicsPositionOffset = mClaimClinicsPositionOffset + mClaimClinicsCount;
            mFabricClinicsPositionOffset = mRayClinicsPositionOffset + mRayClinicsCount;
            mClaimRelationPositionOffset = mFabricClinicsPositionOffset + mFabricClinicsCount;
        }
        // Cleared on every swap, even for an empty cursor, so the next getPracticeList call
        // rebuilds the list from the new cursor.
        mPracticeFabricIdList = null;
        return super.swapCursor(newCursor);
    }

    public int getDoctorFabricId() {
        return mDoctorFabricId;
    }

    /**
     * The list is built on the first call and cached. Later calls return the same list until
     * swapCursor clears it. Building it moves the cursor through every row.
     */
    public ArrayList<Integer> getPracticeList() {
        if (mPracticeFabricIdList == null) {
            mPracticeFabricIdList = new ArrayList<>();
            if (CursorUtils.isEmptyCursor(getCursor())
                    || !getCursor().moveToFirst()) return mPracticeFabricIdList;

            do {
                // Rows whose cursor lacks a practice_fabric_id column add nothing. When the loop
                // ends, moveToNext has left the cursor past its last row.
                int index = getCursor().getColumnIndex("practice_fabric_id");
                if (index >= 0) {
                    mPracticeFabricIdList.add(getCursor().getInt(index));
                }
            } while (getCursor().moveToNext());
        }

        return mPracticeFabricIdList;

    }

    /**
     * Implemented by the context passed to the constructor. It receives every navigation request
     * from the holders except the claim screens, which the holders start directly.
     */
    public interface ProfileCallbacks {
        void onProfileImageClicked(String url);

        void onOwnerAddProfileClicked();

        void onEditDoctorProfileClicked();

        void onPracticeItemClickListener(Bundle bundle);

        void onAddPracticeClickListener(int doctorId, ArrayList<Integer> practiceIdList);
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FooterViewHolder(View v, SessionManager sessionManager) {
            super(v);
            // Without the PROFILE service the add-practice button is hidden and never gets a
            // listener.
            if (!sessionManager.hasService(Service.PROFILE)) {
                v.findViewById(R.id.view_profile_add_practice_bt).setVisibility(View.GONE);
            } else {
                (v.findViewById(R.id.view_profile_add_practice_bt)).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Sends the doctor id recorded by the last header bind along with the practice ids
            // cached from the cursor.
            mProfileCallbacks.onAddPracticeClickListener(mDoctorFabricId, getPracticeList());
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These flags are set by onBindItemViewHolder for the bound row and read by onClick to
         * choose the action.
         */
        private int mPracticeFabricId;
        private boolean mHasNoFabricId;
        private boolean mIsClaimedPractice;
        private boolean mIsClaimedRelationPractice;
        private TextView mPracticeNameTv, mPracticeAddressTv, mPracticeNoProfileTv;
        private NetworkImageView mPracticePhotoIv;
        private View mItemView;

        private ItemViewHolder(View v) {
            super(v);
            mPracticeNameTv = v.findViewById(R.id.list_item_practice_name_tv);
            mPracticeAddressTv = v.findViewById(R.id.list_item_practice_address_tv);
            mPracticePhotoIv = v.findViewById(R.id.list_item_practice_photo_iv);
            mPracticeNoProfileTv = v.findViewById(R.id.list_item_practice_no_profile_tv);
            mItemView = v.findViewById(R.id.list_item_practice_ll);
            // Only the row layout listens, so a disabled claimed-relation row sends no clicks.
            mItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.list_item_practice_ll) {

                // The guard below rejects position 0 and any position above the total of the first
                // four sections. With counts 2, 1, 0 and 3, that is any position over 6, which
                // covers claimed-relation rows and the footer.
                int position = getLayoutPosition();

                // Ignore positions outside the clickable practice items
                if (position - 1 == -1 || position > mClaimClinicsCount + mRayClinicsCount + mFabricClinicsCount
                        + mOwnedClinicsCount) {
                    return;
                }

                Bundle bundle = new Bundle();

                if (mHasNoFabricId) {
                    showAddProfileToRayDialog(v.getContext(), position);
                } else if (mIsClaimedPractice) {
                    BaseProfile.Relations items = new BaseProfile.Relations();
                    // position - mOwnedClinicsCount - 1 equals position -
                    // mClaimClinicsPositionOffset - 1, because the claimed section starts right
                    // after the owned one; e.g. position 3 with 2 owned practices reads request 0.
                    GetPracticeClaimRequest request =
                            mProfile.claim.claimClinicRequests.
                                    get(position - mOwnedClinicsCount - 1);

                    items.practice = request.reservedPractice;
                    bundle.putParcelable("bundle_clinic_model", items);
                    EditPracticeClaimActivity.start(
                            AndroidUtils.getActivityFromContextWrapper(v.getContext()),
                            bundle);
                } else {
                    // Owned and fabric practices go to the host with both the doctor id and the
                    // practice id.
                    bundle.putInt("doctor_fabric_id",
                            mDoctorFabricId);
                    bundle.putInt("practice_fabric_id",
                            mPracticeFabricId);
                    mProfileCallbacks.onPracticeItemClickListener(bundle);
                }
            }
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BezelImageView mProfileIv;
        private TextViewPlus mProfileNameTextView,
                mExperienceTextView,
                mQualificationTextView,
                mSpecialityTextView,
                mClaimStatusTextView;
        private ButtonPlus mButtonPlus;
        /**
         * Claim status from the last bind; a non-empty value sends the edit button to the doctor
         * claim screen instead of the edit callback.
         */
        private String mDoctorClaimStatus;

        private HeaderViewHolder(View view) {
            super(view);
            mProfileIv = view.findViewById(R.id.view_profile_photo_iv);
            mProfileNameTextView = view.findViewById(R.id.view_profile_doctor_name_tv);
            mQualificationTextView = view.findViewById(R.id.view_profile_doctor_qualification_tv);
            mSpecialityTextView = view.findViewById(R.id.view_profile_doctor_speciality_tv);
            mExperienceTextView = view.findViewById(R.id.view_profile_doctor_experience_tv);
            mClaimStatusTextView = view.findViewById(R.id.claim_status_tv);
            mProfileIv.setOnClickListener(this);
            mButtonPlus = view.findViewById(R.id.view_profile_btn_basic_edit_profile);
            mButtonPlus.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.view_profile_photo_iv) {
                mProfileCallbacks.onProfileImageClicked(mDoctorPhotoUrl);
            } else if (viewId == R.id.view_profile_btn_basic_edit_profile) {
                if (!AndroidUtils.isEmptyString(mDoctorClaimStatus)) {
                    ClaimDoctorProfileActivity.startClaim(
                            AndroidUtils.getActivityFromContextWrapper(v.getContext()), null);
                } else {
                    mProfileCallbacks.onEditDoctorProfileClicked();
                }
            }
        }
    }

    /**
     * Shows a cancelable OK/Cancel dialog. OK sends the Ray practice's name and parsed id to
     * onPracticeItemClickListener with is_ray_practice set to true.
     */
    private void showAddProfileToRayDialog(final Context context, final int position) {
        AlertDialogHelper.showCancelableDialog(
                context,
                context.getString(R.string.practice_no_profile_alert_title),
                context.getString(R.string.practice_no_profile_alert_body),
                context.getString(R.string.ok),
                context.getString(R.string.cancel),
                new AlertDialogHelper.DialogCallback() {
                    @Override
                    public void onButtonOneClick(DialogInterface dialogInterface) {

                        Bundle bundle = new Bundle();

                        // position - (claimed + owned) - 1 is position - mRayClinicsPositionOffset
                        // - 1, because Ray rows follow the owned and claimed rows; e.g. 2 owned, 1
                        // claimed and position 4 read Ray index 0.
                        PracticeProfile rayPractice =
                                mProfile.rayPracticesList.get(position -
                                        (mClaimClinicsCount + mOwnedClinicsCount) - 1);

                        bundle.putInt("doctor_fabric_id",
                                mDoctorFabricId);
                        bundle.putString("practice_name",
                                rayPractice.name);
                        // Integer.parseInt throws NumberFormatException if rayPracticeId is null
                        // or not a decimal integer.
                        bundle.putInt("ray_practice_id",
                                Integer.parseInt(rayPractice.rayPracticeId));
                        bundle.putBoolean("is_ray_practice", true);

                        mProfileCallbacks.onPracticeItemClickListener(bundle);
                    }

                    @Override
                    public void onButtonTwoClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onButtonThreeClick(DialogInterface dialogInterface) {
                    }

                    @Override
                    public void onDismissListener(DialogInterface dialogInterface) {
                        NoOpDialogHandler.handleDialogClick(this, dialogInterface);
                    }
                },
                false
        );
    }

    /**
     * Shown at position 0 when there is neither a doctor profile nor a doctor claim request.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View mIncompleteProfileView;

        private CardViewHolder(View v) {
            super(v);
            View completeButton = v.findViewById(R.id.button_complete_profile);
            if (completeButton != null) {
                completeButton.setOnClickListener(this);
            }

            if (v != null) {
                (mIncompleteProfileView = v.findViewById(R.id.layout_incomplete_profile_card)).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_complete_profile) {
                // A value of 0 means no header has recorded a doctor id, so the host is asked to
                // add a profile; otherwise the existing profile is edited.
                if (mDoctorFabricId == 0) {
                    mProfileCallbacks.onOwnerAddProfileClicked();
                } else {
                    mProfileCallbacks.onEditDoctorProfileClicked();
                }
            }
        }
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; the private
     * constructor prevents instances.
     */
    public static final class ViewType {
        private static final int HEADER = 0;
        private static final int CARD = 1;
        private static final int ITEM = 2;
        private static final int FOOTER = 3;

        private ViewType() {
        }
    }
}
