/*
 * Models treatments in three shapes: the Treatments wrapper that Gson fills from a treatments
 * response, the Treatment record stored in the provider through get and TreatmentColumns, and the
 * same record passed between components as a Parcelable. Treatment works out its kind from which
 * ids are set (getType). It also works out the tax due on its cost, with or without its discount,
 * by summing each attached tax's percentage. Its Parcel form adds the transient local fields that
 * the JSON drops, and writeToParcel and the Parcel constructor must keep one field order.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.ProviderConstants;

/**
 * The treatments of a patient's record, as the server sends them; Treatment is one of them.
 */
public class Treatments {

    /**
     * Starts empty, so a response without a treatments key still yields an empty list.
     */
    @SerializedName("treatments")
    public List<Treatment> treatments = new ArrayList<>();

    /**
     * Row of treatment: a procedure done (type 1, it has a server id), planned (type 2, it comes from
     * a treatment plan detail) or newly picked from a treatment category (type 3).
     */
    public static class Treatment extends BaseEntity implements Parcelable {

        public static final String TABLE_NAME = "treatment";
        /**
         * Appends this table's name to the shared provider URI.
         */
        public static final Uri CONTENT_URI = ProviderConstants.CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Compared against discount_type without regard to case, so percent also counts as a
         * percentage; any other value, including the default NUMBER or null, means an amount.
         */
        public static final String DISCOUNT_PERCENT = "PERCENT";

        /** Local row id (_id); Gson skips it. */
        public transient Integer id = 0;
        @SerializedName("id")
        public Integer priridex_id = 0;
        public Integer practice_id = 0;
        public Integer patient_id = 0;
        public Integer doctor_id = 0;
        public Integer appointment_id = 0;
        /**
         * Local-only, like id and child_count: transient, so Gson skips them, and not among the
         * columns, but carried through the parcel.
         */
        public transient int appointmentLocalId;
        public Integer treatment_category_id = 0;
        public Integer treatment_plan_detail_id = 0;
        /**
         * Sent in JSON and carried in the parcel, but not a column, so get returns null for it.
         */
        public Integer invoice_details_priridex_id = 0;
        public String name = "";
        public String parent_category;
        public transient int child_count;
        public Double unit_cost = 0.0;
        public Integer quantity = 0;
        /**
         * cost, total_discount and total_tax are stored as given; the tax methods compute from
         * unit_cost, quantity, discount and taxes and never read them.
         */
        public Double cost = 0.0;
        /** The discount: a percentage when discount_type is PERCENT, else an amount (NUMBER). */
        public double discount;
        public String discount_type = "NUMBER";
        public Double total_discount = 0.0;
        public Double total_tax = 0.0;
        /**
         * Not a column; reaches the server in JSON and other components through the parcel, which
         * keeps only each tax's id, name and value.
         */
        public List<Tax> taxes = new ArrayList<>();
        public String tooth_diagram;
        public String performed_on = "";
        public Boolean billed = false;
        public Boolean soft_deleted = false;
        public String created_at = "";
        public String modified_at = "";

        /**
         * Gson uses this constructor, so fields missing from the JSON keep the defaults above; a
         * bare Treatment has both ids at 0 and so is type 3.
         */
        public Treatment() {
        }

        /** 1: done (it has a server id), 2: planned (a plan detail), 3: new from a category. */
        public int getType() {
            // Order matters: a row with a server id is type 1 even when it also has a plan detail
            // id. Null and 0 both count as unset, so priridex_id 0 with treatment_plan_detail_id 7
            // gives 2.
            if (priridex_id != null && priridex_id != 0) {
                return 1;
            } else if (treatment_plan_detail_id != null && treatment_plan_detail_id != 0) {
                return 2;
            }
            return 3;
        }

        /** The taxes on unit cost times quantity, before any discount. */
        public double getTotalTaxWithOutDiscount() {
            // Example: unit_cost 500 and quantity 2 with taxes of 5 and 12 give 1000 × 17 / 100 =
            // 170.
            return taxOn(unit_cost * quantity);
        }

        /** The taxes on unit cost times quantity less the discount (a percentage of it, or an amount). */
        public double getTotalTax() {
            double amount = unit_cost * quantity;
            // Example with unit_cost 500, quantity 2 and taxes of 5 and 12: PERCENT with discount
            // 10 takes off 100, leaving 900, and returns 153. NUMBER with discount 150 takes off
            // 150, leaving 850, and returns 144.5.
            double discountAmount = DISCOUNT_PERCENT.equalsIgnoreCase(discount_type) ? amount * discount / 100 : discount;
            return taxOn(amount - discountAmount);
        }

