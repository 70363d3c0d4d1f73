/*
 * Fragment that presents a timed action of the type stored in its arguments. Once the activity
 * exists, it builds a Dagger component from the MainActivity component and the type, injects the
 * interactor and view model factory, and loads content. Reviews are fetched through the
 * interactor, while other types render after a 200 ms delay with no item. The view is looked up by
 * tag in MainActivity each time it renders. Call-to-action choices either route to the target, or
 * update the interactor and then hide the action through the router, which is the attached
 * context.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionpresenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Item;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.di.DaggerTimedActionComponent;
import com.obverel.showtime.di.TimedActionModule;
import com.obverel.showtime.vipercomponent.timedaction.TimedAction;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractorCallback;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionPresenter;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionRouter;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionView;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;

import javax.inject.Inject;

public class TimedActionPresenterImpl extends Fragment implements TimedActionPresenter {

    @Inject
    TimedActionInteractor mInteractor;

    @Inject
    TimedActionViewModelFactory mViewModelFactory;

    private TimedActionRouter mRouter;

    public static TimedActionPresenterImpl newInstance(Bundle args) {
        TimedActionPresenterImpl fragment = new TimedActionPresenterImpl();
        // The instance is kept across activity recreation; onAttach then points mRouter at the new
        // activity.
        fragment.setRetainInstance(true);

        Bundle bundle = new Bundle();
        // Copies the caller's arguments into a fresh bundle, so later changes to args do not reach
        // the fragment.
        bundle.putAll(args);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement TimedActionRouter, or this cast throws
        // ClassCastException.
        mRouter = (TimedActionRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the type from the arguments, so arguments must already be set, as newInstance
        // does.
        TimedAction.Type type = (TimedAction.Type) getArguments().getSerializable(TimedActionPresenter.ARG_TYPE);

        // The host activity must be MainActivity. Injection must come before updateContent, which
        // uses mInteractor and mViewModelFactory.
        DaggerTimedActionComponent
                .builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .timedActionModule(new TimedActionModule(type))
                .build().inject(this);

        updateContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, routing calls go to the logging router instead of the released
        // activity.
        mRouter = TimedActionRouter.DUMMY_ROUTER;
    }

    /**
     * Fetches content when needed and refreshes the view
     */
    @Override
    public void updateContent() {
        TimedAction.Type type = (TimedAction.Type) getArguments().getSerializable(TimedActionPresenter.ARG_TYPE);
        // With no type stored, nothing is fetched or rendered.
        if (type == null) {
            return;
        }
        if (type == TimedAction.Type.REVIEW) {
            // Reviews render only after the interactor reports a successful fetch.
            mInteractor.fetchContent(new TimedActionInteractorCallback() {
                @Override
                public void onFetchContentFinished(FetchContentResult<Item> contentResult) {
                    if (!contentResult.hasError()) {
                        updateContent(contentResult.getContent());
                    } else {
                        // Failures are only logged, with the modulePresenterTag argument as the
                        // tag, and the view is left unchanged.
                        Log.e(getArguments().getString("modulePresenterTag"), "Fetch content failure!", contentResult.getError());
                    }
                }
            });
        } else {
            // Other types render without fetched content after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler is bound to the looper of the thread that called updateContent.
                    // This runs 200 ms later and passes a null item to the view model factory.
                    updateContent(null);
                }
            }, 200);
        }
    }

    /**
     * Renders the view
     */
    private void updateContent(Item content) {
        // The view is found by the modulePrimaryViewTag argument. If the fragment has no activity
        // or no view has that tag, nothing is rendered.
        String viewTag = getArguments().getString("modulePrimaryViewTag");
        TimedActionView timedActionView;
        if (getActivity() != null &&
                (timedActionView = (TimedActionView) ((MainActivity) getActivity()).getView(viewTag)) != null) {
            timedActionView.renderViewModel(mViewModelFactory.create(content));
        }
    }

    /**
     * @param callToAction the action to perform
     */
    @Override
    public void performCallToAction(TimedAction.CallToAction callToAction) {
        // Each choice maps to one private handler, and a null choice throws NullPointerException
        // at the switch; DEFER and NEVER_AGAIN both close the action afterwards.
        switch (callToAction) {
            case SHOW:
                showTargetAction();
                break;
            case DEFER:
                deferTimedAction();
                break;
            case NEVER_AGAIN:
                neverShowTimedActionAgain();
                break;
        }
    }

    /**
     * Timed action should show the target component (review list or survey)
     */
    private void showTargetAction() {
        TimedAction.Type type = (TimedAction.Type) getArguments().getSerializable(TimedActionPresenter.ARG_TYPE);
        mRouter.showTargetAction(type);
    }

    /**
     * Timed action should be deferred to be displayed later when the rules are matched again
     */
    private void deferTimedAction() {
        // The interactor is updated first; closing then only hides the view through the router.
        mInteractor.resetTimedActionOpeningCounters();
        closeTimed();
    }

    private void neverShowTimedActionAgain() {
        // Disables the action in the interactor, then hides it the same way a deferral does.
        mInteractor.disableTimedAction();
        closeTimed();
    }

    /**
     * Closes (hides and animates) timed
     */
    private void closeTimed() {
        TimedAction.Type type = (TimedAction.Type) getArguments().getSerializable(TimedActionPresenter.ARG_TYPE);
        // The hide is always animated. After detach this only logs, through the logging router.
        mRouter.hideTimedAction(type, true);
    }
}
