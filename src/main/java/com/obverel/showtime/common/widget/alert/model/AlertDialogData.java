/*
 * Holds the texts of an alert and the routing data for its positive button, and flattens them into
 * a Parcel so they can travel in Bundles and Intents. The Parcel constructor, reached through
 * CREATOR, reads the seven fields in the same order that writeToParcel writes them. Request codes
 * come from one static counter shared by all instances in the process.
 */
package com.obverel.showtime.common.widget.alert.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Texts of an alert dialog and, for a dialog whose positive button must reach a presenter, the tag
 * of that presenter with a request and a result code.
 */
public class AlertDialogData implements Parcelable {

    /**
     * AtomicInteger keeps codes unique across threads. It starts at 0, so the first code is 1. It
     * restarts with the process, and past Integer.MAX_VALUE it wraps to negative values.
     */
    private static final AtomicInteger REQUEST_CODE_GENERATOR = new AtomicInteger();

    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private String targetFragmentTag;
    private int requestCode;
    private int resultCode;

    /**
     * Android calls CREATOR to rebuild instances from a Parcel; newArray provides typed arrays.
     */
    public static final Creator<AlertDialogData> CREATOR = new Creator<AlertDialogData>() {
        @Override
        public AlertDialogData createFromParcel(Parcel in) {
            return new AlertDialogData(in);
        }

        @Override
        public AlertDialogData[] newArray(int size) {
            return new AlertDialogData[size];
        }
    };

    /**
     * A request code that no other caller gets, so a presenter can tell its own dialogs apart.
     */
    public static int generateRequestCode() {
        return REQUEST_CODE_GENERATOR.incrementAndGet();
    }

    public AlertDialogData() {
    }

    /**
     * Field order must match writeToParcel.
     */
    private AlertDialogData(Parcel source) {
        title = source.readString();
        message = source.readString();
        positiveButtonText = source.readString();
        negativeButtonText = source.readString();
        targetFragmentTag = source.readString();
        // The ints come after all five strings. Reading them earlier, or dropping a field on one
        // side only, would shift every later value.
        requestCode = source.readInt();
        resultCode = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive, because writeString and readString keep null as null.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveButtonText);
        dest.writeString(negativeButtonText);
        dest.writeString(targetFragmentTag);
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public String getTargetFragmentTag() {
        return targetFragmentTag;
    }

    public void setTargetFragmentTag(String targetFragmentTag) {
        this.targetFragmentTag = targetFragmentTag;
    }

    /**
     * A null tag and an empty tag both count as no target.
     */
    public boolean hasTargetFragment() {
        return !TextUtils.isEmpty(targetFragmentTag);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
