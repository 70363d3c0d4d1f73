/*
 * Stand-in for the Play services Tasks API (see Task).
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
