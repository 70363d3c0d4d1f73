/*
 * Holds four animation resource ids (enter, exit, pop enter and pop exit) in a Parcelable object,
 * so it can be written to and read from a Parcel. Instances come only from Builder, because the
 * constructors and setters are private, and two ready presets are kept as static fields.
 * writeToParcel and the Parcel constructor use the same field order, so an object rebuilt from a
 * Parcel keeps all four ids in place.
 */
package com.obverel.showtime.app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.obverel.showtime.R;

public class ViewAnimation implements Parcelable {
    private int enterAnim;
    private int exitAnim;
    private int popEnterAnim;
    private int popExitAnim;

    // Objects

    public static final Creator<ViewAnimation> CREATOR = new Creator<ViewAnimation>() {
        @Override
        public ViewAnimation createFromParcel(Parcel in) {
            // Delegates to the private Parcel constructor; the Parcelable contract looks for this
            // public static field named CREATOR.
            return new ViewAnimation(in);
        }

        @Override
        public ViewAnimation[] newArray(int size) {
            return new ViewAnimation[size];
        }
    };

    /**
     * Fills one ViewAnimation through the private setters. build returns that same instance, not a
     * copy, so a setter method called after build changes the object already returned.
     */
    public static class Builder {
        private ViewAnimation animation;

        public Builder() {
            animation = new ViewAnimation();
        }

        public Builder enter(int res) {
            animation.setEnterAnim(res);
            return this;
        }

        public Builder exit(int res) {
            animation.setExitAnim(res);
            return this;
        }

        public Builder popEnter(int res) {
            animation.setPopEnterAnim(res);
            return this;
        }

        public Builder popExit(int res) {
            animation.setPopExitAnim(res);
            return this;
        }

        public ViewAnimation build() {
            return animation;
        }
    }

    public enum Type {
        RIGHT_TO_LEFT,
        BOTTOM_UP,
    }

    // Attributes

    public static ViewAnimation RIGHT_TO_LEFT = new ViewAnimation.Builder()
            .enter(R.anim.slide_in_right)
            .exit(R.anim.slide_out_left)
            .popEnter(R.anim.slide_in_left)
            .popExit(R.anim.slide_out_right)
            .build();

    /**
     * Sets only enter and popExit, so exitAnim and popEnterAnim stay at the int default of 0.
     */
    public static ViewAnimation BOTTOM_UP = new ViewAnimation.Builder()
            .enter(R.anim.slide_in_up)
            .popExit(R.anim.slide_out_down)
            .build();

    // Methods

    private ViewAnimation() {
    }

    /**
     * Reads the four ints in the order writeToParcel wrote them; changing the order on one side
     * only would swap the animations.
     */
    private ViewAnimation(Parcel source) {
        enterAnim = source.readInt();
        exitAnim = source.readInt();
        popEnterAnim = source.readInt();
        popExitAnim = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enterAnim);
        dest.writeInt(exitAnim);
        dest.writeInt(popEnterAnim);
        dest.writeInt(popExitAnim);
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    private void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    private void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public int getPopEnterAnim() {
        return popEnterAnim;
    }

    private void setPopEnterAnim(int popEnterAnim) {
        this.popEnterAnim = popEnterAnim;
    }

    public int getPopExitAnim() {
        return popExitAnim;
    }

    private void setPopExitAnim(int popExitAnim) {
        this.popExitAnim = popExitAnim;
    }
}