        /**
         * Each tax is a percentage of the same base, added rather than compounded; a null or empty
         * taxes list gives 0.
         */
        private double taxOn(double amount) {
            double total = 0;
            if (taxes != null) {
                for (Tax tax : taxes) {
                    total += amount * tax.value / 100;
                }
            }
            return total;
        }

        @Override
        public Object get(String key) {
            // Unlike the column list, this answers _id; unknown names, including
            // invoice_details_priridex_id, return null. The primitive discount comes back boxed as
            // a Double.
            switch (key) {
                case TreatmentColumns._ID: return id;
                case TreatmentColumns.PRIRIDEX_ID: return priridex_id;
                case TreatmentColumns.PRACTICE_ID: return practice_id;
                case TreatmentColumns.PATIENT_ID: return patient_id;
                case TreatmentColumns.DOCTOR_ID: return doctor_id;
                case TreatmentColumns.APPOINTMENT_ID: return appointment_id;
                case TreatmentColumns.TREATMENT_CATEGORY_ID: return treatment_category_id;
                case TreatmentColumns.TREATMENT_PLAN_DETAIL_ID: return treatment_plan_detail_id;
                case TreatmentColumns.NAME: return name;
                case TreatmentColumns.UNIT_COST: return unit_cost;
                case TreatmentColumns.QUANTITY: return quantity;
                case TreatmentColumns.COST: return cost;
                case TreatmentColumns.DISCOUNT: return discount;
                case TreatmentColumns.DISCOUNT_TYPE: return discount_type;
                case TreatmentColumns.TOTAL_DISCOUNT: return total_discount;
                case TreatmentColumns.TOTAL_TAX: return total_tax;
                case TreatmentColumns.TOOTH_DIAGRAM: return tooth_diagram;
                case TreatmentColumns.PERFORMED_ON: return performed_on;
                case TreatmentColumns.BILLED: return billed;
                case TreatmentColumns.SOFT_DELETED: return soft_deleted;
                case TreatmentColumns.CREATED_AT: return created_at;
                case TreatmentColumns.MODIFIED_AT: return modified_at;
                default: return null;
            }
        }

        /** Server treatments are the same treatment when their server ids match. */
        @Override
        public boolean equals(Object o) {
            // A treatment without a server id (null or 0) equals only itself, so two unsaved rows
            // with the same content stay distinct in lists and sets.
            if (this == o) return true;
            if (!(o instanceof Treatment)) return false;
            Treatment other = (Treatment) o;
            return priridex_id != null && priridex_id != 0 && priridex_id.equals(other.priridex_id);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: equal treatments share a non-zero server id and so one hash,
            // while unsaved ones with a null id all hash to 0 and are told apart by equals.
            return priridex_id == null ? 0 : priridex_id;
        }

        /**
         * Gson leaves out the transient id, appointmentLocalId and child_count, and writes every
         * tax with all its fields.
         */
        @Override
        public String toString() {
            // The treatment as the JSON the server takes (the invoice screens send it as the body).
            return new Gson().toJson(this);
        }

        /**
         * Boxed fields use readValue so nulls survive; the primitives use readInt and readDouble,
         * matching the writes in writeToParcel.
         */
        protected Treatment(Parcel in) {
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
            practice_id = (Integer) in.readValue(Integer.class.getClassLoader());
            patient_id = (Integer) in.readValue(Integer.class.getClassLoader());
            doctor_id = (Integer) in.readValue(Integer.class.getClassLoader());
            appointment_id = (Integer) in.readValue(Integer.class.getClassLoader());
            appointmentLocalId = in.readInt();
            treatment_category_id = (Integer) in.readValue(Integer.class.getClassLoader());
            treatment_plan_detail_id = (Integer) in.readValue(Integer.class.getClassLoader());
            invoice_details_priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
            name = in.readString();
            parent_category = in.readString();
            child_count = in.readInt();
            unit_cost = (Double) in.readValue(Double.class.getClassLoader());
            quantity = (Integer) in.readValue(Integer.class.getClassLoader());
            cost = (Double) in.readValue(Double.class.getClassLoader());
            discount = in.readDouble();
            discount_type = in.readString();
            total_discount = (Double) in.readValue(Double.class.getClassLoader());
            total_tax = (Double) in.readValue(Double.class.getClassLoader());
            int taxCount = in.readInt();
            // -1 from writeToParcel marks a null list and gives null here; 0 gives an empty list,
            // so the two stay distinct.
            taxes = taxCount < 0 ? null : new ArrayList<>();
            for (int i = 0; i < taxCount; i++) {
                // Only id, name and value are read back, so a parcelled Tax has a null practice
                // id, timestamps and soft_deleted; taxOn reads only value.
                Tax tax = new Tax();
                tax.priridexId = (Integer) in.readValue(Integer.class.getClassLoader());
                tax.name = in.readString();
                tax.value = (Double) in.readValue(Double.class.getClassLoader());
                taxes.add(tax);
            }
            tooth_diagram = in.readString();
            performed_on = in.readString();
            billed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            soft_deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
            created_at = in.readString();
            modified_at = in.readString();
        }

