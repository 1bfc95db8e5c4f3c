package com.next.mesh.utils;

import android.os.Binder;
import android.os.IBinder;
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
        // An Unbinder holds live views and is not Parcelable, so it travels by reference in a
        // local Binder. It comes back only in this process. A null Unbinder is written as null.
        dest.writeStrongBinder(unbinder == null ? null : new UnbinderHolder(unbinder));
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
        IBinder binder = in.readStrongBinder();
        unbinder = binder instanceof UnbinderHolder ? ((UnbinderHolder) binder).unbinder : null;
    }

    private static class UnbinderHolder extends Binder {
        final Unbinder unbinder;

        UnbinderHolder(Unbinder unbinder) {
            this.unbinder = unbinder;
        }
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
