/*
 * Wraps chart BarData as an observable, parcelable field that never hands out null. For a Parcel
 * it flattens its first data set to strings, and it rebuilds the chart data from them when read
 * back.
 */
package com.priridex.droid.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

public class BindableBarData extends BindableField<BarData> {

    public BindableBarData() {}

    /**
     * A null value yields a new empty BarData on each call, and that object is not stored, so
     * changes made to it are lost.
     */
    @Override
    public BarData get() {
        BarData defaultData = new BarData();
        BarData data = super.get();
        return data != null ? data : defaultData;
    }

    @Override
    public void set(BarData value) {
        // Null becomes an empty BarData, so mValue is non-null after set.
        BarData dataToSet = (value == null) ? new BarData() : value;
        super.set(dataToSet);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When mValue is null or has no data set at index 0, an empty data set with default label and
     * color is written. Otherwise only that data set is written: its y values as strings, one per
     * x index from 0 to entry count minus 1, followed by its label and color.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ArrayList<String> barData = new ArrayList<>();
        BarData data = get();
        IBarDataSet dataSet = data.getDataSetByIndex(0);
        if (dataSet == null) {
            dataSet = new BarDataSet(new ArrayList<BarEntry>(), null);
        }

        // Each y value is looked up by x index, not by list position. For entries at x 0, 1 and 2
        // with y 5, 7 and 9, the list is "5.0", "7.0", "9.0".
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            barData.add(String.valueOf(dataSet.getYValForXIndex(i)));
        }

        // The x labels go first, then the y strings, the label and the color. The Parcel
        // constructor reads in exactly this order, so the two must change together.
        dest.writeStringList(data.getXVals());
        dest.writeStringList(barData);
        dest.writeString(dataSet.getLabel());
        dest.writeInt(dataSet.getColor());
    }

    public BindableBarData(Parcel in) {
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<String> barData = new ArrayList<>();

        in.readStringList(xValues);
        in.readStringList(barData);

        String label = in.readString();
        int color = in.readInt();

        ArrayList<BarEntry> entries = new ArrayList<>();
        final int size = barData.size();

        // Each entry takes its position in the list as its x index, so the y string at position 2
        // becomes an entry at x 2.
        for (int i = 0; i < size; i++) {
            float yValue = Float.parseFloat(barData.get(i));
            entries.add(new BarEntry(yValue, i));
        }

        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(color);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData dataToSet = new BarData(xValues, dataSets);
        // Value labels are turned off on the rebuilt data whatever the written data had. mValue is
        // assigned directly, so no change notification fires.
        dataToSet.setDrawValues(false);
        mValue = dataToSet;
    }

    public static final Parcelable.Creator<BindableBarData> CREATOR =
            new Parcelable.Creator<BindableBarData>() {
                @Override
                public BindableBarData createFromParcel(Parcel source) {
                    return new BindableBarData(source);
                }

                @Override
                public BindableBarData[] newArray(int size) {
                    return new BindableBarData[size];
                }
            };
}
