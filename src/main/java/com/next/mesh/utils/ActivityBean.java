package com.next.mesh.utils;

import android.os.Parcel;
import android.os.Parcelable;

import butterknife.Unbinder;

/**
 * Parcelable wrapper for a ButterKnife Unbinder so it can be put into an Intent or Bundle.
 */
public class ActivityBean implements Parcelable {
    private Unbinder unbinder;

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public Unbinder getUnbinder() {
        return unbinder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stored Unbinder must also implement Parcelable, or this cast throws
        // ClassCastException. A null Unbinder is written as null.
        dest.writeParcelable((Parcelable) unbinder, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActivityBean() {
    }

    protected ActivityBean(Parcel in) {
        // Reads back the single value written in writeToParcel. Both methods must keep the same
        // fields in the same order.
        unbinder = (Unbinder) in.readParcelable(Unbinder.class.getClassLoader());
    }

    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