        /**
         * Each write pairs with the read at the same position in the Parcel constructor; the tax
         * block is a count followed by three values per tax.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(id);
            dest.writeValue(priridex_id);
            dest.writeValue(practice_id);
            dest.writeValue(patient_id);
            dest.writeValue(doctor_id);
            dest.writeValue(appointment_id);
            dest.writeInt(appointmentLocalId);
            dest.writeValue(treatment_category_id);
            dest.writeValue(treatment_plan_detail_id);
            dest.writeValue(invoice_details_priridex_id);
            dest.writeString(name);
            dest.writeString(parent_category);
            dest.writeInt(child_count);
            dest.writeValue(unit_cost);
            dest.writeValue(quantity);
            dest.writeValue(cost);
            dest.writeDouble(discount);
            dest.writeString(discount_type);
            dest.writeValue(total_discount);
            dest.writeValue(total_tax);
            // Writes -1 for a null list so the reader can tell it apart from an empty one.
            dest.writeInt(taxes == null ? -1 : taxes.size());
            if (taxes != null) {
                for (Tax tax : taxes) {
                    dest.writeValue(tax.priridexId);
                    dest.writeString(tax.name);
                    dest.writeValue(tax.value);
                }
            }
            dest.writeString(tooth_diagram);
            dest.writeString(performed_on);
            dest.writeValue(billed);
            dest.writeValue(soft_deleted);
            dest.writeString(created_at);
            dest.writeString(modified_at);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild a Treatment from a Parcel and to size arrays of them.
         */
        public static final Creator<Treatment> CREATOR = new Creator<Treatment>() {
            @Override
            public Treatment createFromParcel(Parcel in) {
                return new Treatment(in);
            }

            @Override
            public Treatment[] newArray(int size) {
                return new Treatment[size];
            }
        };

        /**
         * Key names that get accepts; each constant has a case there.
         */
        public interface TreatmentColumns {
            String _ID = "_id";
            String PRIRIDEX_ID = "priridex_id";
            String PRACTICE_ID = "practice_id";
            String PATIENT_ID = "patient_id";
            String DOCTOR_ID = "doctor_id";
            String APPOINTMENT_ID = "appointment_id";
            String TREATMENT_CATEGORY_ID = "treatment_category_id";
            String TREATMENT_PLAN_DETAIL_ID = "treatment_plan_detail_id";
            String NAME = "name";
            String UNIT_COST = "unit_cost";
            String QUANTITY = "quantity";
            String COST = "cost";
            String DISCOUNT = "discount";
            String DISCOUNT_TYPE = "discount_type";
            String TOTAL_DISCOUNT = "total_discount";
            String TOTAL_TAX = "total_tax";
            String TOOTH_DIAGRAM = "tooth_diagram";
            String PERFORMED_ON = "performed_on";
            String BILLED = "billed";
            String SOFT_DELETED = "soft_deleted";
            String CREATED_AT = "created_at";
            String MODIFIED_AT = "modified_at";

            /** The columns a treatment row is written with (no _id: the provider assigns it). */
            String[] TREATMENT_COLUMN_NAMES = {PRIRIDEX_ID, PRACTICE_ID, PATIENT_ID, DOCTOR_ID, APPOINTMENT_ID,
                    TREATMENT_CATEGORY_ID, TREATMENT_PLAN_DETAIL_ID, NAME, UNIT_COST, QUANTITY, COST, DISCOUNT,
                    DISCOUNT_TYPE, TOTAL_DISCOUNT, TOTAL_TAX, TOOTH_DIAGRAM, PERFORMED_ON, BILLED, SOFT_DELETED,
                    CREATED_AT, MODIFIED_AT};
        }
    }
}
